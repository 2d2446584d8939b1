/*
 * Loads and shows an AdMob interstitial ad, shows confirm and reward dialogs, and keeps ad
 * settings in static fields, while most lifecycle and view hooks are empty. Call init or
 * initTestMode first. They post work to the UI thread that stores the Activity here and in the
 * helper classes, bumps a stored launch counter, and sets up language text and ad IDs. After that,
 * initAd() requests the first interstitial. showChartBoost(String) shows it only after a minimum
 * number of seconds has passed, while showAdmob shows it at once. Ad and dialog work runs through
 * activity.runOnUiThread, so activity must be set before any of it.
 */
package com.belvalix.admobsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.belvalix.admobsdk.other.Constant;
import com.belvalix.admobsdk.other.Language;
import com.belvalix.admobsdk.other.Other;
import com.belvalix.admobsdk.other.Tool;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class BananaCommonCenter {
	/**
	 * Set only inside the UI-thread runnable of initAd(Activity). It stays null until that
	 * runnable runs, and every method that calls runOnUiThread depends on it.
	 */
	public static Activity activity;
	static Handler button_video_handler = null;
	static Runnable button_video_runnable = null;
	static ImageButton video_button = null;
	private static Handler handler = null;
	/**unity 上播放广告时函数对象编号*/
	private static int handlerId = -1;
	/**是否加入配置广告堆栈**/
	private static boolean[] isAdStack = new boolean[3];
	public static boolean[] isAdDeploy = new boolean[5];
	/**设置视频是否显示**/
	public static boolean isSetVideoShow = true;
	/**是否初始化视频按钮状态**/
	public static boolean isInitVideo = false;
	/**设置广告视图是否显示**/
	public static boolean isSetAdViewShow = true;
	/**是否初始化广告视图状态**/
	public static boolean isInitAdView = false;
	/**插件是否初始化**/
	private static boolean isInitAd = false;
	/**是否初始化插件里的某个广告**/
	private static boolean mIsInitAdColony = true;
	/**广告显示位置**/
	private static String mAdPosition = "";
	/**视频奖几个金币**/
	private static int mAdAwardNum = 0;
	/**视频奖励单位**/
	private static String mAdAwardUnit = "";
	/**关于Admob的一些接口信息**/
	public static AdmobListener mAdmobListener = null;
	/**玩香蕉的广告显示的位置**/
	protected static int adViewGravity = Gravity.BOTTOM;
	/**显示玩香蕉广告上边的内边距**/
	protected static int bananaViewTop = 0;
	/**显示玩香蕉广告下边的内边距**/
	protected static int bananaViewBottom = 0;
	/**1代表首次间隔时间，3代表隔3次间隔时间**/
	public static int showChartBoostNum = -1;
	/**间隔时间**/
	public static int intervalNum = 5;
	/**全屏广告是否初始化 true初始化;false 非初始化**/
	public static boolean isFullScreenAd = false;
	/**最后一次启动的时候时间**/
	private static long mLastMinute= 0;
	/**buy&Continue 对话框**/
	static AlertDialog dialog = null;
	/**视频按钮的显示位置**/
	public static int videoButtonGravity = Gravity.RIGHT;
	/**视频按钮布局容器**/
	private static LinearLayout layoutVideo = null;
	/**Admob全屏广告**/
	static InterstitialAd interstitial = null;

	/**
	 * 显示组件
	 */
	private static void showDeployAd() {
	}
	
	
	/**
	 * 广告插件
	 */
	public static void initAd() {
		isInitAd = true;
		// interstitialRequest never reads its position or minute arguments, so these values have
		// no effect.
		interstitialRequest("0", 0);
	}


	/** 代码初始化 */
	public static void init(Activity _activity) {
		Tool.isLog = false;
		// Production mode needs a gap of 60 * 60 = 3600 seconds between throttled interstitials.
		// Test mode sets it to 0, so every throttled call passes.
		Constant.intervalTime_chartbootInfo = 60 * 60;
		initAd(_activity);
	}
	/** 代码初始化(测试模式) */
	public static void initTestMode(Activity _activity) {
		Tool.isLog = true;
		Constant.intervalTime_chartbootInfo = 0;
		initAd(_activity);
	}
	/**
	 * 代码初始化
	 * @param _activity
	 */
	private static void initAd(final Activity _activity) {
		// Setup is posted, so init returns before activity is assigned. The Handler is created on
		// the UI thread and binds to that thread's looper.
		_activity.runOnUiThread(new Runnable () {
			@Override
			public void run() {
				button_video_handler = new Handler();
                activity = _activity;
                Other.activity = _activity;
                Tool.activity = _activity;
                BananaIDCenter.mActivity = _activity;
                int launchNum = Tool.getIntForKey(Constant.key_launchNum);
                // Counts app launches in storage: a stored 4 becomes 5.
                Tool.putIntForKey(Constant.key_launchNum, launchNum + 1);
                
        		Language.init(_activity);
        		BananaIDCenter.init();
			}
		});
	}
	
	public static void onStart () {
		
	}

    public static void onPause () {
    	
    }

    public static void onResume () {
    	
    }

    public static void onStop () {
    	// Returns early when initAd() has not run. Past this check nothing else happens either.
    	if(!isInitAd) {
    		return;
    	}
    	
    }

    public static void onDestroy () {
    	
    }

    /**
	 * 点击back键Chartboost插件拦截
	 * @return 返回值说明: true 拦截成功 ;false 没有拦截
	 */
    public static boolean onBackPressed() {
        // Always false, so the back key is never consumed here.
        return false;
    }
    
    public static void setIsInitAdColony(boolean Ad) {
    	mIsInitAdColony = Ad;
    }
    
    protected static String getAdPosition() {
    	return mAdPosition;
    }
    
	public static void setAdPosition(String adPosition) {
		mAdPosition = adPosition;
	}
	
    public static int getAdAwardNum() {
    	return mAdAwardNum;
    }
    
	public static void setAdAwardNum(int nAwardNum) {
		mAdAwardNum = nAwardNum;
	}
	
	public static String getAdAwardUnit() {
		return mAdAwardUnit;
	}
	
	public static void setAdAwardUnit(String AwardUnit) {
		// Stores the unit as returned by Language.getAdAwardUnit, not the raw argument.
		mAdAwardUnit = Language.getAdAwardUnit(AwardUnit);
	}
	
	public static void setAdmobListener(AdmobListener pAdmobListener) {
		mAdmobListener = pAdmobListener;
	}
	
    /**
     * 设置玩香蕉显示广告有距离屏幕底部的偏移值
     * @param y
     * @param nWidth 基准宽度
     * @param nHeight 基准高度
     */
    public static void setBananaADViewBottomOffset (int y, int nWidth, int nHeight) {
    	// Clears the top offset and sets bottom gravity, so only one offset is ever in effect.
    	bananaViewTop = 0;
    	adViewGravity = Gravity.BOTTOM;
    	// The cast truncates the scaled value. For example, y = 50 with a scale of 1.5 gives 75.
    	bananaViewBottom = (int) (y * Tool.getScale(nWidth, nHeight));
    }
    
	/**
     * 设置玩香蕉显示广告有距离屏幕顶部的偏移值
     * @param y
     * @param nWidth 基准宽度
     * @param nHeight 基准高度
     */
    public static void setBananaADViewTopOffset (int y, int nWidth, int nHeight) {
    	// Mirror of the bottom setter: it clears the bottom offset and sets top gravity.
    	bananaViewBottom = 0;
    	adViewGravity = Gravity.TOP;
    	bananaViewTop = (int) (y * Tool.getScale(nWidth, nHeight));
    }
    
	/**
	 * 代码控制List更多应用显示
	 * @param gravity 显示位置
	 */
	public static void showBananaADView (final int gravity) {
	}
	
	
	/**
	 * 控制隐藏收费对话框
	 */
	public static void isBananaADViewShow(boolean isShow) {
	}
	
	
	
	/**
	 * 播放vungle视频
	 */
	private static void playVunglePub() {
	}
	
	/**
	 * 显示广告
	 * @param _position 广告显示位置
	 */
	public static void showChartBoost (final String _position) {
		setAdPosition(_position);
		// Goes through the interval check with no extra delay.
		showChartBoostForInterval(Constant.intervalTime_chartbootInfo, 0);
	}
	
	/**
	 * 请求全屏广告
	 */
	static void interstitialRequest (final String _position, final int _minute) {
		activity.runOnUiThread(new Runnable () {
			public void run() {
				// The ad object is built once, guarded by isFullScreenAd. Later calls reuse it
				// with the same ad unit ID.
				if (!isFullScreenAd) {
					isFullScreenAd = true;
					interstitial = new InterstitialAd(activity);
					interstitial.setAdUnitId(BananaIDCenter.admobInterstitialId);
				}
				// Every call starts a new load, including after a show.
				interstitial.loadAd(new AdRequest.Builder().build());
			}
		});
	}

	/**
	 * 播放全屏广告
	 */
	static void displayInterstitial() {
		activity.runOnUiThread(new Runnable () {
			public void run() {
				// When nothing is loaded, this call shows nothing and only starts a new load, so a
				// later call can show the ad.
				if (interstitial.isLoaded()) {
					Tool.log_v("tao", "全屏2");
					interstitial.show();
					// Applies a fade transition when the interstitial opens.
					activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				} else {
					interstitialRequest("0", 2);
				}
			}
		});
	}
	
    /**
     * 返回是否有广告
     * @param isHas 是否有广告 true 有 false 没有
     */
    private static void cb_ClickDialog (final boolean isHas) {
    	activity.runOnUiThread(new Runnable () {
			public void run() {
		    	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener () {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						// The dialog is dismissed first. The listener hears the click only when an
						// ad was available and a listener has been set.
						arg0.dismiss();
						// 引导用户点击广告 
						if(isHas && mAdmobListener != null) {
							mAdmobListener.clickChartboostButton(getAdPosition());
						}
					}
		    	};
		    	
		    	String title = Language.getDialog_Title();
		    	
		    	// Message index 0 means an ad is ready. Index 1 means none is ready.
		    	if (isHas) {
		    		Tool.showDialog(title, Language.getDialog_Msg(0), Language.getDialog_Sure(), null, listener);
		    	} else {
		    		Tool.showDialog(title, Language.getDialog_Msg(1), Language.getDialog_Sure(), null, listener);
		    	}
			}
    	});
    }
	
	
    /**
     * 播放视频成功 增加钻石数量
     * @param msg
     */
    protected static void cb_AwardDialog (final String msg) {
    	activity.runOnUiThread(new Runnable () {
			public void run() {
		    	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener () {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						arg0.dismiss();
					}
		    	};
		    	
		    	String title = Language.getDialog_Title();
		    	// The message is shown exactly as given, under the localized title.
		    	Tool.showDialog(title, msg, Language.getDialog_Sure(), null, listener);
			}
    	});
    }
    
	/**
	 * 返回视频按钮视图
	 */
	public static View BananaVideoIconView() {
		//在视频窗口显示
		return video_button;
	}
	
	/**
	 * 代码控制是否显示视频广告
	 * @param isShow 是否显示
	 */
	public static void setIsVideoButton(final boolean isShow) {
		activity.runOnUiThread(new Runnable () {
			public void run() {
		    	isSetVideoShow = isShow;
		    	// If the button does not exist yet, only the flag is stored, for later use.
		    	// INVISIBLE hides the button but keeps its layout space.
		    	if(isInitVideo && video_button != null) {
			    	if(isSetVideoShow) {
			    		Tool.log_v("tao", "video_button显示");
			    		video_button.setVisibility(View.VISIBLE);
			    	} else {
			    		Tool.log_v("tao", "video_button隐藏");
			    		video_button.setVisibility(View.INVISIBLE);
			    	}
		    	}
			}
		});
	}
	
	/**
	 * 设置Unity上是否显示视频播放完毕会调函数
	 */
	public static boolean playColonyVideoAd() {
		// Always returns true.
		return true;
	}
	
	
	/**
	 * 显示admob广告
	 * @param _position 广告显示位置
	 */
	public static void showAdmob (final String _position) {
		setAdPosition(_position);
		// Skips the interval check that showChartBoost(String) applies.
		displayInterstitial();
	}
	
	/**
	 * 显示玩香蕉视频广告
	 */
	private static void showBananaADView() {
	}
	
	/**
	 * 显示广告
	 * @param _position 广告显示位置
	 * @param _awardNum 奖励数量
	 * @param _awardUnit 奖励单位
	 * @return 返回值说明: true 成功 false 失败
	 */
	public static boolean showChartBoost (String _position, int _awardNum, String _awardUnit) {
		setAdPosition(_position);
		setAdAwardNum(_awardNum);
		setAdAwardUnit(_awardUnit);
		// Checks whether the ad is loaded without showing it. The same value drives the dialog and
		// the return value. interstitial is only created after initAd() has run.
		boolean ret = interstitial.isLoaded();
		cb_ClickDialog(ret);
		return ret;
	}
	
	/**
	 * 全屏广告
	 */
	private static void showChartBoostForInterval(int _interval, final float time) {
		// Works in whole seconds. With a 3600-second interval and a last show at 1000: a call at
		// 4000 gives 3000 < 3600 and is skipped, while a call at 4600 passes. mLastMinute starts
		// at 0, so the first call passes whenever the interval is not larger than the current
		// epoch seconds.
		long now = System.currentTimeMillis() / 1000;
		if (now - mLastMinute >= _interval) {
			// The timestamp is updated before display. If no ad is loaded, the call only triggers
			// a reload, but the interval still counts as used.
			mLastMinute = now;
			new Thread(new Runnable () {
				public void run() {
					try {
						// Converts the delay from seconds to milliseconds on a background thread.
						// A delay of 0 moves straight on to the UI-thread display.
						Thread.sleep((long) (time * 1000));
					} catch (Exception e) {
						e.printStackTrace();
					}
					Tool.log_v("tao", "播放admob");
					displayInterstitial();
				}
			}).start();
		}
	}
}
