package com.belvalix.admobsdk.other;

/**
 * 常量
 */
public class Constant {
	/**全屏广告最短间隔时间(秒)，由init设置**/
	public static int intervalTime_chartbootInfo = 0;
	/**启动次数的存储键**/
	public static final String key_launchNum = "launchNum";
	/**宿主manifest里Admob全屏广告ID的meta-data名**/
	public static final String meta_admobInterstitialId = "ADMOB_INTERSTITIAL_ID";
}
