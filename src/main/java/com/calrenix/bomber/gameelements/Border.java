package com.calrenix.bomber.gameelements;

import com.badlogic.gdx.math.Vector2;

/**
 * A non-destructible tile at the edge of the map. type picks its texture.
 */
public class Border {

	public static final float SIZE = 1f; // dimensione unitaria del blocco

	private Vector2 position = new Vector2(0, 0);

	public int type = 0; //imposta il tipo del blocco 
						//(per impostare poi la texture)

	public Border(Vector2 position, int type) {
		this.position = position;
		this.type = type;
	}

	// due bordi sono uguali se hanno la stessa posizione
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Border other = (Border) obj;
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
