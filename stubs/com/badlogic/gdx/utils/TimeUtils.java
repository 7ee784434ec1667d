// Stand-in for the 2D engine (see README).
package com.badlogic.gdx.utils;

public class TimeUtils {
	/** Milliseconds of a steady clock. */
	public static long millis() {
		// Unlike the engine's wall clock, only differences between these values mean anything.
		return System.nanoTime() / 1000000;
	}
}
