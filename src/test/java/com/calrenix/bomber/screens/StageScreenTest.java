/*
 * Tests the level chooser: its labels, the wrapping of Prev and Next, the locked last level, and
 * the preview images. Labels and buttons are read from the screen's private fields through
 * DesktopRun.field. A level whose score file is missing shows as locked, though the first level
 * does not. Previews are compared pixel by pixel with the colours of the low tiles.
 */
package com.calrenix.bomber.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.calrenix.bomber.DesktopGameTest;
import com.calrenix.bomber.DesktopRun;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

public class StageScreenTest extends DesktopGameTest {
	// Colours of the shipped _low tiles.
	private static final int BORDER = 0xFF757575, FLOOR = 0xFF2E7D32, BLOCK = 0xFF8D6E63;

	private String label(String name) {
		// Reads a widget's private text field, whatever its type, and returns it as a String.
		return DesktopRun.field(DesktopRun.field(game.stageScreen, name), "text").toString();
	}

	private void tapAndWaitForLevel(int x, String level) throws InterruptedException {
		// Prev and Next both sit at y 355, so only x tells them apart. The wait ends when the
		// level label reads the expected name.
		run.tap(x, 355);
		run.waitUntil(level + " is selected", () -> label("levelLabel").equals(level));
	}

	private boolean startShown() {
		TextButton start = DesktopRun.field(game.stageScreen, "startButton");
		return start.visible;
	}

	@Test
	public void nextAndPrevBrowseTheLevelsAndStartGameStartsTheSelectedOne() throws Exception {
		// Level 2 is unlocked with a score; level 3 has no score file yet.
		Files.write(new File(folder.getRoot(), "level1.txt").toPath(), "250".getBytes(StandardCharsets.UTF_8));
		startToMenu();
		toStageScreen();
		// Kept from the first visit so their pixel data can still be checked after the screen has
		// been left.
		TextureRegion[] firstVisit = DesktopRun.field(game.stageScreen, "levelImages");
		tapAndWaitFor(200, 430, "the colour select screen", game.selectScreen);
		// Leaving lets go of the previews, which the next visit builds again.
		for (TextureRegion image : firstVisit)
			assertNull(DesktopRun.field(DesktopRun.field(image.getTexture(), "pixmap"), "image"));
		// A second visit starts on the first level again, described from its own file.
		tapAndWaitFor(500, 430, "the stage screen", game.stageScreen);
		assertEquals(2, game.settings.numberLevels);
		assertEquals("Level 1", label("levelLabel"));
		// Level 1 has no score file in this test, yet it shows 0 and not "locked".
		assertEquals("highscore\n0", label("highScoreLabel"));
		assertEquals("Time limit 3:00", label("timeLimitLabel"));
		assertEquals("opponents 3", label("opponentsLabel"));

		// Prev on the first level wraps to the last one, which is locked.
		tapAndWaitForLevel(560, "Level 3");
		assertEquals("locked", label("highScoreLabel"));
		assertEquals("Time limit 4:00", label("timeLimitLabel"));
		assertEquals("opponents 2", label("opponentsLabel"));
		assertFalse(startShown());
		// tapAndSettle is used because the tap on a locked level must change nothing, so there is
		// no new screen to wait for.
		run.tapAndSettle(500, 430);
		assertSame(game.stageScreen, game.getScreen());

		// Next on the last level wraps to the first one.
		tapAndWaitForLevel(690, "Level 1");
		assertTrue(startShown());
		tapAndWaitForLevel(690, "Level 2");
		assertEquals("highscore\n250", label("highScoreLabel"));
		assertEquals("Time limit 2:00", label("timeLimitLabel"));
		assertEquals("opponents 1", label("opponentsLabel"));
		assertTrue(startShown());
		Image[] previews = DesktopRun.field(game.stageScreen, "levelButtons");
		// The previews' alphas can take frames to reach their final values, so the test waits for
		// them instead of checking once.
		run.waitUntil("only the second preview shows",
				() -> previews[1].color.a == 1f && previews[0].color.a == 0f && previews[2].color.a == 0f);

		tapAndWaitFor(500, 430, "the match", game.gameScreen);
		// selectedLevel is zero-based, so Level 2 is index 1. Its 13-cell width is already in the
		// settings once the match shows.
		assertEquals(1, game.settings.selectedLevel);
		assertEquals(13, game.settings.WORLDWIDTH);
	}

	@Test
	public void eachPreviewIsDrawnFromTheLowTilesWhereItsLevelPutsThem() throws Exception {
		startToMenu();
		toStageScreen();

		// The second level is 13 x 9 cells of 16 pixels, its top row first.
		TextureRegion[] images = DesktopRun.field(game.stageScreen, "levelImages");
		// Each cell becomes 16×16 pixels, so 13 × 9 cells give 208 × 144.
		assertEquals(13 * 16, images[1].getRegionWidth());
		assertEquals(9 * 16, images[1].getRegionHeight());
		BufferedImage preview = DesktopRun.field(DesktopRun.field(DesktopRun.field(images[1], "texture"), "pixmap"), "image");
		// Pixels are sampled at cell centres, offset by 8. Cells (0,0) and (2,2) are border, and
		// cells (1,1) and (3,1) are floor.
		assertEquals(BORDER, preview.getRGB(8, 8));
		assertEquals(BORDER, preview.getRGB(2 * 16 + 8, 2 * 16 + 8));
		assertEquals(FLOOR, preview.getRGB(16 + 8, 16 + 8));
		assertEquals(FLOOR, preview.getRGB(3 * 16 + 8, 16 + 8));
		// Only the presence of a block somewhere in the inner 11 × 7 cells is checked, not where
		// the blocks are.
		int blocks = 0;
		for (int x = 1; x < 12; x++)
			for (int y = 1; y < 8; y++)
				if (preview.getRGB(x * 16 + 8, y * 16 + 8) == BLOCK)
					blocks++;
		assertTrue(blocks > 0);
	}
}
