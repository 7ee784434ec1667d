// Stand-in for the 2D engine (see README): the renderer is not rebuilt, so a font draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;

public class BitmapFont {
	public enum HAlignment {
		LEFT, CENTER, RIGHT
	}

	/** The font file is read, so that a missing one fails here as it does in the engine. */
	public BitmapFont(FileHandle fontFile, boolean flip) {
		// Only the font file is read; the page image it names is not loaded.
		fontFile.readString();
	}

	public void setScale(float scale) {
	}

	public void setColor(Color color) {
	}

	public void draw(SpriteBatch batch, CharSequence text, float x, float y) {
	}

	public void drawWrapped(SpriteBatch batch, CharSequence text, float x, float y, float wrapWidth,
			HAlignment alignment) {
	}
}
