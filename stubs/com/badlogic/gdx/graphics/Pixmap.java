// Stand-in for the 2D engine (see README): an image in memory.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

public class Pixmap {
	public enum Format {
		RGBA8888
	}

	BufferedImage image;

	public Pixmap(FileHandle file) {
		try (InputStream in = file.read()) {
			BufferedImage read = ImageIO.read(in);
			if (read == null)
				throw new RuntimeException("Not an image: " + file);
			image = new BufferedImage(read.getWidth(), read.getHeight(), BufferedImage.TYPE_INT_ARGB);
			image.getGraphics().drawImage(read, 0, 0, null);
		} catch (IOException e) {
			throw new RuntimeException("Error reading image: " + file, e);
		}
	}

	public Pixmap(int width, int height, Format format) {
		image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
	}

	public Format getFormat() {
		// Always RGBA8888 here, whatever was asked for or loaded; the engine gives the pixmap's
		// actual format.
		return Format.RGBA8888;
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	/** Draws the other pixmap with its top left corner at (x, y), y down. */
	public void drawPixmap(Pixmap pixmap, int x, int y) {
		Graphics2D graphics = image.createGraphics();
		graphics.drawImage(pixmap.image, x, y, null);
		graphics.dispose();
	}

	/** Lets go of the image; a disposed pixmap is not used again. */
	public void dispose() {
		image = null;
	}
}
