/*
 * Draws a horizontal progress bar: the outer bitmap is drawn whole, then a left slice of the inner
 * bitmap is drawn over it in proportion to curFrame out of frameTotalNum (100 after reset). Calls
 * to addFrameNum queue steps, and each logic call moves curFrame one step toward them. On reaching
 * the total, curFrame wraps to 0 and frameFinished runs.
 */
package com.belvalix.redgamesdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 进程条
 * 
 *
 */
public class Progress {

	private Bitmap bmpIn;
	private Bitmap bmpOut;
	private int spriteW; //sprite宽带
	private int spriteH; //sprite高度
	private int leftX;//sprite 左上坐标位置x
	private int topY;//sprite 左上坐标位置y
	private int frameTotalNum;//所有帧的数量
	private int curFrame;//当前帧
	private int frameSpeed;//播放速度 播放速度/每帧
	private int frameSpeedCountNum;//播放计数器
	private int addFrame;//额外加帧
	
	public Rect inScrRect;//内层矩形
	public Rect inDstRect;
	
	public Progress(Bitmap bmpIn, Bitmap bmpOut){
		
		this.bmpIn = bmpIn;
		this.bmpOut = bmpOut;
		//初始化播放信息
		reset();
		spriteW = bmpIn.getWidth();
		spriteH = bmpIn.getHeight();
		inScrRect = new Rect();
		inDstRect = new Rect();
	}
	
	
	/**
	 * 启始位置
	 */
	public void setPosition(int x, int y)
	{
		// Both coordinates go through the same GameView transform.
		leftX = (int) GameView.mGameView.getTransformPoint(x);
		topY = (int) GameView.mGameView.getTransformPoint(y);
	}
	
	/**
	 * 重设
	 * 
	 */
	public void reset(){
		frameSpeedCountNum = 0;
		frameSpeed = 0;
		frameTotalNum = 100;
		curFrame = 0;
	}
	
	/**
	 * 获取宽度
	 */
	public int getWidth(){
		return spriteW;
	}
	
	/**
	 * 获取高度
	 */
	public int getHeight(){
		return spriteH;
	}
	
	public void draw(Canvas canvas,Paint paint)
	{
		canvas.drawBitmap(bmpOut, leftX, topY, paint);
		inScrRect.left = 0;
		// The float cast avoids integer division; with spriteW 200 and curFrame 30 of 100, right
		// becomes 60.
		inScrRect.right = (int) (spriteW*((float)curFrame/frameTotalNum));
		inScrRect.top = 0;
		inScrRect.bottom = spriteH;
		
		inDstRect.left = leftX;
		inDstRect.right = leftX + inScrRect.right;
		inDstRect.top = topY;
		inDstRect.bottom = topY + spriteH;
		canvas.drawBitmap(bmpIn, inScrRect, inDstRect, paint);
		
	}
	
	/**
	 * 播放逻辑
	 */
	public void logic(){
		
		// Only one frame moves per call, so addFrameNum(5) takes five logic calls to apply.
		if(addFrame > 0)
		{
			curFrame++;
			addFrame--;
		}
		else if(addFrame < 0) {
			curFrame--;
			addFrame++;
		}
			
		
		if(curFrame >= frameTotalNum)
		{
			curFrame = 0;
			frameFinished();
		}
	}
	
	/**
	 * 设置帧数
	 * 
	 */
	private void setFrameTotalNum(int frameTotalNum){
		// Totals of zero or less become 1, keeping the division in draw defined.
		this.frameTotalNum = frameTotalNum<=0?1:frameTotalNum;
	}
	
	/**
	 * 增加帧数
	 * @param addframe
	 */
	public void addFrameNum(int addframe)
	{
		addFrame += addframe;
	}
	
	/**
	 * 帧播放完成
	 * 
	 */
	public void frameFinished(){}
}
