// Stand-in for the 2D engine's desktop backend (see README): it opens no window. Like the real one
// it returns at once and runs the game on its own thread: create(), resize(), then a frame about 60
// times a second until exit(). It stands in for the window, so it is also the touch device.
package com.badlogic.gdx.backends.lwjgl;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.utils.TimeUtils;

import java.io.File;

public class LwjglApplication implements Application {
	/** A desktop screen's 96 dots per inch, in pixels per centimetre. */
	private static final float PIXELS_PER_CM = 96 / 2.54f;

	private final ApplicationListener listener;
	private final Graphics graphics;
	private final Input input = new Input();
	private volatile boolean running = true;

	/** Local files are kept in the working folder (the user.dir property). */
	public LwjglApplication(ApplicationListener listener, String title, int width, int height, boolean useGL2) {
		this.listener = listener;
		// Density is fixed at 96 dpi here, while the engine asks the screen.
		graphics = new Graphics(width, height, PIXELS_PER_CM, PIXELS_PER_CM);
		Gdx.app = this;
		Gdx.graphics = graphics;
		Gdx.audio = new Audio();
		Gdx.input = input;
		Gdx.files = new Files(new File(System.getProperty("user.dir")));
		Gdx.gl = new GL10();
		new Thread(this::loop, title).start();
	}

	private void loop() {
		listener.create();
		listener.resize(graphics.getWidth(), graphics.getHeight());
		long lastFrame = TimeUtils.millis();
		while (running) {
			long frameStart = TimeUtils.millis();
			graphics.setDeltaTime((frameStart - lastFrame) / 1000f);
			lastFrame = frameStart;
			input.processEvents();
			listener.render();
			try {
				Thread.sleep(Math.max(1, 16 - (TimeUtils.millis() - frameStart)));
			} catch (InterruptedException e) {
				running = false;
			}
		}
		listener.pause();
		listener.dispose();
	}

	@Override
	public void exit() {
		running = false;
	}

	/** Presses a pointer at window pixels, y down. */
	public void touchDown(int x, int y, int pointer) {
		input.queueTouch(Input.TOUCH_DOWN, x, y, pointer);
	}

	public void touchDragged(int x, int y, int pointer) {
		input.queueTouch(Input.TOUCH_DRAGGED, x, y, pointer);
	}

	public void touchUp(int x, int y, int pointer) {
		input.queueTouch(Input.TOUCH_UP, x, y, pointer);
	}
}
