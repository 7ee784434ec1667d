// Stand-in for the 2D engine (see README): turns the actor to a rotation in degrees over duration seconds.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

public class RotateTo extends Action {
	private float start, end;

	public static RotateTo $(float rotation, float duration) {
		RotateTo action = new RotateTo();
		action.end = rotation;
		action.duration = duration;
		return action;
	}

	@Override
	protected void begin() {
		start = target.rotation;
	}

	@Override
	protected void update(float percent) {
		target.rotation = start + (end - start) * percent;
	}
}
