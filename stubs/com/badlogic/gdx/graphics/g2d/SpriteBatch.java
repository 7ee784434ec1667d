// Stand-in for the 2D engine (see README): the renderer is not rebuilt, so a batch draws nothing.
package com.badlogic.gdx.graphics.g2d;

public class SpriteBatch {
	public void begin() {
	}

	public void end() {
	}

	public void flush() {
	}

	public void setProjectionMatrix(float[] projection) {
	}

	/**
	 * No check here; the engine throws when draw comes before begin.
	 */
	public void draw(TextureRegion region, float x, float y, float width, float height) {
	}

	/** The batch holds nothing, so there is nothing to release. */
	public void dispose() {
	}
}
