/*
 * Represents a one-unit block at a grid position, and its equality depends on position alone.
 */
package com.calrenix.bomber.gameelements;

import com.badlogic.gdx.math.Vector2;

public class Block {

	public static final float SIZE = 1f; // dimensione unitaria del blocco

	Vector2 position = new Vector2(0, 0);

	public Block(Vector2 position) {
		this.position = position;
	}
	
	// due blocchi sono uguali se hanno la stessa posizione
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Block other = (Block) obj;
		// Two blocks with null positions count as equal; otherwise Vector2.equals compares
		// coordinates, and the getClass check above keeps a subclass from matching a plain Block.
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
