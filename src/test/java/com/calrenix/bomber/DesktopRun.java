package com.calrenix.bomber;

import static org.junit.Assert.fail;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Starts the game through the desktop backend as main does, with the given working folder, taps its
 * window and waits on what the game thread does.
 */
public class DesktopRun {
	/**
	 * The backend's loop thread carries this title as its name, which the constructor uses to find
	 * it.
	 */
	private static final String TITLE = "AndromberMan WIP";
	/** A pointer that the match's controls never read (they poll pointers 0 to 4). */
	private static final int GAME_THREAD_POINTER = 19;

	public final AndrombermanGame game = new AndrombermanGame();
	public final LwjglApplication app;
	private Thread loop;

	public DesktopRun(File workingFolder) {
		// Threads alive before the start, so a lingering thread with the same name from an earlier
		// run is not taken for this one.
		Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		String userDir = System.getProperty("user.dir");
		// Local files resolve against user.dir. It is restored in finally, even if the start
		// throws, so the rest of the JVM keeps the real folder.
		System.setProperty("user.dir", workingFolder.getPath());
		try {
			app = new LwjglApplication(game, TITLE, 800, 480, true);
		} finally {
			System.setProperty("user.dir", userDir);
		}
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread.getName().equals(TITLE) && !before.contains(thread))
				loop = thread;
	}

	public void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
		// Polls every 10 ms and fails the test after 10 s.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("Timed out waiting until " + what);
			Thread.sleep(10);
		}
	}

	/**
	 * Waits until the game shows that screen (screens are null until create() has run), then a few
	 * frames more, since the game thread sets the screen before its show() has run.
	 */
	public void waitForScreen(String name, Screen screen) throws InterruptedException {
		// Because of the null check, a screen read before create() (still null) never matches an
		// uncreated game.
		waitUntil(name + " shows", () -> game.getScreen() != null && game.getScreen() == screen);
		Thread.sleep(100);
	}

	/** Waits until create() has run and set the first screen. */
	public void waitForCreate() throws InterruptedException {
		waitUntil("the game is created", () -> game.getScreen() != null);
	}

	/** Starts the game and waits for the main menu. */
	public static DesktopRun toMenu(File workingFolder) throws InterruptedException {
		DesktopRun run = new DesktopRun(workingFolder);
		// menuScreen is read only after create() has run; before that it is null.
		run.waitForCreate();
		run.waitForScreen("the menu", run.game.menuScreen);
		return run;
	}

	/** A press and release at window pixels (800x480, y down), as a player taps. */
	public void tap(int x, int y) {
		// Down and up are queued back to back, and the game sees both in order.
		press(x, y);
		release(x, y);
	}

	/** Taps, then waits until the tap is seen, in case it changes nothing. */
	public void tapAndSettle(int x, int y) throws InterruptedException {
		tap(x, y);
		Thread.sleep(200);
	}

	/** Presses pointer 0 and keeps it down, as a player holds a control. */
	public void press(int x, int y) {
		// Pointer 0 is one of those the match's controls poll.
		app.touchDown(x, y, 0);
	}

	public void release(int x, int y) {
		app.touchUp(x, y, 0);
	}

	/**
	 * Runs code on the game thread at the start of a frame, before the screen renders, and returns
	 * its result, so a test can look at or set up the match without racing the game loop. It goes
	 * through the input processor, which the match leaves empty, so it is for use during a match.
	 */
	public <T> T onGameThread(Callable<T> code) throws Exception {
		CompletableFuture<T> result = new CompletableFuture<T>();
		Gdx.input.setInputProcessor(new InputProcessor() {
			@Override
			public boolean touchDown(int screenX, int screenY, int pointer) {
				// Removed before the code runs, so it runs once and the touchUp below reaches no
				// processor, even if the code throws.
				Gdx.input.setInputProcessor(null);
				try {
					// Any Throwable completes the future, so the test sees the failure instead of
					// waiting out the 5 s.
					result.complete(code.call());
				} catch (Throwable e) {
					result.completeExceptionally(e);
				}
				return true;
			}

			@Override
			public boolean touchDragged(int screenX, int screenY, int pointer) {
				return false;
			}

			@Override
			public boolean touchUp(int screenX, int screenY, int pointer) {
				return false;
			}
		});
		// On pointer 19 the match's controls, which poll pointers 0 to 4, do not react to this
		// touch.
		app.touchDown(0, 0, GAME_THREAD_POINTER);
		app.touchUp(0, 0, GAME_THREAD_POINTER);
		// Throws TimeoutException if no frame handles the touch within 5 s. An exception from the
		// code comes back wrapped in ExecutionException.
		return result.get(5, TimeUnit.SECONDS);
	}

	/** Reads a field the game keeps to itself, to see what it shows. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		// getDeclaredField sees only the class's own fields, so inherited ones are found by
		// walking up the superclass chain.
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("No field " + name + " in " + owner.getClass());
	}

	/** Waits for the game loop to end; true when it has. */
	public boolean loopEnded() throws InterruptedException {
		// Waits at most 2 s.
		loop.join(2000);
		return !loop.isAlive();
	}

	/** Ends the game loop and waits for its thread, so the next run starts clean. */
	public void stop() throws InterruptedException {
		app.exit();
		// The result is not checked, so stopping never fails a test on its own.
		loopEnded();
	}
}
