/*
 * Starts the game on the desktop backend in a fresh temporary folder and checks what create() does
 * with settings.txt. With no file, every asset but the screenshot is loaded and the defaults are
 * written. A saved file's values are read back, and an empty file is replaced by the defaults.
 * Title music plays on the menu only when the settings turn music on.
 */
package com.calrenix.bomber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class AndrombermanGameTest extends DesktopGameTest {
	/**
	 * As the second test reads them back, lines one to three and line five are sounds,
	 * soundsVolume, music and hudArrows; each line ends in CRLF.
	 */
	private static final String DEFAULTS = "true\r\n80\r\ntrue\r\n50\r\n2.5\r\n2.0\r\n";

	private File settingsFile() {
		return new File(folder.getRoot(), "settings.txt");
	}

	/**
	 * Waits only until create() sets the splash screen, not for the menu, so a test can look at
	 * the state right after create().
	 */
	private void startAndWaitForCreate() throws InterruptedException {
		run = new DesktopRun(folder.getRoot());
		game = run.game;
		run.waitForCreate();
	}

	@Test
	public void startsWithTheSplashThenTheMenuWithEveryAssetLoadedAndWritesDefaultSettings() throws Exception {
		startAndWaitForCreate();
		assertSame(game.splashScreen, game.getScreen());
		for (Field field : Asset.class.getFields())
			if (!field.getName().equals("screenShot"))
				assertNotNull(field.getName(), field.get(game.asset));
		assertEquals(DEFAULTS, new String(Files.readAllBytes(settingsFile().toPath()), StandardCharsets.UTF_8));

		run.waitForScreen("the menu", game.menuScreen);
		assertTrue(game.asset.titleMusic.isPlaying());
	}

	@Test
	public void savedSettingsWithSoundsAndMusicOffAreHonouredAtStart() throws Exception {
		Files.write(settingsFile().toPath(), "false\r\n30\r\nfalse\r\n20\r\n3.0\r\n2.5\r\n".getBytes(StandardCharsets.UTF_8));
		startAndWaitForCreate();
		assertFalse(game.settings.sounds);
		assertEquals(30f, game.settings.soundsVolume, 0f);
		assertFalse(game.settings.music);
		assertEquals(3.0f, game.settings.hudArrows, 0f);

		run.waitForScreen("the menu", game.menuScreen);
		assertFalse(game.asset.titleMusic.isPlaying());
	}

	@Test
	public void anEmptySettingsFileIsReplacedByTheDefaults() throws Exception {
		settingsFile().createNewFile();
		startAndWaitForCreate();
		assertTrue(game.settings.sounds);
		assertEquals(DEFAULTS, new String(Files.readAllBytes(settingsFile().toPath()), StandardCharsets.UTF_8));
	}
}
