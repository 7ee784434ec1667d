// Stand-in for the 2D engine (see README): told of a tap on an actor, at (x, y) in its own units.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface ClickListener {
	void click(Actor actor, float x, float y);
}
