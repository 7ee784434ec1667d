// Stand-in for the 2D engine (see README): the window's size, density and frame time; nothing is drawn.
package com.badlogic.gdx;

public class Graphics {
	private int width, height;
	private final float ppcX, ppcY;
	private float deltaTime;

	/** ppcX and ppcY are the screen's pixels per centimetre. */
	public Graphics(int width, int height, float ppcX, float ppcY) {
		this.width = width;
		this.height = height;
		this.ppcX = ppcX;
		this.ppcY = ppcY;
	}

	/** Called by the backend when the window or view changes size. */
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/** Called by the backend at the start of each frame. */
	public void setDeltaTime(float deltaTime) {
		this.deltaTime = deltaTime;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public float getPpcX() {
		return ppcX;
	}

	public float getPpcY() {
		return ppcY;
	}

	public float getDeltaTime() {
		return deltaTime;
	}
}
