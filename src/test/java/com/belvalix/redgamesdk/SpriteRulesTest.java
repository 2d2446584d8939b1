/*
 * Unit checks of the sprite rules the board relies on, each drawing onto a 200x50 bitmap canvas.
 * At frame speed 1 a sprite sheet steps one frame per logic call and hides after its last frame.
 * The progress bar grows a step per logic call and empties at 100. Hit tests include their edges
 * and fail while the sprite is invisible.
 */
package com.belvalix.redgamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the board rests on: frame stepping, the bar's wrap, hit boxes. */
@RunWith(RobolectricTestRunner.class)
public class SpriteRulesTest {
	final Canvas canvas = new Canvas(Bitmap.createBitmap(200, 50, Bitmap.Config.ARGB_8888));
	final Paint paint = new Paint();

	static void logic(Sprite sprite, int times) {
		for (int i = 0; i < times; i++) {
			sprite.logic();
		}
	}

	@Test
	public void breakEffectStepsAFrameEachLogicAndHidesAfterTheLast() {
		// A 160-pixel sheet of 16 frames gives 10-pixel frames, so after 15 steps the source rect
		// starts at 150, the last frame.
		EggBreakSprite effect = new EggBreakSprite(Bitmap.createBitmap(160, 10, Bitmap.Config.ARGB_8888), 16);
		effect.setFrameSpeed(1);
		logic(effect, 15);
		effect.draw(canvas, paint);
		assertEquals(150, effect.scrRect.left);
		assertTrue(effect.isCollsionWithPoint(5, 5));
		// One step past the last frame hides the sprite so hit tests fail, and start() shows it
		// again from frame 0.
		logic(effect, 1);
		assertFalse(effect.isCollsionWithPoint(5, 5));
		effect.start();
		effect.draw(canvas, paint);
		assertEquals(0, effect.scrRect.left);
		assertTrue(effect.isCollsionWithPoint(5, 5));

		// Without setFrameSpeed the frame never advances, so the source rect stays at 0.
		Sprite still = new Sprite(Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888), 2); // no speed set
		logic(still, 5);
		still.draw(canvas, paint);
		assertEquals(0, still.scrRect.left);
	}

	@Test
	public void barFillsOneStepPerLogicAndWrapsToEmptyAt100() {
		Progress bar = new Progress(Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888), Bitmap.createBitmap(100, 10, Bitmap.Config.ARGB_8888));
		// On a 100-pixel bar the inner rect reaches 99 after 99 steps, and the 100th step wraps it
		// to 0.
		bar.addFrameNum(100);
		for (int i = 0; i < 99; i++) {
			bar.logic();
		}
		bar.draw(canvas, paint);
		assertEquals(99, bar.inScrRect.right);
		bar.logic();
		bar.draw(canvas, paint);
		assertEquals(0, bar.inScrRect.right);
	}

	@Test
	public void hitBoxTakesItsEdgesAndNothingWhileInvisible() {
		Sprite egg = new Sprite(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888), 1);
		egg.draw(canvas, paint);
		assertTrue(egg.isCollsionWithPoint(0, 0));
		// Edges count: a 30x20 sprite at the origin hits at (30, 20) but not at 30.5 across or at
		// -0.5 down.
		assertTrue(egg.isCollsionWithPoint(30, 20));
		assertFalse(egg.isCollsionWithPoint(30.5f, 10));
		assertFalse(egg.isCollsionWithPoint(10, -0.5f));
		egg.setVisibility(false);
		assertFalse(egg.isCollsionWithPoint(10, 10));
	}
}
