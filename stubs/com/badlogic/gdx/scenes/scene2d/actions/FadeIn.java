// Stand-in for the 2D engine (see README): brings the actor's alpha to 1 over duration seconds.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

public class FadeIn extends Action {
	private float startAlpha;

	public static FadeIn $(float duration) {
		FadeIn action = new FadeIn();
		action.duration = duration;
		return action;
	}

	@Override
	protected void begin() {
		startAlpha = target.color.a;
	}

	@Override
	protected void update(float percent) {
		target.color.a = startAlpha + (1 - startAlpha) * percent;
	}
}
