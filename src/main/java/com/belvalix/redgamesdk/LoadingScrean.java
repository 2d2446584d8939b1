/*
 * Loads the game's bitmaps into the static Assets fields over successive ticks: the background at
 * construction, then one batch per logic() call, and on the third call it asks GameView to build
 * the World. Every bitmap is resized by the same design-to-screen scale, so its pixel size matches
 * the coordinates sprites compute through getTransformPoint. GameActivity.mGameActivity must be
 * set before construction, since the field initializer and every decode read it.
 */
package com.belvalix.redgamesdk;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;

/**
 * 蛋疼的载入界面
 * 
 */
public class LoadingScrean{

	AssetManager assetManager = GameActivity.mGameActivity.getAssets(); //资源文件
	float scale;
	
	int loadStep;
	/**
	 * 构造方法
	 */
	public LoadingScrean(float scale)
	{
		this.scale = scale;
		loadStep = 0;
		//读取背景图片
		Assets.bmpBackground = newBitmapForRes(R.drawable.back,scale);
		
	}
	
	/**
	 * 绘图
	 */
	public void draw(Canvas canvas,Paint paint)
	{
		canvas.drawBitmap(Assets.bmpBackground, 0, 0, paint);
	}
	
	/**
	 * 逻辑控制，每次构建一个资源
	 */
	public void logic()
	{
		// Tick 1 loads the egg images, tick 2 the bar and close images, tick 3 creates the World;
		// initWorld leaves the GAME_LOAD state, so this method is not called again.
		loadStep++;
		switch(loadStep){
		case 1:
			//蛋
			Assets.bmpEgg = newBitmapForRes(R.drawable.egg,scale);
			//蛋破损
			Assets.bmpEggBreak = newBitmapForRes(R.drawable.egg_break,scale);
			break;
		case 2:
			//进程条
			Assets.bmpLoadingIn = newBitmapForRes(R.drawable.loading_in,scale);
			Assets.bmpLoadingOut = newBitmapForRes(R.drawable.loading_out,scale);
			//关闭按钮
			Assets.bmpClose = newBitmapForRes(R.drawable.close,scale);
			break;
		case 3:
			//准备开场
			GameView.mGameView.initWorld();
			break;
		}
	}

	/**
	 * 以assets目录为基准 
	 * @param fileName
	 * @param scale
	 * @return 
	 */
	public Bitmap newBitmapForAssets(String fileName,float scale)
	{
		Bitmap bitmap = null;
		InputStream inputStream= null;
		try {
			// If opening the asset fails the IOException is swallowed and null is returned; on
			// success the decoded image is replaced by its scaled copy.
			inputStream = assetManager.open(fileName);
			Bitmap bmpTemp = BitmapFactory.decodeStream(inputStream);
			inputStream.close();//关闭
			
			//按缩放倍率缩放，来应付绘图和碰撞检测
			Matrix matrix = new Matrix();
		    matrix.postScale(scale,scale);
		    bitmap = Bitmap.createBitmap(bmpTemp, 0, 0,bmpTemp.getWidth(), bmpTemp.getHeight(), matrix, true);
		    
		} catch (IOException e) {
			//读取失败 返回null
		}
		return bitmap;
	}

	/**
	 * 以res目录为基准
	 * @param id
	 * @param scale
	 * @return
	 */
	public Bitmap newBitmapForRes(int id ,float scale)
	{
		Resources r = GameActivity.mGameActivity.getResources();
		DisplayMetrics dm = r.getDisplayMetrics();
		// 加载Bitmap位图
		BitmapFactory.Options myOption = new BitmapFactory.Options();
		// 设置为false则不按密度缩放
		myOption.inScaled = false; 
		// 这三个属性是设置图片放大所占内存的倍率的，设置相同densityDpi则不会放大
		myOption.inDensity = dm.densityDpi;
		// With inScaled off and all three densities equal, decoding keeps the image's stored pixel
		// size, leaving scale as the only resize.
		myOption.inScreenDensity = dm.densityDpi;
		myOption.inTargetDensity = dm.densityDpi;
		Bitmap bitmap =  BitmapFactory.decodeResource(GameActivity.mGameActivity.getResources(), id, myOption);
		
		//按设计分辨率的缩放倍率缩放
		Matrix matrix = new Matrix();
	    matrix.postScale(scale,scale);
	    // Filtered scaling, e.g. a 160-pixel-wide image at scale 1.125 becomes 180 pixels wide.
	    return Bitmap.createBitmap(bitmap, 0, 0,bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
