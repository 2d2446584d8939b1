/*
 * Reads the host app's AdMob interstitial unit id from its manifest meta-data through the Activity
 * stored in mActivity, which must be set first, then has BananaCommonCenter set up the ad.
 */
package com.belvalix.admobsdk;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.belvalix.admobsdk.other.Constant;

/**
 * 广告ID
 */
public class BananaIDCenter {
	public static Activity mActivity;
	/**Admob全屏广告ID，读取宿主manifest的meta-data，没有时为null**/
	static String admobInterstitialId = null;

	public static void init() {
		try {
			Bundle metaData = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA).metaData;
			if (metaData != null) {
				admobInterstitialId = metaData.getString(Constant.meta_admobInterstitialId);
			}
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package leaves the id null, and initAd still runs afterwards.
			e.printStackTrace();
		}
		BananaCommonCenter.initAd();
	}
}
