// Stand-in for the 2D engine (see README): brings the actor's alpha to 0 over duration seconds.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

public class FadeOut extends Action {
	private float startAlpha;

	public static FadeOut $(float duration) {
		FadeOut action = new FadeOut();
		action.duration = duration;
		return action;
	}

	@Override
	protected void begin() {
		startAlpha = target.color.a;
	}

	@Override
	protected void update(float percent) {
		target.color.a = startAlpha * (1 - percent);
	}
}
