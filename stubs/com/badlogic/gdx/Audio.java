// Stand-in for the 2D engine (see README): there is no sound device, so sounds and music play nothing.
package com.badlogic.gdx;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

public class Audio {
	public Sound newSound(FileHandle file) {
		checkExists(file);
		return new Sound();
	}

	public Music newMusic(FileHandle file) {
		checkExists(file);
		return new Music();
	}

	/** A missing file fails at load time, as it does in the engine. */
	private void checkExists(FileHandle file) {
		if (!file.exists())
			throw new RuntimeException("File not found: " + file);
	}
}
