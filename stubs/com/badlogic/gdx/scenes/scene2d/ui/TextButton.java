// Stand-in for the 2D engine (see README): a button whose content is a text.
package com.badlogic.gdx.scenes.scene2d.ui;

public class TextButton extends Button {
	public TextButton(String text, Skin skin) {
		super(new Label(text, skin), new ButtonStyle());
	}
}
