// Stand-in for the 2D engine (see README): runs its actions one after another.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Sequence extends Action {
	private Action[] actions;
	private int index;

	public static Sequence $(Action... actions) {
		Sequence action = new Sequence();
		action.actions = actions;
		return action;
	}

	@Override
	public void setTarget(Actor actor) {
		for (Action action : actions)
			action.setTarget(actor);
	}

	@Override
	public boolean act(float delta) {
		if (index < actions.length && actions[index].act(delta))
			index++;
		return index >= actions.length;
	}

	@Override
	public void restart() {
		index = 0;
		for (Action action : actions)
			action.restart();
	}
}
