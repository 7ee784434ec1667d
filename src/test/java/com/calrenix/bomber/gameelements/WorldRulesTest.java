package com.calrenix.bomber.gameelements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.calrenix.bomber.AndrombermanGame;
import com.calrenix.bomber.Settings;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The shipped levels as loadLevel reads them, and the rules of a match played on the first one with
 * no blocks and the player on (1,9).
 */
public class WorldRulesTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private AndrombermanGame game;
	private World world;
	private Andman player;

	@Before
	public void setUp() {
		Gdx.files = new Files(folder.getRoot());
		game = new AndrombermanGame();
		game.settings = new Settings();
		world = new World(game);
		// No blocks are generated, so the first level starts empty.
		world.loadLevel("levels/level0.txt");
		world.addPlayer();
		player = world.getAndman(0);
	}

	@Test
	public void loadLevelReadsSizeTimeBotsCellsAndSpawnsOfAShippedLevel() {
		World level = new World(game);
		assertTrue(level.loadLevel("levels/level1.txt"));
		// Loading a level rewrites the size held in the game's settings, which every World of this
		// game shares.
		assertEquals(13, game.settings.WORLDWIDTH);
		assertEquals(9, game.settings.WORLDHEIGHT);
		// The clock starts from the level's time limit, not the one the world was made with.
		assertEquals(120000, level.gameTime);
		assertEquals(1, game.settings.botNumber);

		// The frame (2*13 + 2*7 cells) and a pillar on every second cell inside (5 x 3).
		assertEquals(55, level.getArrayBorder().size);
		// The top row of the file is y = 8; its second row holds the top-left floor corner.
		assertTrue(level.getArrayBorder().contains(new Border(new Vector2(0, 8), 0), false));
		// (2,6) is a pillar: the second cell inside from both the left and the top.
		assertTrue(level.getArrayBorder().contains(new Border(new Vector2(2, 6), 0), false));
		assertEquals(2, backgroundAt(level, 1, 7).type);
		assertEquals(5, backgroundAt(level, 11, 1).type);

		// Blocks grow only on '-' cells, never on the free cells around a spawn.
		level.generateBlocks();
		for (Block block : level.getArrayBlock()) {
			assertEquals(1, backgroundAt(level, block.getPosition().x, block.getPosition().y).type);
			// (3,7) and (1,5) are two cells from the player's spawn (1,7), and they are still kept
			// free.
			assertFalse(block.getPosition().equals(new Vector2(3, 7)));
			assertFalse(block.getPosition().equals(new Vector2(1, 5)));
		}

		level.addPlayer();
		level.addBot(game.settings.botNumber);
		assertEquals(new Vector2(1, 7), level.getAndman(0).getPosition());
		assertEquals(new Vector2(11, 1), level.getAndman(1).getPosition());
	}

	@Test
	public void aMissingLevelFileIsReported() {
		// A missing file is reported by returning false.
		assertFalse(world.loadLevel("levels/level99.txt"));
	}

	private static Border backgroundAt(World world, float x, float y) {
		for (Border border : world.getArrayBackground())
			if (border.getPosition().equals(new Vector2(x, y)))
				return border;
		throw new AssertionError("No floor at " + x + "," + y);
	}

	/** A bomb placed in the world, burning its fuse. */
	private Bomb bomb(float x, float y, Andman owner, int flame) {
		Bomb bomb = new Bomb(new Vector2(x, y), owner, flame);
		world.getArrayBomb().add(bomb);
		return bomb;
	}

	private Set<String> explosions() {
		Set<String> cells = new HashSet<String>();
		for (Explosion explosion : world.getArrayExplosion())
			cells.add((int) explosion.getPosition().x + "," + (int) explosion.getPosition().y + ":" + explosion.animationID);
		return cells;
	}

	@Test
	public void blastArmsStopAtBordersAndEndOnTheFirstBlockWhichBreaks() {
		world.getArrayBlock().add(new Block(new Vector2(5, 9)));
		world.getArrayBlock().add(new Block(new Vector2(6, 9)));
		// Flame 3 from (3,9): the left arm stops at x 1 against the border, the right arm ends on
		// the block at x 5, and the down arm runs y 8 to 6.
		world.explodeBomb(0, new Bomb(new Vector2(3, 9), player, 3));

		// Centre, left arm to the border, right arm ending on the first block, up into the border
		// at once, and a full arm down with its end piece.
		Set<String> expected = new HashSet<String>();
		for (String cell : new String[] { "3,9:3", "2,9:5", "1,9:5", "4,9:5", "5,9:6", "3,8:1", "3,7:1", "3,6:2" })
			expected.add(cell);
		assertEquals(expected, explosions());

		// The blast takes effect on update: only the first block breaks, and the one behind it at
		// x 6 stays.
		world.update(0.02f);
		assertFalse(world.thereIsBlockAt(5, 9));
		assertTrue(world.thereIsBlockAt(6, 9));
		// The player stood in its own blast: it dies, for no points.
		assertTrue(player.death);
		// 50 points for the one block.
		assertEquals(50, world.highscore);
		assertEquals(1, world.blockHighscore);
		assertEquals(0, world.andmanHighscore);
	}

	@Test
	public void theLocalPlayersBlastScoresForPlayersBombsAndBonusesAndSetsOffOtherBombs() {
		world.createAndMan(1, 2, false);
		Andman other = world.getAndman(1);
		other.setPosition(new Vector2(2, 9));
		// This bomb sits at (4,9), one cell right of the blast centre, inside flame 1.
		Bomb othersBomb = bomb(4, 9, other, 1);
		Bonus hit = new Bonus(world, new Vector2(3, 8), 0);
		// Made hittable. The fresh bonus keeps its immunity.
		hit.immune = false;
		Bonus fresh = new Bonus(world, new Vector2(5, 9), 1);
		world.getArrayBonus().add(hit);
		world.getArrayBonus().add(fresh);
		// Out of the blast, so only the other player dies.
		player.setPosition(new Vector2(7, 7));

		world.explodeBomb(0, new Bomb(new Vector2(3, 9), player, 1));
		world.update(0.02f);

		assertTrue(other.death);
		assertFalse(world.getArrayBomb().contains(othersBomb, true));
		// The chained bomb went off in the same frame; its blast reaches the fresh bonus, which
		// is still immune.
		assertTrue(world.thereIsExplosionAt(5, 9));
		// A second update lets the chained blast act on the fresh bonus.
		world.update(0.02f);
		assertTrue(world.thereIsBonusAt(5, 9));
		assertFalse(world.thereIsBonusAt(3, 8));
		// 5000 for the other player, 100 for the chained bomb and 200 for the bonus.
		assertEquals(5000 + 100 + 200, world.highscore);
		assertEquals(1, world.andmanHighscore);
		assertEquals(1, world.bombHighscore);
		assertEquals(1, world.bonusHighscore);
	}

	@Test
	public void dangerIsPredictedAlongABombsArmsUpToTheFirstBlockForBombsDueInTime() {
		world.getArrayBlock().add(new Block(new Vector2(5, 9)));
		bomb(3, 9, player, 2);
		// Due is the default fuse, the time at which this freshly placed bomb goes off.
		int due = game.settings.timeBomb;
		assertTrue(world.thereWillBeExplosionAt(3, 9, due, player));
		assertTrue(world.thereWillBeExplosionAt(4, 9, due, player));
		// Flame 2 from (3,9) reaches (1,9) on the left and (3,7) below, but not the block at (5,9)
		// or (3,6), three cells down.
		assertTrue(world.thereWillBeExplosionAt(1, 9, due, player));
		assertTrue(world.thereWillBeExplosionAt(3, 7, due, player));
		assertFalse(world.thereWillBeExplosionAt(5, 9, due, player));
		assertFalse(world.thereWillBeExplosionAt(3, 6, due, player));
		// A bomb due later than the time asked about is no danger yet.
		assertFalse(world.thereWillBeExplosionAt(4, 9, due - 1, player));
		// A blast already burning is.
		world.getArrayExplosion().add(new Explosion(world, new Vector2(7, 7), 3, player));
		// An explosion already on a cell counts even when asked about time 0.
		assertTrue(world.thereWillBeExplosionAt(7, 7, 0, player));
	}

	@Test
	public void eachBonusGivesItsEffectToWhoeverWalksOntoIt() {
		// Each bonus is put on the player's cell (1,9), and one update lets the player take it
		// before the next is added.
		for (int type : new int[] { 0, 1, 2, 2 }) {
			world.getArrayBonus().add(new Bonus(world, new Vector2(1, 9), type));
			world.updateAndMan(0.02f);
		}
		assertEquals(0, world.getArrayBonus().size);
		assertEquals(2, player.bomb);
		assertEquals(2, player.flame);
		// Speed doubles once, from the base speed only.
		assertEquals(4f, player.SPEED, 0f);
		world.getArrayBonus().add(new Bonus(world, new Vector2(1, 9), 3));
		world.updateAndMan(0.02f);
		assertEquals(15, player.flame);
	}

	@Test
	public void theClockEndsTheMatchAtZero() throws InterruptedException {
		// The first call sets the clock's reference. With only 30 ms left, the 50 ms of sleep
		// takes the clock past zero.
		world.updateTime();
		Thread.sleep(50);
		world.gameTime = 30;
		world.updateTime();
		assertTrue(world.gameTime <= 0);
		assertFalse(world.gameRunning);
		assertTrue(world.finished);
		assertEquals(4, player.animationId);
	}
}
