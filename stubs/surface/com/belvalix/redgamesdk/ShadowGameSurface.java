// Stand-in for the device's display surface, on the test class path only: Robolectric's SurfaceView
// holder never creates a surface and hands out no Canvas. This shadow's holder draws each frame into
// a Bitmap of the view's size and keeps the last one posted; create() and destroy() call the
// holder's callbacks as Android does when the surface comes and goes.
package com.belvalix.redgamesdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;

@Implements(SurfaceView.class)
public class ShadowGameSurface extends ShadowSurfaceView {
	private final Holder holder = new Holder();

	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	public Holder holder() {
		return holder;
	}

	public class Holder extends FakeSurfaceHolder {
		private Bitmap drawing;
		private volatile Bitmap frame;
		private volatile int postedCount;

		public void create() {
			for (SurfaceHolder.Callback callback : new ArrayList<>(getCallbacks())) {
				callback.surfaceCreated(this);
			}
		}

		public void destroy() {
			for (SurfaceHolder.Callback callback : new ArrayList<>(getCallbacks())) {
				callback.surfaceDestroyed(this);
			}
		}

		@Override
		public Canvas lockCanvas() {
			drawing = Bitmap.createBitmap(realView.getWidth(), realView.getHeight(), Bitmap.Config.ARGB_8888);
			return new Canvas(drawing);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			frame = drawing;
			postedCount++;
		}

		public Bitmap frame() {
			return frame;
		}

		public int postedCount() {
			return postedCount;
		}
	}
}
