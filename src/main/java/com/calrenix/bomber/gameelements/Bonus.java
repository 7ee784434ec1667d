package com.calrenix.bomber.gameelements;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * A pickup at a tile. While immune is true it is protected for immuneTime ms after it appears.
 */
public class Bonus {
	public static final float ANIMATION_SPEED = 0.5f; // tempo animazioni dei
														// bonus
	public static final float SIZE = 1f; // dimensione unitaria del blocco bonus

	Vector2 position = new Vector2(0, 0);

	// tempi
	public long initialTime = TimeUtils.millis();
	/**
	 * The constructor overwrites this default with the value from settings.
	 */
	public float immuneTime = 1000; // immune time non appena nato il bonus
	public float currentFrameTime = 0;

	public boolean immune = true; // per usare temporaneamente il bonus subito
									// dopo che esce fuori dalla maschera
	public int animationID; // id del bonus, flame, bomb, etc

	public Bonus(World world, Vector2 position, int id) {
		this.position = position;
		this.animationID = id;
		immuneTime = world.game.settings.immuneTime;
	}

	// ---------------------------------
	// UPDATE: se passato abbastanza
	// tempo il bonus non e piu immune
	// ---------------------------------

	public void update(float delta) {
		currentFrameTime += delta;

		// Elapsed time is measured from creation, and immune never goes back to true.
		if (TimeUtils.millis() - initialTime >= immuneTime) {
			immune = false;
		}
	}

	// due bonus sono uguali se hanno la stessa posizione
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Bonus other = (Bonus) obj;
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

}
