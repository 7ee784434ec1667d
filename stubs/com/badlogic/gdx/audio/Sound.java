// Stand-in for the 2D engine (see README): there is no sound device, so a sound plays nothing.
package com.badlogic.gdx.audio;

public class Sound {
	/** Returns the id of the played instance. */
	public long play(float volume) {
		// Always 0 here.
		return 0;
	}
}
