/*
 * Checks that a Bomb's fuse burns only while update is called: a 300 ms fuse has not gone off
 * after 150 ms of frames but has after 450 ms, and a long gap between two frames does not set it
 * off.
 */
package com.calrenix.bomber.gameelements;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.calrenix.bomber.AndrombermanGame;
import com.calrenix.bomber.Settings;

import org.junit.Test;

public class BombTest {

	private Bomb newBomb(int fuseMillis) {
		AndrombermanGame game = new AndrombermanGame();
		game.settings = new Settings();
		Andman owner = new Andman(0, 0, new Vector2(1, 1), false, new World(game));
		owner.timeBomb = fuseMillis;
		return new Bomb(new Vector2(1, 1), owner, owner.flame);
	}

	/**
	 * Calls update with 0.01 s about every 10 ms of wall clock for the given time, so the frames
	 * run close together in real time.
	 */
	private void runFrames(Bomb bomb, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			bomb.update(0.01f);
			Thread.sleep(10);
		}
	}

	@Test
	public void bombExplodesWhenItsFuseHasBurnedThroughFrames() throws InterruptedException {
		Bomb bomb = newBomb(300);
		runFrames(bomb, 150);
		assertFalse(bomb.explodeBomb);
		runFrames(bomb, 300);
		assertTrue(bomb.explodeBomb);
	}

	@Test
	public void fuseStandsStillWhileNoFrameRuns() throws InterruptedException {
		Bomb bomb = newBomb(300);
		bomb.update(0.01f);
		// A pause of more than 500 ms between frames does not burn the fuse.
		Thread.sleep(700);
		bomb.update(0.01f);
		assertFalse(bomb.explodeBomb);
	}
}
