/*
 * Runs on the UI thread to show the shared interstitial with a fade transition if it has loaded,
 * and otherwise requests another load.
 */
package com.belvalix.admobsdk;

import com.belvalix.admobsdk.other.Tool;

class BananaCommonCenter$10 implements Runnable {
	public void run() {
		if (BananaCommonCenter.access$7().isLoaded()) {
			Tool.log_v("tao", "全屏2");
			BananaCommonCenter.access$7().show();
			BananaCommonCenter.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		} else {
			BananaCommonCenter.interstitialRequest("0", 2);
		}
	}
}
