// Stand-in for the 2D engine (see README): a change of an actor over time.
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
	protected Actor target;
	protected float duration;
	private float time;
	private boolean began;

	/** Advances the action by delta seconds; true once it is done. */
	public boolean act(float delta) {
		if (!began) {
			began = true;
			begin();
		}
		time = Math.min(time + delta, duration);
		update(duration == 0 ? 1 : time / duration);
		return time >= duration;
	}

	public void setTarget(Actor actor) {
		target = actor;
	}

	/** Sets the action back to its start, as Forever does after each pass. */
	public void restart() {
		time = 0;
		began = false;
	}

	/** Called on the first act, to take the actor's starting values. */
	protected void begin() {
	}

	/** Applies the part of the change reached, from 0 to 1. */
	protected void update(float percent) {
	}
}
