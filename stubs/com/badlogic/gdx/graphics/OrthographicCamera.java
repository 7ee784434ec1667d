// Stand-in for the 2D engine (see README): a 2D camera looking at position, viewportWidth by
// viewportHeight units, y up.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;

public class OrthographicCamera {
	public final Vector3 position = new Vector3();
	/** Handed to the batches, which draw nothing, so no matrix is kept in it. */
	public final float[] combined = new float[16];
	public float viewportWidth, viewportHeight;

	/** Shows width by height units with (0, 0) at the bottom left; yDown is always false here. */
	public void setToOrtho(boolean yDown, float width, float height) {
		viewportWidth = width;
		viewportHeight = height;
		position.set(width / 2, height / 2, 0);
	}

	/** unproject reads position and the viewport as they stand, so there is nothing to update. */
	public void update() {
	}

	/** Turns window pixels (y down) into camera units (y up). */
	public void unproject(Vector3 screenCoords) {
		screenCoords.x = position.x - viewportWidth / 2 + screenCoords.x * viewportWidth / Gdx.graphics.getWidth();
		// The engine flips y as height - y - 1; this stub drops the - 1.
		screenCoords.y = position.y - viewportHeight / 2
				+ (Gdx.graphics.getHeight() - screenCoords.y) * viewportHeight / Gdx.graphics.getHeight();
	}
}
