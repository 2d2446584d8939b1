/*
 * Plays a frame strip once: start() rewinds and shows it, and finishing the last frame hides it.
 */
package com.belvalix.redgamesdk;

import android.graphics.Bitmap;

public class EggBreakSprite extends Sprite{

	public EggBreakSprite(Bitmap bmp, int frameNum) {
		super(bmp, frameNum);
	}

	/**
	 * 播放完成...
	 */
	public void frameFinished()
	{
		//关闭显示
		this.setVisibility(false);
	}
	
	/**
	 * 开始播放
	 */
	public void start()
	{
		this.reset();
	}
}
