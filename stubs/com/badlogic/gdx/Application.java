// Stand-in for the 2D engine (see README): what a backend offers the game.
package com.badlogic.gdx;

public interface Application {
	/** Ends the game loop. */
	void exit();
}
