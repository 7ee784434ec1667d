package com.calrenix.bomber.gameelements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.calrenix.bomber.AndrombermanGame;
import com.calrenix.bomber.Settings;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WorldLevelTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private AndrombermanGame game;
	private World world;

	@Before
	public void setUp() {
		Gdx.files = new Files(folder.getRoot());
		game = new AndrombermanGame();
		game.settings = new Settings();
		world = new World(game);
	}

	@Test
	public void loadLevelReadsSizeTimeBotsCellsAndSpawnsOfAShippedLevel() {
		assertTrue(world.loadLevel("levels/level1.txt"));
		assertEquals(13, game.settings.WORLDWIDTH);
		assertEquals(9, game.settings.WORLDHEIGHT);
		assertEquals(120000, game.settings.gameTime);
		assertEquals(1, game.settings.botNumber);

		// The frame (2*13 + 2*7 cells) and a pillar on every second cell inside (5 x 3).
		assertEquals(55, world.getArrayBorder().size);
		// The top row of the file is y = 8; its second row holds the top-left floor corner.
		assertTrue(world.getArrayBorder().contains(new Border(new Vector2(0, 8), 0), false));
		assertTrue(world.getArrayBorder().contains(new Border(new Vector2(2, 6), 0), false));
		assertEquals(2, backgroundAt(1, 7).type);
		assertEquals(5, backgroundAt(11, 1).type);

		// Blocks grow only on '-' cells, never on the free cells around a spawn.
		world.generateBlocks();
		for (Block block : world.getArrayBlock()) {
			assertEquals(1, backgroundAt(block.getPosition().x, block.getPosition().y).type);
			assertFalse(block.getPosition().equals(new Vector2(3, 7)));
			assertFalse(block.getPosition().equals(new Vector2(1, 5)));
		}

		world.addPlayer();
		world.addBot(game.settings.botNumber);
		assertEquals(new Vector2(1, 7), world.getAndman(0).getPosition());
		assertEquals(new Vector2(11, 1), world.getAndman(1).getPosition());
	}

	@Test
	public void aMissingLevelFileIsReported() {
		assertFalse(world.loadLevel("levels/level99.txt"));
	}

	private Border backgroundAt(float x, float y) {
		for (Border border : world.getArrayBackground())
			if (border.getPosition().equals(new Vector2(x, y)))
				return border;
		throw new AssertionError("No floor at " + x + "," + y);
	}
}
