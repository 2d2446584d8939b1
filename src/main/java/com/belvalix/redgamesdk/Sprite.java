/*
 * Animated sprite cut from a horizontal strip of equal-width frames, each frame's width being the
 * bitmap width divided by frameNum. setPosition and setCollsionSize take design units and convert
 * them through GameView's scale. logic() advances one frame every frameSpeed ticks and calls the
 * overridable frameFinished() after the last frame. draw() blits the current frame and recomputes
 * the collision rectangle around it, which isCollsionWithPoint() then tests, so hits follow the
 * position at the last draw.
 */
package com.belvalix.redgamesdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * 动画精灵部件<br>
 * 每帧精灵宽度必须一致
 */

public class Sprite {

	private Bitmap bmp;
	private int spriteW; //sprite宽带
	private int spriteH; //sprite高度
	private int leftX;//sprite 左上坐标位置x
	private int topY;//sprite 左上坐标位置y
	private int frameNum;//所有帧的数量
	private int curFrame;//当前帧
	/**
	 * Ticks per frame; it is 0 until setFrameSpeed is called, and since the counter is incremented
	 * before the equality test it does not meet 0 in play, so such a sprite holds frame 0.
	 */
	private int frameSpeed;//播放速度 播放速度/每帧
	private int frameSpeedCountNun;//播放计数器
	private boolean isVisible;//是否可见
	
	private int collsionW;//碰撞尺寸宽
	private int collsionH;//碰撞尺寸高
	private boolean isVisible_collsionRect;
	
	public Rect scrRect;
	public Rect dstRect;
	public Rect collsionRect;
	
	/**
	 * 构造方法<br>
	 * 初始化精灵图像 精灵宽sprite根据frameNum进行精灵宽度的自动分配 注意图像的宽度<br>
	 * 注意初始一个精灵帧为单位
	 * @param bmp 精灵图片
	 * @param frameNum 帧数 小于1时按一帧处理
	 */
	public Sprite(Bitmap bmp,int frameNum)
	{
		this.bmp = bmp;
		if(frameNum < 1){
			frameNum = 1;
		}
		this.frameNum = frameNum;
		//初始化数据
		reset();
		// Integer division, e.g. a 1600-pixel strip with 16 frames gives 100-pixel frames; any
		// leftover pixels are never shown.
		spriteW = bmp.getWidth()/frameNum;
		spriteH = bmp.getHeight();
		
		isVisible_collsionRect = false;
		// The collision area equals the frame until setCollsionSize changes it.
		collsionW = spriteW;
		collsionH = spriteH;
		
		scrRect = new Rect();
		dstRect = new Rect();
		collsionRect = new Rect();
	}

	/**
	 * 播放启始位置
	 */
	public void setPosition(int x, int y)
	{
		leftX = (int) GameView.mGameView.getTransformPoint(x);
		topY = (int) GameView.mGameView.getTransformPoint(y);
	}

	/**
	 * 播放速度 数值至少为1，越大越慢
	 */
	public void setFrameSpeed(int frameSpeed){
		this.frameSpeed = frameSpeed<1?1:frameSpeed;
	}
	
	/**
	 * 设置是否可见
	 */
	public void setVisibility(boolean isVisible)
	{
		this.isVisible = isVisible;
	}

	/**
	 * 重设
	 * 
	 */
	public void reset(){
		curFrame = 0;
		frameSpeedCountNun = 0;
		isVisible = true;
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
	
	/**
	 * 绘图
	 */
	public void draw(Canvas canvas,Paint paint)
	{
		if(isVisible){
			
			// Example: frame 3 of 100-pixel frames reads source x from 300 to 400.
			scrRect.left = curFrame*spriteW;
			scrRect.right = scrRect.left + spriteW;
			scrRect.top = 0;
			scrRect.bottom = scrRect.top + spriteH;
			
			dstRect.left = leftX;
			dstRect.right = leftX + spriteW;
			dstRect.top = topY;
			dstRect.bottom = topY + spriteH;
			
			canvas.drawBitmap(bmp, scrRect, dstRect, paint);
			
			//碰撞检测区域
			collsionRect.left = (int) (dstRect.left - (collsionW - spriteW)*0.5);
			collsionRect.right = collsionRect.left + collsionW;
			collsionRect.top = (int) (dstRect.top - (collsionH- spriteH)*0.5);
			collsionRect.bottom = collsionRect.top + collsionH;
			
			if(isVisible_collsionRect){
				Paint tempPaint = new Paint();
				tempPaint.setColor(android.graphics.Color.RED);
				tempPaint.setStyle(Paint.Style.STROKE);
				canvas.drawRect(collsionRect, tempPaint);
			}
			
		}
	}
	
	/**
	 * 播放逻辑
	 */
	public void logic(){
		
		if(isVisible){
			//更随逻辑计数器
			frameSpeedCountNun++;
			if(frameSpeedCountNun == frameSpeed) {
				//计数清零
				frameSpeedCountNun = 0;
				//曲目增加1
				curFrame++;
				//抵达最顶端 重置
				if(curFrame == frameNum) {
					curFrame = 0;
					frameFinished();//播放完毕
				}
			}
		}
	}
	
	/**
	 * 帧播放完成
	 * 
	 */
	public void frameFinished(){}
	
	/**
	 * 设置碰撞尺寸
	 * @param w
	 * @param h
	 */
	public void setCollsionSize(int w,int h)
	{
		//设置矩形响应尺寸，在判断中是根据这个矩形的范围进行响应判断
		//一般设置比图像大，这样会使感应范围更广，否则有的事件就无法感应
		collsionW = (int) GameView.mGameView.getTransformPoint(w);
		collsionH = (int) GameView.mGameView.getTransformPoint(h);
	}
	
	/**
	 * 根据点坐标判断在不在当前矩形范围内
	 * @param x
	 * @param y
	 * @return
	 */
	public boolean isCollsionWithPoint(float x, float y)
	{
		// A hidden sprite registers no hits, and points on the edges count as inside.
		return isVisible && 
			        x>=collsionRect.left&&
					x<=collsionRect.right&&
					y>=collsionRect.top&&
					y<=collsionRect.bottom;	
	}
	
	/**
	 * 设置碰撞区域可见
	 */
	public void setCollsionRectVisible(boolean isVisible)
	{
		this.isVisible_collsionRect = isVisible;
	}
}
