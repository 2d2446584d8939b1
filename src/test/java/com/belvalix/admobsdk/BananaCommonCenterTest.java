/*
 * Robolectric tests for BananaCommonCenter's static ad helper, covering log mode, launch counting,
 * locale-dependent dialog text, interstitial loading and showing, reward dialogs and banner
 * offsets. Every test first builds a host with host(), which supplies the unit id through
 * metadata, then calls init or initTestMode. The helpers drain the main looper because loading and
 * dialog clicks post work to it. State in BananaCommonCenter, Tool, Constant and Language is
 * static, so each test sets up its own mode rather than relying on an earlier one.
 */
package com.belvalix.admobsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;

import com.belvalix.admobsdk.other.Constant;
import com.belvalix.admobsdk.other.Language;
import com.belvalix.admobsdk.other.Tool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The ad helper's jobs, each from a host Activity whose manifest names an AdMob unit id. */
@RunWith(RobolectricTestRunner.class)
public class BananaCommonCenterTest {

	/**
	 * The metadata is set after setup, on the package info the shadow keeps, so a later init reads
	 * "unit-1" as the interstitial id.
	 */
	static Activity host() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		Bundle metaData = new Bundle();
		metaData.putString(Constant.meta_admobInterstitialId, "unit-1");
		shadowOf(host.getPackageManager()).getInternalMutablePackageInfo(host.getPackageName()).applicationInfo.metaData = metaData;
		return host;
	}

	/** Lets showChartBoost's thread post to the main looper, then runs what it posted, until the ad's state is loaded. */
	static void idleUntilLoaded(boolean loaded) throws InterruptedException {
		// The 5-second deadline makes a state that never arrives fail the assertion below instead
		// of hanging the test.
		long end = System.currentTimeMillis() + 5000;
		while (BananaCommonCenter.interstitial.isLoaded() != loaded && System.currentTimeMillis() < end) {
			Thread.sleep(1);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(loaded, BananaCommonCenter.interstitial.isLoaded());
	}

	static AlertDialog clickOk() {
		// This is the dialog most recently shown; after the positive click, idling runs the
		// dismissal the click posted.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		return dialog;
	}

	@Test
	public void initSetsTheModeCountsLaunchesFollowsTheLocaleAndRequestsTheFirstAd() {
		BananaCommonCenter.initTestMode(host());
		assertTrue(Tool.isLog);
		assertEquals(0, Constant.intervalTime_chartbootInfo);
		// Reading the count after the first init lets the later release init be checked as exactly
		// one more launch.
		int launches = Tool.getIntForKey(Constant.key_launchNum);
		assertEquals("unit-1", BananaIDCenter.admobInterstitialId);
		assertTrue(BananaCommonCenter.interstitial.isLoaded());
		assertEquals("OK", Language.getDialog_Sure());

		// The locale is changed before init so that Language picks the Chinese strings.
		RuntimeEnvironment.setQualifiers("zh");
		BananaCommonCenter.init(host());
		assertFalse(Tool.isLog);
		assertEquals(3600, Constant.intervalTime_chartbootInfo);
		assertEquals(launches + 1, Tool.getIntForKey(Constant.key_launchNum));
		assertEquals("确定", Language.getDialog_Sure());
	}

	@Test
	public void showAdmobShowsALoadedAdWithFadesElseRequestsOne() {
		Activity host = host();
		BananaCommonCenter.init(host);
		BananaCommonCenter.showAdmob("menu");
		assertEquals("menu", BananaCommonCenter.getAdPosition());
		// Showing consumes the loaded ad, so the next call finds none and requests one, which
		// loads at once here.
		assertFalse(BananaCommonCenter.interstitial.isLoaded());
		assertEquals(android.R.anim.fade_in, shadowOf(host).getPendingTransitionEnterAnimationResourceId());
		assertEquals(android.R.anim.fade_out, shadowOf(host).getPendingTransitionExitAnimationResourceId());
		BananaCommonCenter.showAdmob("menu");
		assertTrue(BananaCommonCenter.interstitial.isLoaded());
	}

	@Test
	public void showChartBoostShowsEachCallInTestModeAndOnceAnHourInRelease() throws Exception {
		BananaCommonCenter.initTestMode(host());
		BananaCommonCenter.showChartBoost("level");
		// In test mode the interval is 0, so every call tries to show: the first shows, and the
		// second finds nothing and requests.
		idleUntilLoaded(false); // shown
		BananaCommonCenter.showChartBoost("level");
		idleUntilLoaded(true); // none loaded: requested

		BananaCommonCenter.init(host());
		BananaCommonCenter.showChartBoost("level");
		// The expected state, loaded, already holds, so idleUntilLoaded would return at once; the
		// fixed wait gives the thread time to wrongly show within the 3600 interval.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(BananaCommonCenter.interstitial.isLoaded()); // the last was seconds ago: nothing shown
	}

	@Test
	public void rewardAskTellsTheListenerOnlyWhenAnAdWasThere() {
		BananaCommonCenter.init(host());
		List<String> clicked = new ArrayList<>();
		BananaCommonCenter.setAdmobListener(clicked::add);
		// It returns true when an ad is loaded, and the listener gets the position only after OK
		// is clicked.
		assertTrue(BananaCommonCenter.showChartBoost("shop", 5, "coin"));
		AlertDialog dialog = clickOk();
		assertEquals("An ad is available: watch it to get 5 coins.", shadowOf(dialog).getMessage());
		assertEquals(List.of("shop"), clicked);

		BananaCommonCenter.showAdmob("menu"); // uses the ad up
		// With no ad it returns false, and clicking OK leaves the listener's list unchanged.
		assertFalse(BananaCommonCenter.showChartBoost("shop", 5, "coin"));
		assertEquals("No ad is available now.", shadowOf(clickOk()).getMessage());
		assertEquals(List.of("shop"), clicked);

		BananaCommonCenter.showAdmob("menu"); // requests one
		// A null listener must let the OK click finish without throwing.
		BananaCommonCenter.setAdmobListener(null);
		assertTrue(BananaCommonCenter.showChartBoost("shop", 5, "coin"));
		clickOk();
	}

	@Test
	@Config(qualifiers = "w320dp-h600dp-mdpi")
	public void offsetsScaleYByTheSmallerRatioAndSwitchGravity() {
		BananaCommonCenter.init(host());
		// At mdpi the screen is 320 by 600 px. The ratios are 320/640 = 0.5 and 600/960 = 0.625,
		// so the smaller is 0.5 and 100 × 0.5 = 50. The top offset later uses 600/1200 = 0.5
		// against 320/160 = 2, and 101 × 0.5 = 50.5 stores as 50.
		BananaCommonCenter.setBananaADViewBottomOffset(100, 640, 960); // the width's ratio, 0.5
		assertEquals(50, BananaCommonCenter.bananaViewBottom);
		assertEquals(Gravity.BOTTOM, BananaCommonCenter.adViewGravity);
		BananaCommonCenter.setBananaADViewTopOffset(101, 160, 1200); // the height's ratio, 0.5
		assertEquals(50, BananaCommonCenter.bananaViewTop);
		assertEquals(0, BananaCommonCenter.bananaViewBottom);
		assertEquals(Gravity.TOP, BananaCommonCenter.adViewGravity);
	}

	@Test
	public void languageNamesTheAwardInTheChosenLanguage() {
		RuntimeEnvironment.setQualifiers("zh");
		BananaCommonCenter.init(host());
		BananaCommonCenter.setAdAwardNum(3);
		BananaCommonCenter.setAdAwardUnit("diamond");
		assertEquals("有广告可看，观看可获得3钻石", Language.getDialog_Msg(0));
		assertEquals("暂时没有广告", Language.getDialog_Msg(1));
		// Under zh, "gem" comes back unchanged, while the set unit "diamond" appears translated in
		// the message above.
		assertEquals("gem", Language.getAdAwardUnit("gem"));
	}
}
