/*
 * Hosts a GameView and puts itself in a static field that LoadingScrean and World use for
 * resources and for finish().
 */
package com.belvalix.redgamesdk;

import android.app.Activity;
import android.os.Bundle;

public class GameActivity extends Activity{

	public static GameActivity mGameActivity = null;	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//记录当前activity，用来finish关闭
		mGameActivity = GameActivity.this;
		//绑定界面
		setContentView(new GameView(GameActivity.this));
		
	}
	
}
