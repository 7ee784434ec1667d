// Stand-in for the 2D engine (see README): an image that regions are cut from; nothing samples it.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

public class Texture {
	public enum TextureFilter {
		Nearest, Linear
	}

	private final Pixmap pixmap;

	public Texture(FileHandle file) {
		pixmap = new Pixmap(file);
	}

	public Texture(int width, int height, Pixmap.Format format) {
		pixmap = new Pixmap(width, height, format);
	}

	/** Nothing draws, so the filter changes nothing. */
	public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
	}

	/** Copies the pixmap into the texture with its top left corner at (x, y). */
	public void draw(Pixmap pixmap, int x, int y) {
		this.pixmap.drawPixmap(pixmap, x, y);
	}

	public void dispose() {
		pixmap.dispose();
	}

	public int getWidth() {
		return pixmap.getWidth();
	}

	public int getHeight() {
		return pixmap.getHeight();
	}
}
