package com.calrenix.bomber.gameelements;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * One tile of flame. It stays active for timeExplosion ms from creation.
 */
public class Explosion {
	public static final float ANIMATION_SPEED = 0.07f; // tempo animazione
														// esplosioni
	public static final float SIZE = 1f; // dimensione unitaria del blocco
											// esplosioni

	private Vector2 position = new Vector2();

	public float currentFrameTime = 0; // frame corrente delle animazioni
	public boolean explosionFinished = false; // mi dice se l'esplosione
												// e terminata
	private long initialTime = TimeUtils.millis();

	private int timeExplosion; // durata dell'esplosione
	public int animationID; // id dell esplosione

	private Andman andman;

	/**
	 * This constructor leaves timeExplosion at 0, so the first update marks the explosion
	 * finished.
	 */
	public Explosion(int x, int y, Andman andman) {
		position.x = x;
		position.y = y;
		this.andman = andman;
	}

	public Explosion(World world, Vector2 position, int id, Andman andman) {
		// The coordinates are copied into this object's own vector, so later changes to the
		// caller's vector do not move the explosion.
		this.position.x = position.x;
		this.position.y = position.y;
		this.animationID = id;
		timeExplosion = world.game.settings.timeExplosion;
		this.andman = andman;
	}

	// ---------------------------------
	// UPDATE: dopo un tempo di esplosione
	// da initialTime, l esplosione
	//	viene segnata come terminata
	// ---------------------------------

	public void update(float delta) {
		currentFrameTime += delta;

		// The duration is wall-clock time since construction and is independent of delta.
		if (TimeUtils.millis() - initialTime >= timeExplosion)
			explosionFinished = true;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Explosion other = (Explosion) obj;
		if (position == null) {
			if (other.position != null)
				return false;
		} else if (!position.equals(other.position))
			return false;
		return true;
	}

	/**
	 * The player whose bomb made this explosion.
	 */
	public Andman getAndman() {
		return andman;
	}

	public Vector2 getPosition() {
		return position;
	}

	public void setPosition(Vector2 position) {
		this.position = position;
	}

}
