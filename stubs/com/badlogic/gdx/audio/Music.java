// Stand-in for the 2D engine (see README): there is no sound device, so music plays nothing, but it
// keeps its state, looping and volume.
package com.badlogic.gdx.audio;

public class Music {
	private boolean playing;
	private boolean looping;
	private float volume = 1;

	public void play() {
		playing = true;
	}

	public void pause() {
		playing = false;
	}

	public void stop() {
		playing = false;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}
}
