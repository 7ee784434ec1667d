// Stand-in for the 2D engine (see README): an actor clicked by a tap.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class Button extends Actor {
	public static class ButtonStyle {
	}

	/** Nothing is drawn, so the content is not kept. */
	public Button(Actor content, ButtonStyle style) {
	}
}
