// Stand-in for the 2D engine (see README): waits duration seconds, then runs its action.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Delay extends Action {
	private Action action;
	private float waited;

	public static Delay $(Action action, float duration) {
		Delay delay = new Delay();
		delay.action = action;
		delay.duration = duration;
		return delay;
	}

	@Override
	public void setTarget(Actor actor) {
		action.setTarget(actor);
	}

	@Override
	public boolean act(float delta) {
		if (waited < duration) {
			waited += delta;
			return false;
		}
		return action.act(delta);
	}

	@Override
	public void restart() {
		waited = 0;
		action.restart();
	}
}
