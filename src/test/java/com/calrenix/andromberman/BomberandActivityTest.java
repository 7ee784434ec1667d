/*
 * Checks under Robolectric that the Android activity shows an untitled, full-screen window with a
 * vertical layout holding a banner above the game view. It also checks that the game inside moves
 * from the splash to the menu, and on to the colour select screen after a tap. Main looper time is
 * run so that layout and timed frames happen, and the game is read from the view's listener field.
 */
package com.calrenix.andromberman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.calrenix.bomber.AndrombermanGame;
import com.calrenix.bomber.DesktopRun;
import com.google.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BomberandActivityTest {

	/**
	 * Stamps both the down time and the event time with the current uptime, then recycles the
	 * event, since MotionEvent.obtain takes it from a shared pool.
	 */
	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	@Test
	public void theGameRunsFullScreenBelowTheBannerAndAnswersATap() {
		BomberandActivity activity = Robolectric.buildActivity(BomberandActivity.class).setup().get();
		Window window = activity.getWindow();
		assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
		assertNotEquals(0, window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);

		ViewGroup content = activity.findViewById(android.R.id.content);
		LinearLayout layout = (LinearLayout) content.getChildAt(0);
		assertEquals(LinearLayout.VERTICAL, layout.getOrientation());
		assertEquals(2, layout.getChildCount());
		AdView banner = (AdView) layout.getChildAt(0);
		View gameView = layout.getChildAt(1);
		shadowOf(Looper.getMainLooper()).idle();
		float density = activity.getResources().getDisplayMetrics().density;
		// The banner's pixel height is 50 times the density, rounded; for example, at density 1.5
		// it is 75 px, so the game view's top is also 75.
		assertEquals(Math.round(50 * density), banner.getHeight());
		assertEquals(banner.getHeight(), gameView.getTop());
		assertEquals(content.getHeight() - banner.getHeight(), gameView.getHeight());
		assertEquals(content.getWidth(), gameView.getWidth());

		AndrombermanGame game = DesktopRun.field(gameView, "listener");
		assertSame(game.splashScreen, game.getScreen());
		// Three seconds of looper time is more than the splash's two seconds, so the menu must be
		// showing by now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertSame(game.menuScreen, game.getScreen());

		// PLAY GAME spans x 70-330 and y 260-320 of the 800x480 stage, y up.
		float x = 200f / 800 * gameView.getWidth(), y = (480f - 290) / 480 * gameView.getHeight();
		// On an 800x480 view the tap lands at (200, 190), which is the button's stage point once y
		// is flipped. Looper time runs after each event so frames render between the press and the
		// release.
		touch(gameView, MotionEvent.ACTION_DOWN, x, y);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		touch(gameView, MotionEvent.ACTION_UP, x, y);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertSame(game.selectScreen, game.getScreen());
	}
}
