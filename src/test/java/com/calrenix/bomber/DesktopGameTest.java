package com.calrenix.bomber;

import com.badlogic.gdx.Screen;
import com.calrenix.bomber.gameelements.World;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** Base of the tests that run the game through the desktop backend in a fresh working folder. */
public abstract class DesktopGameTest {
	/**
	 * Window pixels of the match's controls at the default joypad size on the desktop: the arrow
	 * pad's cells at the bottom left, the bomb button at the bottom right, the pause button at the
	 * top right, and the pause menu's bands.
	 */
	protected static final int[] LEFT = { 15, 432 }, RIGHT = { 79, 432 }, UP = { 47, 400 }, DOWN = { 47, 465 },
			BOMB = { 760, 440 }, PAUSE = { 780, 18 }, PAUSE_OPTIONS = { 400, 235 }, PAUSE_RESTART = { 400, 285 },
			PAUSE_BACK = { 400, 335 };

	/**
	 * Each test gets a fresh working folder, so no saved settings carry over.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	protected DesktopRun run;
	protected AndrombermanGame game;

	@After
	public void stopGame() throws InterruptedException {
		// run stays null when a test fails before starting the game. Stopping waits for the loop,
		// so the next test's window starts alone.
		if (run != null)
			run.stop();
	}

	protected void startToMenu() throws InterruptedException {
		run = DesktopRun.toMenu(folder.getRoot());
		game = run.game;
	}

	protected void tapAndWaitFor(int x, int y, String name, Screen screen) throws InterruptedException {
		run.tap(x, y);
		run.waitForScreen(name, screen);
	}

	/** From the menu: PLAY GAME, then SELECT STAGE. */
	protected void toStageScreen() throws InterruptedException {
		// Window pixels, y down. For example, y 190 is 480 - 290, the middle of PLAY GAME's
		// 260-320 band on the y-up stage.
		tapAndWaitFor(200, 190, "the colour select screen", game.selectScreen);
		// The same window point is used on both of these screens.
		tapAndWaitFor(500, 430, "the stage screen", game.stageScreen);
	}

	/** From the menu to a match of the first level. */
	protected World startMatch() throws InterruptedException {
		startToMenu();
		toStageScreen();
		tapAndWaitFor(500, 430, "the match", game.gameScreen);
		return world();
	}

	/** The world of the match being played. */
	protected World world() {
		// The match keeps its world in a private field, so it is read by reflection.
		return DesktopRun.field(game.gameScreen, "world");
	}

	/** Holds a control of the match for a while, as a player does. */
	protected void hold(int[] control, long millis) throws InterruptedException {
		run.press(control[0], control[1]);
		Thread.sleep(millis);
		run.release(control[0], control[1]);
		// A short wait after the release, so the game thread sees it before the next press.
		Thread.sleep(50);
	}

	/** Holds a control until the condition holds; the game's speed decides how long that takes. */
	protected void holdUntil(int[] control, String what, BooleanSupplier condition) throws InterruptedException {
		run.press(control[0], control[1]);
		run.waitUntil(what, condition);
		run.release(control[0], control[1]);
		Thread.sleep(50);
	}

	protected void tap(int[] control) throws InterruptedException {
		run.tapAndSettle(control[0], control[1]);
	}
}
