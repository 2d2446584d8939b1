/*
 * Static helpers for gated logging, integer storage in the default SharedPreferences, a screen
 * scale factor and a simple alert dialog. Every helper except log_v works from the Activity in the
 * static activity field, which must be set before the call.
 */
package com.belvalix.admobsdk.other;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;

/**
 * 工具
 */
public class Tool {
	/**是否输出日志**/
	public static boolean isLog = false;
	public static Activity activity;

	public static void log_v(String tag, String msg) {
		if (isLog) {
			Log.v(tag, msg);
		}
	}

	/** 读取存储的整数，没有时为0 */
	public static int getIntForKey(String key) {
		return PreferenceManager.getDefaultSharedPreferences(activity).getInt(key, 0);
	}

	public static void putIntForKey(String key, int value) {
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt(key, value).commit();
	}

	/**
	 * 缩放比例，屏幕宽高与基准宽高之比中较小的
	 * @param nWidth 基准宽度
	 * @param nHeight 基准高度
	 */
	public static float getScale(int nWidth, int nHeight) {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		float temSW = (float) dm.widthPixels / nWidth;
		float temSH = (float) dm.heightPixels / nHeight;
		// Example: a 320x600-pixel screen against a 640x960 base gives 0.5 and 0.625, so 0.5 is
		// returned and the base fits both ways.
		return temSW < temSH ? temSW : temSH;
	}

	/**
	 * 显示对话框，negative为null时没有取消按钮
	 */
	public static void showDialog(String title, String msg, String positive, String negative, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title).setMessage(msg).setPositiveButton(positive, listener);
		if (negative != null) {
			builder.setNegativeButton(negative, listener);
		}
		builder.show();
	}
}
