// Stand-in for the 2D engine (see README): an actor showing a text in its colour.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Label extends Actor {
	public static class LabelStyle {
		public BitmapFont font;
		public Color fontColor;

		public LabelStyle(BitmapFont font, Color fontColor) {
			this.font = font;
			this.fontColor = fontColor;
		}
	}

	private CharSequence text;
	private int alignment;

	public Label(CharSequence text, LabelStyle style) {
		this.text = text;
		color.set(style.fontColor);
	}

	public Label(CharSequence text, Skin skin) {
		// The skin's style is not read, so the colour stays white.
		this.text = text;
	}

	public void setText(CharSequence text) {
		this.text = text;
	}

	/** The colour is copied, so a later change of the label's alpha leaves the given colour alone. */
	public void setColor(Color color) {
		this.color.set(color);
	}

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}
}
