package com.calrenix.bomber.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.calrenix.bomber.DesktopGameTest;
import com.calrenix.bomber.DesktopRun;
import com.calrenix.bomber.WorldRenderer;
import com.calrenix.bomber.gameelements.Andman;
import com.calrenix.bomber.gameelements.Block;
import com.calrenix.bomber.gameelements.Bonus;
import com.calrenix.bomber.gameelements.World;

import org.junit.Test;

public class GameScreenTest extends DesktopGameTest {

	@Test
	public void startGameBuildsTheSelectedLevelWithThePlayerTheBotsAndTheClock() throws Exception {
		World world = startMatch();
		// The first level is 15 cells wide.
		assertEquals(15, game.settings.WORLDWIDTH);
		Andman player = world.getAndman(game.settings.playerNumber);
		assertFalse(player.bot);
		assertEquals(0, player.color);
		// The position is copied on the game thread so it is not read mid-update.
		assertEquals(new Vector2(1, 9), run.onGameThread(() -> new Vector2(player.getPosition())));
		// One bot per spawn after the player's, each still near its spawn.
		float[][] spawns = { { 13, 1 }, { 13, 9 }, { 1, 1 } };
		for (int i = 1; i <= 3; i++) {
			Andman bot = world.getAndman(i);
			assertTrue(bot.bot);
			float[] spawn = spawns[i - 1];
			// Bots may already have moved, so any position within one cell of the spawn is
			// accepted.
			assertTrue(run.onGameThread(() -> Math.abs(bot.getPosition().x - spawn[0]) < 1
					&& Math.abs(bot.getPosition().y - spawn[1]) < 1));
		}
		// Blocks grow, but not on the free cells around a spawn.
		assertTrue(run.onGameThread(() -> world.getArrayBlock().size > 10 && !world.thereIsBlockAt(2, 9)
				&& !world.thereIsBlockAt(1, 7) && !world.thereIsBlockAt(12, 1)));

		// The clock counts down from the first level's 3 minutes, shown as minutes:seconds.
		long first = world.gameTime;
		// The match started less than 5 s ago, from 180000 ms.
		assertTrue(first > 175000 && first <= 180000);
		Thread.sleep(1000);
		// 800 of the 1000 ms must show on the clock, which leaves room for scheduling.
		assertTrue(world.gameTime < first - 800);
		WorldRenderer renderer = DesktopRun.field(game.gameScreen, "renderer");
		// Between 2:59 and 2:50 left, given how long the test has run, so only the first three
		// characters are fixed.
		assertEquals("2:5", renderer.convertTime(world.gameTime).substring(0, 3));
		// Seconds are padded to two digits: 65000 ms is 1:05.
		assertEquals("1:05", renderer.convertTime(65000));
		assertEquals("10:00", renderer.convertTime(600000));
		assertEquals("0:00", renderer.convertTime(0));
	}

	@Test
	public void theArrowsMoveThePlayerAndTheBombButtonDropsBombsThatBreakBlocksAndSetEachOtherOff()
			throws Exception {
		World world = startMatch();
		Andman player = world.getAndman(game.settings.playerNumber);
		// Blocks on (4,9) and (1,5); the one on (1,6) was broken and left a bomb bonus.
		run.onGameThread(() -> {
			for (Vector2 cell : new Vector2[] { new Vector2(4, 9), new Vector2(1, 5) })
				if (!world.thereIsBlockAt(cell.x, cell.y))
					world.getArrayBlock().add(new Block(cell));
			// Walks backwards so removeIndex does not skip the element after a removed one.
			for (int i = world.getArrayBlock().size - 1; i >= 0; i--)
				if (world.getArrayBlock().get(i).getPosition().equals(new Vector2(1, 6)))
					world.getArrayBlock().removeIndex(i);
			world.getArrayBonus().add(new Bonus(world, new Vector2(1, 6), 0));
			return null;
		});

		// The border stops the player at once.
		hold(UP, 300);
		hold(LEFT, 300);
		assertEquals(new Vector2(1, 9), run.onGameThread(() -> new Vector2(player.getPosition())));

		// Down the free column onto the bonus, where the block below stops the player.
		holdUntil(DOWN, "the player reaches the bonus", () -> player.getPosition().y < 6.1f);
		hold(DOWN, 300);
		assertEquals(1f, player.getPosition().x, 0f);
		assertEquals(6f, player.getPosition().y, 0.06f);
		assertEquals(2, player.bomb);
		assertEquals(0, (int) run.onGameThread(() -> world.getArrayBonus().size));

		// An arrow held by a second finger moves the player too, while the first finger is up.
		run.app.touchDown(UP[0], UP[1], 1);
		run.waitUntil("a second finger moves the player", () -> player.getPosition().y > 7f);
		run.app.touchUp(UP[0], UP[1], 1);

		// Back up, then right until the block on (4,9) stops the player on (3,9).
		holdUntil(UP, "the player is back on (1,9)", () -> player.getPosition().y > 8.9f);
		holdUntil(RIGHT, "the player reaches the block", () -> player.getPosition().x > 2.9f);
		hold(RIGHT, 300);
		// Stopped just short of x 3 by the block at (4,9).
		assertEquals(2.97f, player.getPosition().x, 0.03f);

		// A bomb on (3,9), one step left a second one on (2,9), then out of their reach.
		tap(BOMB);
		// Below x 2.4 the player's bomb lands on (2,9).
		holdUntil(LEFT, "the player is on (2,9)", () -> player.getPosition().x < 2.4f);
		tap(BOMB);
		assertTrue(run.onGameThread(() -> world.thereIsBombAt(3, 9) && world.thereIsBombAt(2, 9)));
		assertEquals(0, player.bomb);
		holdUntil(LEFT, "the player is on (1,9)", () -> player.getPosition().x < 1.1f);
		holdUntil(DOWN, "the player is on (1,7)", () -> player.getPosition().y < 7.4f);

		// The first bomb breaks the block on (4,9) and sets off the second one.
		run.waitUntil("both bombs explode", () -> player.bomb == 2);
		assertFalse(run.onGameThread(() -> world.thereIsBlockAt(4, 9) || world.thereIsBombAt(3, 9)
				|| world.thereIsBombAt(2, 9)));
		assertEquals(1, world.bombHighscore);
		assertTrue(world.blockHighscore >= 1);
		// 100 for the chained bomb plus 50 per broken block.
		assertEquals(100 + 50 * world.blockHighscore, world.highscore);
		assertFalse(player.death);
	}

	@Test
	public void thePauseMenuStopsTheMatchAndLeadsToOptionsRestartAndMenu() throws Exception {
		World world = startMatch();
		tap(PAUSE);
		assertFalse(world.gameRunning);
		long stopped = world.gameTime;
		Thread.sleep(600);
		// Paused, the clock does not move over 600 ms.
		assertEquals(stopped, world.gameTime);
		assertFalse(game.asset.battleMusic.isPlaying());

		// The options preview shows the paused match, and BACK returns to it.
		tapAndWaitFor(PAUSE_OPTIONS[0], PAUSE_OPTIONS[1], "the options screen", game.optionsScreen);
		Image preview = DesktopRun.field(game.optionsScreen, "screengame");
		assertSame(game.asset.screenShot, DesktopRun.field(preview, "region"));
		// (200, 430) is the options screen's BACK.
		tapAndWaitFor(200, 430, "the match", game.gameScreen);
		// Back from options, the same world continues; it is not rebuilt.
		assertSame(world, world());
		assertFalse(world.gameRunning);

		tap(PAUSE);
		assertTrue(world.gameRunning);
		Thread.sleep(300);
		assertTrue(world.gameTime < stopped);

		tap(PAUSE);
		tap(PAUSE_RESTART);
		// world() reads the field again; a restart puts a new World in it.
		run.waitUntil("a new match starts", () -> world() != world);
		assertTrue(world().gameRunning);

		tap(PAUSE);
		tapAndWaitFor(PAUSE_BACK[0], PAUSE_BACK[1], "the menu", game.menuScreen);
	}
}
