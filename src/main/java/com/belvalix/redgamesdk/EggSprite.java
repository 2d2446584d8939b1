/*
 * A tappable egg target with two states: while live it stays visible each tick, and setBreak()
 * hides it and starts a countdown, after which logic() makes it live and visible again.
 */
package com.belvalix.redgamesdk;

import android.graphics.Bitmap;

import java.util.Random;

/**
 * 蛋
 *
 */
public class EggSprite extends Sprite{
	//状态
	private static final int egg_live = 0;//完好
	private static final int egg_die = 1;//消失
	
	private int state = egg_live;
	
	//消失计数器，到达随机值后重新出现
	private int dieCountNum = 0;
	private Random random = new Random();
	
	public EggSprite(Bitmap bmp, int frameNum){
		super(bmp, frameNum);
	}
	
	/**
	 * 开始死
	 */
	public void setBreak()
	{
		state = egg_die;
		dieCountNum = 0;
	}
	
	public void logic()
	{
		super.logic();
		switch(state)
		{
		case egg_live:
			setVisibility(true);
			break;
		// The bound is drawn anew each hidden tick, so the egg comes back after 20 to 39 hidden
		// ticks.
		case egg_die:
			setVisibility(false);
			//等待随机的 20~39 帧
			if(++dieCountNum >= random.nextInt(20)+20)
			{
				//重新出现
				dieCountNum = 0;
				state = egg_live;
				reset();//参生
			}
			break;
		}
	}
}
