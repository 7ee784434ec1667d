package com.calrenix.bomber.gameelements;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * A placed bomb. timeBomb counts down in milliseconds from its owner's setting.
 */
public class Bomb {

	public static final float ANIMATION_SPEED = 0.25f; // tempo animazioni
														// bomba
	public static final float SIZE = 1f; // dimensione unitaria del blocco bomba

	Vector2 position = new Vector2(0, 0);

	public float currentFrameTime = 0;

	public long initialTime = TimeUtils.millis();

	public boolean explodeBomb = false; // mi dice se far esplodere la bomba o
										// no

	// la time bomb dopo quanto deve far esplodere la bomba
	public int timeBomb;
	public int flame;
	public Andman andman;

	/**
	 * This constructor leaves timeBomb at 0 and andman null, so such a bomb is due on its first
	 * update.
	 */
	public Bomb(Vector2 position) {
		this.position = position;
	}

	public Bomb(Vector2 position, Andman andman, int flame) {
		this.position = position;
		timeBomb = andman.timeBomb;
		this.flame = flame;
		this.andman = andman;
	}

	// ---------------------------------
	// UPDATE: se passatoo abbastanza
	// tempo fa scoppiare la bomba
	// ---------------------------------

	public void update(float delta) {
		// Wall-clock time drives the countdown, and delta drives only the animation frame.
		currentFrameTime += delta;

		// Gaps of 500 ms or more since the last update, such as a pause, are not subtracted. So
		// the fuse stops during long stalls.
		if (TimeUtils.millis() - initialTime < 500) {
			timeBomb -= TimeUtils.millis() - initialTime;
		}

		initialTime = TimeUtils.millis();

		// explodeBomb only goes from false to true here. Acting on it is left to the caller.
		if (timeBomb <= 0)
			explodeBomb = true;
	}

	// due bombe sono uguali se hanno la stessa posizione
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Bomb other = (Bomb) obj;
		if (position == null) {
			if (other.position != null)
				return false;
		} else if (!position.equals(other.position))
			return false;
		return true;
	}

	public Vector2 getPosition() {
		return position;
	}

	public void setPosition(Vector2 position) {
		this.position = position;
	}

	public long getTime() {
		return timeBomb;
	}

	public void setTime(int time) {
		this.timeBomb = time;
	}

}
