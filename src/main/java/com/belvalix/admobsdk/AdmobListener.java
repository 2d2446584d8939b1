package com.belvalix.admobsdk;

/**
 * Admob的一些接口信息
 */
public interface AdmobListener {
	/**
	 * 用户在有广告的对话框上点击了确定
	 * @param position 广告显示位置
	 */
	void clickChartboostButton(String position);
}
