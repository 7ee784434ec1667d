// Stand-in for the 2D engine (see README): an actor holding another as its content, clicked by a tap.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class Button extends Actor {
	public static class ButtonStyle {
	}

	private final Actor content;

	public Button(Actor content, ButtonStyle style) {
		this.content = content;
	}
}
