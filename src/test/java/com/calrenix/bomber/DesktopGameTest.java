package com.calrenix.bomber;

import com.badlogic.gdx.Screen;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/** Base of the tests that run the game through the desktop backend in a fresh working folder. */
public abstract class DesktopGameTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	protected DesktopRun run;
	protected AndrombermanGame game;

	@After
	public void stopGame() throws InterruptedException {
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
		tapAndWaitFor(200, 190, "the colour select screen", game.selectScreen);
		tapAndWaitFor(500, 430, "the stage screen", game.stageScreen);
	}
}
