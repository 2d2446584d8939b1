/*
 * Runs the game on a SurfaceView. When the surface exists it computes one uniform scale that fits
 * the 640x960 design into the view, centres the scaled area with offsets, creates the loading
 * screen and starts a loop thread. Each tick draws, then updates, whichever of LoadingScrean or
 * World matches the state field, and sleeps so a tick lasts about TheadTime milliseconds. Loading
 * calls initWorld() when done, which switches to GAMEING, and touches reach World only in that
 * state. Sprites and touch handling read the static scale, offsets and mGameView.
 */
package com.belvalix.redgamesdk;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameView extends SurfaceView implements SurfaceHolder.Callback,Runnable {

	private SurfaceHolder sfh;
	private Paint paint;
	
	//游戏状态
	public static final int GAME_LOAD = 0;//载入
	public static final int GAME_MENU = 1;//菜单
	public static final int GAMEING = 2;//游戏进行中
	public static final int GAME_LOST = 3;//游戏失败
	public static final int GAME_WIN = 4;//游戏胜利
	/**
	 * logic(), draw() and onTouchEvent() act only on GAME_LOAD and GAMEING; any other value leaves
	 * just the white rectangle drawn each frame.
	 */
	private int state;//游戏状态
	
	private Canvas canvas;
	private boolean flag;//控制循环
	
	/**
	 * Target tick length in milliseconds; run() sleeps for whatever part of it the draw and logic
	 * did not use.
	 */
	public static int TheadTime = 20;//线程暂停时间
	
	//设备分辨率
	public static float W,H,offsetX,offsetY;//播放器
	public static float ux,uy;//单位数据
	
	//设计分辨率
	public static float designW = 640;//设计宽
	public static float designH = 960;//设计长
	public static float scale;//缩放比例
	
	public static GameView mGameView = null;
	private LoadingScrean loadingScrean;//载入界面
	private World world;//游戏实现主界面
	/**
	 * 载入界面是否需要重新创建
	 */
	private boolean isReset; 
	
	
	public GameView(Context context) {
		super(context);
		mGameView = GameView.this;
		//实例SurfaceHolder
        sfh = this.getHolder();
        //为SurfaceView添加状态监听
        sfh.addCallback(GameView.this);
        //实例一个画笔
        paint = new Paint();//画笔
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        //设置获取焦点 
        this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		//设置常亮
		this.setKeepScreenOn(true);
		
		// Lets the first surfaceCreated build the loading screen; initLoading clears it, so a
		// recreated surface keeps the current screen and state.
		isReset = true;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		//处事缩放
		scale = getScale(designW,designH);
		// Example: on a 720x1280 view, scale = min(720/640, 1280/960) = 1.125, giving W=720,
		// H=1080, offsetX=0 and offsetY=100.
		W = designW*scale;//根据缩放倍率制定游戏界面尺寸
		H = designH*scale;
		ux = W/200;
		uy = H/200;
		offsetX = (this.getWidth() - W)/2;//除去黑边
		offsetY = (this.getHeight() - H)/2;
		
		//初始化载入界面
		initLoading();
        // Set before the thread starts so its loop runs; surfaceDestroyed clears it, which ends
        // the loop after the current tick.
        flag = true;
        //实例线程
		new Thread(GameView.this).start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		//销毁时候同时销毁线程
		flag = false;
	}
	
	/**
	 * 控件尺寸转换 方法
	 * @param point
	 * @return
	 */
	public float getTransformPoint(float point) {
		// Converts design units to screen pixels inside the game area; the offsets are added later
		// by the canvas translation, not here.
		return scale*point;
	}
	
	/**
	 * 设置状态
	 */
	public void setState(int state) {
		this.state = state;
	}
	
	/**
	 * 初始化载入界面
	 */
	public void initLoading() {
		if(isReset) {
			loadingScrean = new LoadingScrean(scale);
			setState(GAME_LOAD);
			isReset = false;
		}		
	}
	
	/**
	 * 构建游戏主界面并进入游戏状态
	 */
	public void initWorld() {
		// LoadingScrean calls this once the bitmaps that World's constructor reads are in Assets.
		world = new World();
		setState(GAMEING);
	}
	
	/**
	 * 线程中每一帧/
	 */
	public void run() {
		while (flag) {
			long start = System.currentTimeMillis();
			// Draw comes before logic, so each frame shows the state left by the previous tick.
			draw();// 绘图
			logic();
			long runTime = System.currentTimeMillis() - start;// 记录游戏循环到目前用的时间
			try {
				if (runTime < TheadTime)// 如果不够 那么久加点
					Thread.sleep(TheadTime - runTime);// 睡一睡...
			} catch(InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 逻辑
	 */
	private void logic() {
		
		//按照状态更新
		switch (state) {
		case GAME_LOAD:
			loadingScrean.logic();
			break;
		case GAMEING:
			world.logic();
			break;
		}
		
	}
    
	/**
	 * 开始绘图
	 */
	private void draw() {
		
		try{
			//获得画布
			canvas = sfh.lockCanvas();
			// lockCanvas can return null while the surface is unavailable; that frame is then
			// skipped.
			if(canvas != null)
			{	
				canvas.save();
				// From here on (0,0) is the top-left of the scaled design area, matching sprite
				// and touch coordinates.
				canvas.translate(offsetX, offsetY);//绘图偏移
				canvas.drawRect(0,0,W,H, paint);
				//按照状态绘图
				switch(state){
				case GAME_LOAD:
					loadingScrean.draw(canvas,paint);
					break;
				case GAMEING:
					world.draw(canvas,paint);
					break;
				}
				canvas.restore(); 
			}
		} catch (Exception e) {
			
		} finally {
			//将绘制的数据全部提交执行
			if (canvas != null) {
				// Posts the frame even when drawing threw, so the canvas does not stay locked.
				sfh.unlockCanvasAndPost(canvas);
			}
		}
		
	}
	
	/**
	 * 触屏事件
	 */
	public boolean onTouchEvent(MotionEvent event)
	{
		switch(state){	
		case GAMEING:
			world.onTouchEvent(event);
			break;
		}
		
		// Returning true consumes the touch, so the view goes on receiving the rest of the
		// gesture.
		return true;
	}

	/**
	 * 缩放比例 
	 * 获取的是宽和高中间值最小的
	 * @param width
	 * @param height
	 * @return
	 */
	private float getScale(float width, float height)
	{
		float temSW = this.getWidth()/width;
		float temSH = this.getHeight()/height;
		// The smaller ratio wins so the whole design fits; the other axis is left with bars that
		// the offsets centre.
		return temSW < temSH?temSW:temSH;
	}
	
}
