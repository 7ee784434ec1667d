/*
 * Plays matches to their end and checks the result screen: its completed flag, the texts of its
 * labels, the score files it writes in the local folder, and where its buttons lead. waitForResult
 * polls until the current screen is a WinLoseScreen, then waits another 100 ms before returning
 * it. localFile returns null for a file that does not exist, so a test can tell an unwritten score
 * from a written one.
 */
package com.calrenix.bomber.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.calrenix.bomber.DesktopGameTest;
import com.calrenix.bomber.DesktopRun;
import com.calrenix.bomber.gameelements.Andman;
import com.calrenix.bomber.gameelements.Explosion;
import com.calrenix.bomber.gameelements.World;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class WinLoseScreenTest extends DesktopGameTest {
	/**
	 * Tap points in window pixels for the result screen's two buttons.
	 */
	private static final int[] REPLAY_OR_NEXT = { 540, 430 }, MAIN_MENU = { 200, 430 };

	private WinLoseScreen waitForResult() throws InterruptedException {
		run.waitUntil("the result screen shows", () -> game.getScreen() instanceof WinLoseScreen);
		Thread.sleep(100);
		return (WinLoseScreen) game.getScreen();
	}

	private List<String> texts(WinLoseScreen result) {
		List<String> texts = new ArrayList<String>();
		// Walks only the stage's top-level actor list, so a Label nested inside a group would not
		// be collected.
		List<Actor> actors = DesktopRun.field(DesktopRun.field(result, "stage"), "actors");
		for (Actor actor : actors)
			if (actor instanceof Label)
				texts.add(DesktopRun.field(actor, "text").toString());
		return texts;
	}

	private String localFile(String name) throws Exception {
		File file = new File(folder.getRoot(), name);
		return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
	}

	@Test
	public void standingOnItsOwnBombThePlayerLosesAndReplaysTheLevel() throws Exception {
		World world = startMatch();
		Andman player = world.getAndman(game.settings.playerNumber);
		// The player drops a bomb without moving, so its own blast ends the match.
		tap(BOMB);
		run.waitUntil("the player dies and the match ends", () -> player.death && world.finished);
		// 'you lose' shows for two seconds before the result screen.
		Thread.sleep(1000);
		// One second after the match ends the game screen still shows, so the result screen must
		// not appear at once.
		assertTrue(game.getScreen() instanceof GameScreen);
		WinLoseScreen result = waitForResult();
		assertFalse(DesktopRun.field(result, "completed"));
		List<String> texts = texts(result);
		assertTrue(texts.contains("you lose"));
		assertTrue(texts.contains("highscore: 0"));
		assertTrue(texts.contains("Enemies killed: 0"));
		// A loss writes no score file for the level.
		assertEquals(null, localFile("level0.txt"));

		// After a loss the same button replays level 0 in a new world, with a living player and
		// all four figures.
		tapAndWaitFor(REPLAY_OR_NEXT[0], REPLAY_OR_NEXT[1], "the match", game.gameScreen);
		assertNotSame(world, world());
		assertEquals(0, game.settings.selectedLevel);
		assertFalse(world().getAndman(game.settings.playerNumber).death);
		assertEquals(4, world().getArrayAndMan().size());
	}

	@Test
	public void lastOneStandingThePlayerWinsSavesTheScoreAndGoesOnToTheNextLevel() throws Exception {
		World world = startMatch();
		// The player's blasts catch the three bots where they stand.
		run.onGameThread(() -> {
			Andman player = world.getAndman(game.settings.playerNumber);
			for (Andman bot : world.getArrayAndMan().values())
				if (bot.bot)
					world.getArrayExplosion().add(new Explosion(world, new Vector2((int) (bot.getPosition().x + 0.5f),
							(int) (bot.getPosition().y + 0.5f)), 3, player));
			return null;
		});
		WinLoseScreen result = waitForResult();
		assertTrue(DesktopRun.field(result, "completed"));
		List<String> texts = texts(result);
		assertTrue(texts.contains("you win"));
		assertTrue(texts.contains("highscore: 15000"));
		assertTrue(texts.contains("Enemies killed: 3"));
		assertEquals("15000", localFile("level0.txt"));
		// A win writes the score to level0.txt and also creates level1.txt holding 0.
		assertEquals("0", localFile("level1.txt"));

		// The next level's clock starts from its own time limit.
		tapAndWaitFor(REPLAY_OR_NEXT[0], REPLAY_OR_NEXT[1], "the match", game.gameScreen);
		assertEquals(1, game.settings.selectedLevel);
		assertEquals(13, game.settings.WORLDWIDTH);
		// Level 2's limit is 2:00, so its clock starts at 120000 ms. The lower bound allows up to
		// 5 s to pass before the check.
		assertTrue(world().gameTime > 115000 && world().gameTime <= 120000);
		// Level 2 has one opponent, so the match holds two figures.
		assertEquals(2, world().getArrayAndMan().size());
	}

	@Test
	public void aStoredHighScoreIsReplacedOnlyByAHigherOne() throws Exception {
		Files.write(new File(folder.getRoot(), "level0.txt").toPath(), "20000".getBytes(StandardCharsets.UTF_8));
		World world = startMatch();
		run.onGameThread(() -> {
			// Setting highscore and showing a result screen directly skips having to play the
			// match.
			world.highscore = 15000;
			game.setScreen(new WinLoseScreen(world, game, true));
			return null;
		});
		// 15000 is below the stored 20000, so the file keeps its value and level1.txt is not
		// created.
		assertEquals("20000", localFile("level0.txt"));
		assertEquals(null, localFile("level1.txt"));
		run.onGameThread(() -> {
			world.highscore = 25000;
			game.setScreen(new WinLoseScreen(world, game, true));
			return null;
		});
		// 25000 beats the stored 20000, so it replaces it.
		assertEquals("25000", localFile("level0.txt"));

		tapAndWaitFor(MAIN_MENU[0], MAIN_MENU[1], "the menu", game.menuScreen);
	}
}
