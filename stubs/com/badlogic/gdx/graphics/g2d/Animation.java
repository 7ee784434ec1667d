// Stand-in for the 2D engine (see README): frames shown one after another, each for frameDuration seconds.
package com.badlogic.gdx.graphics.g2d;

public class Animation {
	private final float frameDuration;
	private final TextureRegion[] keyFrames;

	public Animation(float frameDuration, TextureRegion... keyFrames) {
		this.frameDuration = frameDuration;
		this.keyFrames = keyFrames;
	}

	/** The frame at stateTime seconds: a looping animation starts over, else it holds its last frame. */
	public TextureRegion getKeyFrame(float stateTime, boolean looping) {
		int frame = (int) (stateTime / frameDuration);
		frame = looping ? frame % keyFrames.length : Math.min(frame, keyFrames.length - 1);
		return keyFrames[frame];
	}
}
