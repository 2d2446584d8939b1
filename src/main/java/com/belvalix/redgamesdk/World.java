/*
 * Game screen with a 4x4 grid of eggs, each paired with a break animation, plus a progress bar and
 * a close sprite, all built from the bitmaps LoadingScrean put in Assets. draw() and logic() pass
 * each tick to every element in the same order. onTouchEvent moves touches into game-area
 * coordinates; pressing a visible egg breaks it, plays its burst and queues 10 steps on the bar,
 * and lifting a finger over the close sprite finishes GameActivity.
 */
package com.belvalix.redgamesdk;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

//世界
public class World {
	
	public Sprite mButtonClose;//关闭按钮
	public EggSprite[][] mEggList;//二维数组来代表一桌蛋
	public EggBreakSprite[][] mEggBreakList;//蛋炸开的效果
	/**
	 * Indexed [row][column][0 for x, 1 for y], in design units.
	 */
	public int[][][] mapList;//起始位置 先画x，y = [0][] [1][]
	public Progress mProgress;//血条
	
	public World(){
		
		mButtonClose = null;
		mProgress = null;
		
		//初始化
		mapList = 
			new int[][][]{
				{ {37,296} ,{197,296},{355,296},{514,296} } ,
				{ {37,436} ,{197,436},{355,436},{514,436} } ,
				{ {37,576} ,{197,576},{355,576},{514,576} } ,
				{ {37,718} ,{197,718},{355,718},{514,718} } 
			};
		initData();
	}
	
	/**
	 * 初始化数据
	 */
	public void initData()
	{
		//初始化蛋
		mEggList = new EggSprite[4][4];
		mEggBreakList = new EggBreakSprite[4][4];
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				
				//蛋
				mEggList[i][j] = new EggSprite(Assets.bmpEgg,1);//1:只进行播放一帧
				mEggList[i][j].setPosition(mapList[i][j][0], mapList[i][j][1]);
				//可视碰撞区域
				mEggList[i][j].setCollsionRectVisible(true);
				// A 160x140 design-unit hit box centred on the egg frame, outlined in red because
				// it is set visible.
				mEggList[i][j].setCollsionSize(160, 140);
				
				//破碎效果
				mEggBreakList[i][j] = new EggBreakSprite(Assets.bmpEggBreak,16);
				mEggBreakList[i][j].setFrameSpeed(1);
				mEggBreakList[i][j].setPosition(mapList[i][j][0]-95, mapList[i][j][1]-112);
				// Stays hidden until a hit calls start(), whose reset() shows it again.
				mEggBreakList[i][j].setVisibility(false);
			}
		}
		
		//初始化进程条
		mProgress = new Progress(Assets.bmpLoadingIn, Assets.bmpLoadingOut);
		mProgress.setPosition(65, 100);
		
		//瘫痪的关闭按钮..
		mButtonClose = new Sprite(Assets.bmpClose, 1);
		
	}
	
	/**
	 * 绘图
	 */
	public void draw(Canvas canvas,Paint paint)
	{
		//背景
		canvas.drawBitmap(Assets.bmpBackground, 0, 0, paint);
		//关闭按钮
		mButtonClose.draw(canvas, paint);
		
		//蛋蛋
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				
				mEggList[i][j].draw(canvas, paint);
				// Each burst is drawn after its egg so it appears on top.
				mEggBreakList[i][j].draw(canvas, paint);
				
			}
		}
		
		
		//进度条
		mProgress.draw(canvas, paint);
		
	}
	
	/**
	 * 逻辑
	 */
	public void logic()
	{
		//关闭按钮
		mButtonClose.logic();
		
		//蛋蛋
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				
				mEggList[i][j].logic();
				mEggBreakList[i][j].logic();
				
			}
		}
		
		//进度条
		mProgress.logic();
		
	}
	
	/**
	 * 触屏
	 */
	public void onTouchEvent(MotionEvent event)
	{
		// Removes the centring offsets so touches match the translated coordinates in which
		// collision rectangles are computed.
		float pointX = event.getX() - GameView.offsetX;
		float pointY = event.getY() - GameView.offsetY;
		
		//触碰
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			
			for (int i = 0; i < 4; i++) {
				for (int j = 0; j < 4; j++) {
					
					// Only visible eggs can be hit; break leaves just the inner loop, so one touch
					// breaks at most one egg per row.
					if(mEggList[i][j].isCollsionWithPoint(pointX, pointY)){
						mEggList[i][j].setBreak();//开始开死
						mEggBreakList[i][j].start();//播放破碎效果
						mProgress.addFrameNum(10);
						//每行只爆破一个蛋蛋
						break;
					}
				}
			}

		}
		//滑动
		else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			
		}
		//离开
		else if(event.getAction() == MotionEvent.ACTION_UP){
			//如果按关闭就直接关闭
			if(mButtonClose.isCollsionWithPoint(pointX, pointY)){
				// Closes the game screen and returns to the Activity that called Game.show().
				GameActivity.mGameActivity.finish();
			}
		}

	}
}
