package com.belvalix.redgamesdk;

import android.graphics.Bitmap;

/**
 * Shared bitmaps filled in by LoadingScrean; each stays null until its loading step has run.
 */
public class Assets {
	public static Bitmap bmpBackground;//背景
	public static Bitmap bmpEgg;//蛋
	public static Bitmap bmpEggBreak;//蛋破掉的图片
	public static Bitmap bmpLoadingIn;//进程条内层
	public static Bitmap bmpLoadingOut;//进程条外层
	public static Bitmap bmpClose;//关闭按钮
}
