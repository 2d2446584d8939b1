/*
 * Background task that sleeps for a delay given in seconds, then hands interstitial display to the
 * UI thread.
 */
package com.belvalix.admobsdk;

import com.belvalix.admobsdk.other.Tool;

class BananaCommonCenter$8 implements Runnable {
	BananaCommonCenter$8(float time) {
		this.time = time;
	}

	final float time;
	
	public void run() {
		try {
			Thread.sleep((long) (time * 1000));
		} catch (Exception e) {
			e.printStackTrace();
		}
		Tool.log_v("tao", "播放admob");
		BananaCommonCenter.displayInterstitial();
	}
}
