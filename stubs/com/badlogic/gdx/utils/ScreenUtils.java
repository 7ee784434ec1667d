// Stand-in for the 2D engine (see README): nothing is drawn, so the captured frame is blank.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ScreenUtils {
	/** A capture of the frame, the size of the window. */
	public static TextureRegion getFrameBufferTexture() {
		int width = Gdx.graphics.getWidth(), height = Gdx.graphics.getHeight();
		return new TextureRegion(new Texture(width, height, Pixmap.Format.RGBA8888), 0, 0, width, height);
	}
}
