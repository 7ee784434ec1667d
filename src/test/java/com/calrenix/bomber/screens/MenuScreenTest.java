/*
 * Taps the menu's three buttons. The first two each open a screen, and that screen's back button
 * returns to the menu with the title music still playing. The third button ends the game loop.
 */
package com.calrenix.bomber.screens;

import static org.junit.Assert.assertTrue;

import com.calrenix.bomber.DesktopGameTest;

import org.junit.Test;

public class MenuScreenTest extends DesktopGameTest {

	@Test
	public void playOptionsAndExitDoWhatTheySay() throws Exception {
		startToMenu();
		assertTrue(game.asset.titleMusic.isPlaying());

		tapAndWaitFor(200, 190, "the colour select screen", game.selectScreen);
		tapAndWaitFor(200, 430, "the menu", game.menuScreen);
		tapAndWaitFor(200, 270, "the options screen", game.optionsScreen);
		tapAndWaitFor(200, 430, "the menu", game.menuScreen);
		assertTrue(game.asset.titleMusic.isPlaying());

		run.tap(200, 350);
		assertTrue(run.loopEnded());
	}
}
