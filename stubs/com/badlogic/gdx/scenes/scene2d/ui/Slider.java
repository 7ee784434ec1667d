// Stand-in for the 2D engine (see README): a horizontal slider from min to max in steps; a touch or
// drag sets the value under it.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class Slider extends Actor {
	public interface ValueChangedListener {
		void changed(Slider slider, float value);
	}

	private final float min, max, step;
	private float value;
	private ValueChangedListener listener;

	public Slider(float min, float max, float step, Skin skin) {
		this.min = min;
		this.max = max;
		this.step = step;
		value = min;
	}

	/** Sets the value, within min and max, without telling the listener. */
	public void setValue(float value) {
		this.value = Math.max(min, Math.min(max, value));
	}

	public void setValueChangedListener(ValueChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean touchDown(float x, float y) {
		moveTo(x);
		return true;
	}

	@Override
	public void touchDragged(float x, float y) {
		moveTo(x);
	}

	/** Takes the value under x, snapped to the step, and tells the listener when it moved. */
	private void moveTo(float x) {
		float percent = Math.max(0, Math.min(1, x / width));
		float newValue = Math.min(max, min + Math.round(percent * (max - min) / step) * step);
		if (newValue != value) {
			value = newValue;
			if (listener != null)
				listener.changed(this, value);
		}
	}
}
