/*
 * Saves a Settings object to a local settings.txt in a temporary folder, loads it into a fresh
 * one, and checks that each field comes back, with the volumes cut to whole numbers.
 */
package com.calrenix.bomber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SettingsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void savedSettingsAreReadBackFromTheLocalFile() {
		// Gdx.files is static; pointing it at the temporary folder makes local("settings.txt")
		// resolve there for both the save and the load.
		Gdx.files = new Files(folder.getRoot());
		FileHandle file = Gdx.files.local("settings.txt");
		Settings saved = new Settings();
		saved.sounds = false;
		saved.soundsVolume = 37.9f;
		saved.music = false;
		saved.musicVolume = 12f;
		saved.hudArrows = 3.1f;
		saved.hudBomb = 2.6f;
		saved.saveSettings(file);

		Settings loaded = new Settings();
		loaded.loadSettings(Gdx.files.local("settings.txt"));

		assertFalse(loaded.sounds);
		// Volumes are stored as whole numbers.
		assertEquals(37f, loaded.soundsVolume, 0f);
		assertFalse(loaded.music);
		assertEquals(12f, loaded.musicVolume, 0f);
		assertEquals(3.1f, loaded.hudArrows, 0f);
		assertEquals(2.6f, loaded.hudBomb, 0f);
	}
}
