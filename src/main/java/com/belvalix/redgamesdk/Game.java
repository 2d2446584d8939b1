/*
 * Static launcher: init() must store an Activity before show() starts GameActivity from it with a
 * fade transition.
 */
package com.belvalix.redgamesdk;

import android.app.Activity;
import android.content.Intent;

/**
 * 游戏开始
 * 
 */
public class Game {

	private static Activity mActivity = null;

	public static void init(Activity activity) {
		mActivity = activity;
	}

	public static void show() {
		Intent i = new Intent(mActivity, GameActivity.class);
		mActivity.startActivity(i);
		mActivity.overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
	}
}
