package com.calrenix.bomber;

import static org.junit.Assert.fail;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;

import java.io.File;
import java.util.function.BooleanSupplier;

/**
 * Starts the game through the desktop backend as main does, with the given working folder, and
 * waits on what the game thread does.
 */
public class DesktopRun {
	private static final String TITLE = "AndromberMan WIP";

	public final AndrombermanGame game = new AndrombermanGame();
	public final LwjglApplication app;

	public DesktopRun(File workingFolder) {
		String userDir = System.getProperty("user.dir");
		System.setProperty("user.dir", workingFolder.getPath());
		try {
			app = new LwjglApplication(game, TITLE, 800, 480, true);
		} finally {
			System.setProperty("user.dir", userDir);
		}
	}

	public void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("Timed out waiting until " + what);
			Thread.sleep(10);
		}
	}

	/** Ends the game loop and waits for its thread, so the next run starts clean. */
	public void stop() throws InterruptedException {
		app.exit();
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread.getName().equals(TITLE))
				thread.join(2000);
	}
}
