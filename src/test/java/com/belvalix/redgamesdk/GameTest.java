/*
 * Drives the egg game end to end under Robolectric. A host Activity calls Game.init and Game.show,
 * the started GameActivity is built from that Intent, and ShadowGameSurface's holder is created so
 * GameView begins posting frames. Tests read pixels of the last posted frame at points of the
 * 640x960 design, mapped through GameView's scale and offsets. They poll with waitFor because
 * frames arrive asynchronously. endLoop destroys the surface after each test and resets
 * GameView.TheadTime to 20.
 */
package com.belvalix.redgamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;

import java.util.function.BooleanSupplier;

/** The game's jobs as a host reaches them: Game.init/show, GameActivity, its GameView and surface. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGameSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {
	// the placeholder drawables' colours
	static final int BACK = Color.rgb(120, 190, 230), EGG = Color.rgb(250, 240, 170), BREAK = Color.rgb(240, 120, 20);
	static final int BAR_OUT = Color.rgb(60, 60, 60), BAR_IN = Color.rgb(40, 200, 60);

	GameActivity game;
	ShadowGameSurface.Holder surface;

	void open() {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		Game.init(host);
		Game.show();
		Intent started = shadowOf(host).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
		game = Robolectric.buildActivity(GameActivity.class, started).setup().get();
		// GameView.mGameView is the instance the activity created; create() calls its holder's
		// surfaceCreated callbacks, after which frames begin to post.
		surface = ((ShadowGameSurface) Shadow.extract(GameView.mGameView)).holder();
		surface.create();
	}

	@After
	public void endLoop() {
		if (surface != null) {
			surface.destroy();
		}
		GameView.TheadTime = 20;
	}

	/**
	 * Polls every millisecond and fails the test if the condition is still false after ten
	 * seconds.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(1);
		}
	}

	/** The colour that the last posted frame shows at a point of the 640x960 design. */
	int pixel(float x, float y) {
		// A design point maps to the offset plus scale times the coordinate, truncated to a whole
		// pixel.
		return surface.frame().getPixel((int) (GameView.offsetX + GameView.scale * x), (int) (GameView.offsetY + GameView.scale * y));
	}

	/** The centre of the egg in row i, column j (its image is 90x106). */
	int egg(int i, int j) {
		// Columns start at x 37, 197, 355 and 514 and rows at y 296, 436, 576 and 718; adding half
		// the image, 45 and 53, gives the centre, so egg(0,0) is (82, 349).
		return pixel(new int[] {37, 197, 355, 514}[j] + 45, new int[] {296, 436, 576, 718}[i] + 53);
	}

	/** The progress bar at a fraction of its length (it stands at 65,100 and is 510x50). */
	int bar(float fraction) {
		// y 125 is the bar's vertical middle: 100 plus half of 50.
		return pixel(65 + 510 * fraction, 125);
	}

	/**
	 * The board counts as shown once a frame exists and the first and last eggs show egg colour.
	 */
	boolean board() {
		return surface.frame() != null && egg(0, 0) == EGG && egg(3, 3) == EGG;
	}

	void touch(int action, float x, float y) {
		// Touches take design coordinates and map them to the screen the same way pixel does.
		GameView.mGameView.onTouchEvent(MotionEvent.obtain(0, 0, action,
				GameView.offsetX + GameView.scale * x, GameView.offsetY + GameView.scale * y, 0));
	}

	void waitFrames(int n) throws InterruptedException {
		// Counts from the frames posted so far, so it waits for n new ones.
		int until = surface.postedCount() + n;
		waitFor(() -> surface.postedCount() >= until);
	}

	@Test
	public void opensOnTheLoadingScreenThenTheBoard() throws Exception {
		// A larger GameView.TheadTime gives time to catch the first frame, which shows background
		// where egg 0,0 will be, before the board appears.
		GameView.TheadTime = 100;
		open();
		waitFor(() -> surface.frame() != null);
		assertEquals(BACK, egg(0, 0));
		waitFor(this::board);
	}

	@Test
	public void tapBreaksOneEggFillsTheBarAndTheEggComesBack() throws Exception {
		open();
		waitFor(this::board);
		// A tap on no egg leaves the bar empty at 5% after a dozen frames.
		touch(MotionEvent.ACTION_DOWN, 320, 250); // above the board: no egg there
		waitFrames(12);
		assertEquals(BAR_OUT, bar(0.05f));

		int tapped = surface.postedCount();
		touch(MotionEvent.ACTION_DOWN, 82, 349); // the centre of egg 0,0
		// The tapped egg shows the break colour while the egg below it stays whole.
		waitFor(() -> egg(0, 0) == BREAK);
		assertEquals(EGG, egg(1, 0));
		waitFor(() -> egg(0, 0) == BACK); // the effect ended, the egg is still gone
		// At least 16 frames pass before the effect is gone.
		assertTrue(surface.postedCount() - tapped >= 16);
		waitFor(() -> egg(0, 0) == EGG);
		int frames = surface.postedCount() - tapped;
		// The egg returns within 20 to 41 frames of the tap, and the bar is then filled at 9% but
		// not at 12%.
		assertTrue("came back after " + frames, frames >= 20 && frames <= 41);
		assertEquals(BAR_IN, bar(0.09f));
		assertEquals(BAR_OUT, bar(0.12f));
	}

	@Test
	public void releaseOnTheCloseButtonFinishes() throws Exception {
		open();
		waitFor(this::board);
		// Only a release on the close button at the top-left corner finishes; a release elsewhere
		// or a press on the button does not.
		touch(MotionEvent.ACTION_UP, 320, 480);
		assertFalse(game.isFinishing());
		touch(MotionEvent.ACTION_DOWN, 10, 10);
		assertFalse(game.isFinishing());
		touch(MotionEvent.ACTION_UP, 10, 10);
		assertTrue(game.isFinishing());
	}

	@Test
	public void aNewSurfaceGoesOnWithTheSameBoard() throws Exception {
		open();
		waitFor(this::board);
		touch(MotionEvent.ACTION_DOWN, 82, 349);
		waitFor(() -> egg(0, 0) != EGG);
		// After destroy at most one more frame may post, then none during the next 200 ms.
		surface.destroy();
		int stopped = surface.postedCount();
		Thread.sleep(200);
		assertTrue(surface.postedCount() - stopped <= 1);

		Object background = Assets.bmpBackground;
		surface.create();
		waitFrames(1);
		// A new surface reuses the loaded bitmaps and the board state: egg 3,3 whole and egg 0,0
		// still broken.
		assertSame(background, Assets.bmpBackground);
		assertEquals(EGG, egg(3, 3));
		assertTrue(egg(0, 0) != EGG); // still broken: the board waited while the surface was gone
	}
}
