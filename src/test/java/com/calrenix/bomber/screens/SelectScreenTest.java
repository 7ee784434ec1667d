/*
 * Taps the figures on the colour select screen and checks the colour index each one stores,
 * starting from 0. The last pick then has to survive a trip back to the menu. It must also become
 * the colour of the player's figure in the match that starts next.
 */
package com.calrenix.bomber.screens;

import static org.junit.Assert.assertEquals;

import com.calrenix.bomber.DesktopGameTest;
import com.calrenix.bomber.DesktopRun;
import com.calrenix.bomber.gameelements.World;

import org.junit.Test;

public class SelectScreenTest extends DesktopGameTest {

	@Test
	public void aTappedFigureIsTheColourThePlayerWearsInTheNextMatch() throws Exception {
		startToMenu();
		tapAndWaitFor(200, 190, "the colour select screen", game.selectScreen);
		assertEquals(0, game.settings.playerColorChoosen);

		run.tap(490, 240);
		run.waitUntil("red is picked", () -> game.settings.playerColorChoosen == 3);
		run.tap(670, 240);
		run.waitUntil("black is picked", () -> game.settings.playerColorChoosen == 1);
		run.tap(310, 240);
		run.waitUntil("blue is picked", () -> game.settings.playerColorChoosen == 2);

		// BACK and back again keep the choice.
		tapAndWaitFor(200, 430, "the menu", game.menuScreen);
		toStageScreen();
		tapAndWaitFor(500, 430, "the match", game.gameScreen);
		World world = DesktopRun.field(game.gameScreen, "world");
		// The world is read from the game screen's private field. The player is found by
		// playerNumber, so its colour must be the stored 2.
		assertEquals(2, world.getAndman(game.settings.playerNumber).color);
	}
}
