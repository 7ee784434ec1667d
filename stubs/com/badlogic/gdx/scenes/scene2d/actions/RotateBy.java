// Stand-in for the 2D engine (see README): turns the actor by a number of degrees over duration seconds.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

public class RotateBy extends Action {
	private float start, amount;

	public static RotateBy $(float rotation, float duration) {
		RotateBy action = new RotateBy();
		action.amount = rotation;
		action.duration = duration;
		return action;
	}

	@Override
	protected void begin() {
		start = target.rotation;
	}

	@Override
	protected void update(float percent) {
		target.rotation = start + amount * percent;
	}
}
