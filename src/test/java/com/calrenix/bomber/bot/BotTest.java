/*
 * Tests bots in two ways. In a live desktop match, the game thread is polled until some bot's bomb
 * is down; that bomb must be next to a block or a player, and two seconds later the bot must be
 * alive and outside any predicted blast. Worlds built offline from the first level check Bot's
 * free-cell search and its rule for when to bomb.
 */
package com.calrenix.bomber.bot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.calrenix.bomber.AndrombermanGame;
import com.calrenix.bomber.DesktopGameTest;
import com.calrenix.bomber.Settings;
import com.calrenix.bomber.gameelements.Andman;
import com.calrenix.bomber.gameelements.Block;
import com.calrenix.bomber.gameelements.Bomb;
import com.calrenix.bomber.gameelements.World;

import org.junit.Test;

public class BotTest extends DesktopGameTest {

	/**
	 * True when any of the four orthogonal neighbours of (x, y) holds a block, or someone as
	 * thereIsSomeOneAt reports it for owner.
	 */
	private static boolean nextToBlockOrPlayer(World world, Andman owner, float x, float y) {
		float[][] steps = { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } };
		for (float[] step : steps)
			if (world.thereIsBlockAt(x + step[0], y + step[1]) || world.thereIsSomeOneAt(owner, x + step[0], y + step[1]))
				return true;
		return false;
	}

	@Test
	public void inAMatchBotsDropBombsNextToBlocksAndWalkOutOfTheirReach() throws Exception {
		World world = startMatch();
		// A one-element array, so the lambda run on the game thread can hand back a second result
		// along with the bomb.
		boolean[] nextToSomething = new boolean[1];
		Bomb bomb = null;
		// Polls for up to 15 s, running each check on the game thread so the bomb list is never
		// read while the loop is changing it.
		for (long end = System.currentTimeMillis() + 15000; bomb == null && System.currentTimeMillis() < end;) {
			bomb = run.onGameThread(() -> {
				for (Bomb placed : world.getArrayBomb())
					if (placed.andman.bot) {
						nextToSomething[0] = nextToBlockOrPlayer(world, placed.andman, placed.getPosition().x,
								placed.getPosition().y);
						return placed;
					}
				return null;
			});
			Thread.sleep(50);
		}
		assertNotNull("no bot dropped a bomb", bomb);
		assertTrue(nextToSomething[0]);

		Andman bot = bomb.andman;
		// The bot's cell is its baricentre cut to integers; no bomb due within one full fuse may
		// reach that cell.
		Thread.sleep(2000);
		assertFalse(run.onGameThread(() -> bot.death || world.thereWillBeExplosionAt((int) bot.getBaricenterX(),
				(int) bot.getBaricenterY(), world.game.settings.timeBomb, bot)));
	}

	/** The first level with its blocks broken but one, the player on (1,9) and a bot on (13,1). */
	private World openLevel() {
		Gdx.files = new Files(folder.getRoot());
		AndrombermanGame game = new AndrombermanGame();
		game.settings = new Settings();
		World world = new World(game);
		world.loadLevel("levels/level0.txt");
		world.getArrayBlock().add(new Block(new Vector2(7, 5)));
		world.addPlayer();
		world.createAndMan(1, 3, true);
		return world;
	}

	@Test
	public void aBotPicksOnlyFreeCellsInLineThatNoBombWillReach() {
		World world = openLevel();
		Andman andman = world.getAndman(1);
		Bot bot = new Bot(andman, world);
		// The player's bomb on (13,3) will reach (13,2) but no cell of the bottom row.
		world.getArrayBomb().add(new Bomb(new Vector2(13, 3), world.getAndman(0), 3));

		Array<Vector2> free = bot.findFreeCell(13, 1);
		// Up to the bomb, and left along the row to the border.
		assertEquals(13, free.size);
		assertTrue(free.contains(new Vector2(13, 2), false));
		assertFalse(free.contains(new Vector2(13, 3), false));
		for (int i = 0; i < 30; i++) {
			// extractCell is checked over 30 draws, each of which must stay on the bottom row left
			// of the bot.
			Vector2 cell = bot.extractCell(bot.findFreeCell(13, 1), world.game.settings.timeBomb);
			assertEquals(1f, cell.y, 0f);
			assertTrue(cell.x >= 1 && cell.x <= 12);
		}
	}

	@Test
	public void aBotBombsOnlyNextToABlockOrAPlayer() {
		World world = openLevel();
		Bot bot = new Bot(world.getAndman(1), world);
		assertFalse(bot.canBreakSomething(13, 1));
		world.getArrayBlock().add(new Block(new Vector2(12, 1)));
		assertTrue(bot.canBreakSomething(13, 1));
		world.getArrayBlock().removeIndex(world.getArrayBlock().size - 1);
		world.getAndman(0).setPosition(new Vector2(13, 2));
		assertTrue(bot.canBreakSomething(13, 1));
	}
}
