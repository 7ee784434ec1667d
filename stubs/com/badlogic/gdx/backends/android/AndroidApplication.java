// Stand-in for the 2D engine's Android backend (see README): no GL surface. The game view measures
// itself through the resolution strategy, creates the game once it has a size, renders frames on
// the main looper and feeds its touches to the game; local files are kept in the app's files folder.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL10;

public class AndroidApplication extends Activity implements Application {
	private static final long FRAME_MILLIS = 16;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean running = true;

	public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		Gdx.app = this;
		Gdx.graphics = new Graphics(0, 0, metrics.xdpi / 2.54f, metrics.ydpi / 2.54f);
		Gdx.audio = new Audio();
		Gdx.input = new Input();
		Gdx.files = new Files(getFilesDir());
		Gdx.gl = new GL10();
		return new GameView(listener, config);
	}

	@Override
	public void exit() {
		running = false;
		finish();
	}

	private class GameView extends View {
		private final ApplicationListener listener;
		private final AndroidApplicationConfiguration config;
		private boolean created;
		private long lastFrame;

		private final Runnable frame = new Runnable() {
			@Override
			public void run() {
				if (!running)
					return;
				// The frame time is the looper's clock, which the frames are posted on.
				long now = SystemClock.uptimeMillis();
				Gdx.graphics.setDeltaTime((now - lastFrame) / 1000f);
				lastFrame = now;
				Gdx.input.processEvents();
				listener.render();
				handler.postDelayed(this, FRAME_MILLIS);
			}
		};

		GameView(ApplicationListener listener, AndroidApplicationConfiguration config) {
			super(AndroidApplication.this);
			this.listener = listener;
			this.config = config;
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int[] size = config.resolutionStrategy.calcMeasures(widthMeasureSpec, heightMeasureSpec);
			setMeasuredDimension(size[0], size[1]);
		}

		/** The game is created on the first size, as on the real backend's first surface change. */
		@Override
		protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
			Gdx.graphics.setSize(width, height);
			if (!created) {
				created = true;
				listener.create();
				lastFrame = SystemClock.uptimeMillis();
				handler.postDelayed(frame, FRAME_MILLIS);
			}
			listener.resize(width, height);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			int action = event.getActionMasked();
			if (action == MotionEvent.ACTION_MOVE) {
				for (int i = 0; i < event.getPointerCount(); i++)
					queue(Input.TOUCH_DRAGGED, event, i);
			} else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
				queue(Input.TOUCH_DOWN, event, event.getActionIndex());
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP
					|| action == MotionEvent.ACTION_CANCEL) {
				queue(Input.TOUCH_UP, event, event.getActionIndex());
			}
			return true;
		}

		private void queue(int type, MotionEvent event, int index) {
			Gdx.input.queueTouch(type, (int) event.getX(index), (int) event.getY(index), event.getPointerId(index));
		}
	}
}
