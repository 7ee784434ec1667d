/*
 * Taps every control on the options screen and checks three things: the setting changes in memory,
 * settings.txt is rewritten with the new value, and a fresh start reads the values back.
 * waitForSaved polls the file by line index: 0 is sounds on or off, 1 is the sounds volume, 3 is
 * the music volume and 4 is the joypad arrows size.
 */
package com.calrenix.bomber.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.calrenix.bomber.DesktopGameTest;
import com.calrenix.bomber.DesktopRun;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class OptionsScreenTest extends DesktopGameTest {
	/** Stage units per centimetre on the 800x480 desktop window at 96 dpi. */
	private static final float UNITS_PER_CM = 96 / 2.54f;

	/** Waits until settings.txt holds that line, since the game thread writes it after the change. */
	private void waitForSaved(int index, String line) throws InterruptedException {
		run.waitUntil("settings.txt line " + index + " is " + line, () -> {
			try {
				// Lines are split only on "\r\n", so a file written with bare newlines reads as a
				// single line and the wait never succeeds.
				String[] lines = new String(Files.readAllBytes(new File(folder.getRoot(), "settings.txt").toPath()),
						StandardCharsets.UTF_8).split("\r\n");
				return lines.length > index && lines[index].equals(line);
			} catch (IOException e) {
				// A missing or unreadable file just means the value is not saved yet, so the wait
				// keeps polling rather than failing.
				return false;
			}
		});
	}

	@Test
	public void eachOptionTakesEffectIsSavedAtOnceAndIsReadAtTheNextStart() throws Exception {
		startToMenu();
		tapAndWaitFor(200, 270, "the options screen", game.optionsScreen);

		run.tap(200, 140);
		run.waitUntil("sounds are off", () -> !game.settings.sounds);
		waitForSaved(0, "false");
		// A second tap on the same spot toggles sounds back on, which leaves the later checks with
		// sounds enabled.
		run.tap(200, 140);
		run.waitUntil("sounds are on", () -> game.settings.sounds);
		waitForSaved(0, "true");

		// A quarter along the sounds slider.
		run.tap(105, 225);
		run.waitUntil("the sounds volume is 25", () -> game.settings.soundsVolume == 25f);
		waitForSaved(1, "25");

		run.tap(200, 260);
		run.waitUntil("music is off", () -> !game.settings.music);
		assertFalse(game.asset.titleMusic.isPlaying());
		run.tap(200, 260);
		run.waitUntil("music is on", () -> game.settings.music);
		assertTrue(game.asset.titleMusic.isPlaying());

		// Three quarters along the music slider.
		run.tap(295, 345);
		run.waitUntil("the music volume is 75", () -> game.settings.musicVolume == 75f);
		waitForSaved(3, "75");
		// Reads the music object's private volume: the setting of 75 on a 0 to 100 scale must
		// reach the player as 0.75.
		assertEquals(0.75f, (float) DesktopRun.field(game.asset.titleMusic, "volume"), 0.001f);

		// Halfway along the joypad slider, which runs from 1.25 to 12 cm.
		run.tap(600, 185);
		// The wait keys on hudBomb because both sizes are checked only once it has moved. Here the
		// bomb size ends up 0.5 below the arrows size.
		run.waitUntil("the joypad is resized", () -> game.settings.hudBomb > 6f);
		assertEquals(6.65f, game.settings.hudArrows, 0.001f);
		assertEquals(6.15f, game.settings.hudBomb, 0.001f);
		Image arrows = DesktopRun.field(game.optionsScreen, "arrows");
		// The arrows image is half the chosen size in stage units: 6.65 cm × 37.8 units/cm ÷ 2 ≈
		// 125.7.
		assertEquals(6.65f * UNITS_PER_CM / 2, arrows.width, 0.01f);
		// The saved line must match Float.toString of the live value exactly.
		waitForSaved(4, Float.toString(game.settings.hudArrows));

		tapAndWaitFor(200, 430, "the menu", game.menuScreen);
		// Stopping and starting again proves the checked values come from settings.txt rather than
		// from memory.
		run.stop();

		startToMenu();
		assertEquals(25f, game.settings.soundsVolume, 0f);
		assertEquals(75f, game.settings.musicVolume, 0f);
		assertEquals(6.65f, game.settings.hudArrows, 0.001f);
		assertEquals(6.15f, game.settings.hudBomb, 0.001f);
	}
}
