// Stand-in for the 2D engine (see README): runs its action again each time it ends, and never ends.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Forever extends Action {
	private Action action;

	public static Forever $(Action action) {
		Forever forever = new Forever();
		forever.action = action;
		return forever;
	}

	@Override
	public void setTarget(Actor actor) {
		action.setTarget(actor);
	}

	@Override
	public boolean act(float delta) {
		if (action.act(delta))
			action.restart();
		return false;
	}
}
