// Stand-in for the 2D engine (see README): a rectangle on a stage, in stage units from its bottom
// left, with its actions and click listener.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

import java.util.ArrayList;
import java.util.List;

public class Actor {
	public float x, y, width, height;
	public float scaleX = 1, scaleY = 1, rotation;
	public final Color color = new Color(1, 1, 1, 1);
	public boolean visible = true;
	private ClickListener clickListener;
	private final List<Action> actions = new ArrayList<Action>();

	public void action(Action action) {
		action.setTarget(this);
		actions.add(action);
	}

	public void clearActions() {
		actions.clear();
	}

	/** Runs all actions for delta seconds, in the order they were given; a finished one is dropped. */
	public void act(float delta) {
		for (int i = 0; i < actions.size(); i++)
			if (actions.get(i).act(delta))
				actions.remove(i--);
	}

	public void setClickListener(ClickListener clickListener) {
		this.clickListener = clickListener;
	}

	/** Whether (x, y), in the actor's own units, lies on the actor. */
	public boolean hit(float x, float y) {
		return x >= 0 && x < width && y >= 0 && y < height;
	}

	/** A press at (x, y) in the actor's own units; true when the actor takes it. */
	public boolean touchDown(float x, float y) {
		return clickListener != null;
	}

	public void touchDragged(float x, float y) {
	}

	/** The release of a press that the actor took: a click when it is still on the actor. */
	public void touchUp(float x, float y) {
		if (clickListener != null && hit(x, y))
			clickListener.click(this, x, y);
	}
}
