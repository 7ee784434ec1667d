// Stand-in for the 2D engine (see README): the touch state that the game polls, fed by the backend.
package com.badlogic.gdx;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class Input {
	public static final int TOUCH_DOWN = 0, TOUCH_DRAGGED = 1, TOUCH_UP = 2;
	private static final int MAX_POINTERS = 20;

	private final Queue<int[]> events = new ConcurrentLinkedQueue<int[]>();
	private final boolean[] touched = new boolean[MAX_POINTERS];
	private final int[] touchX = new int[MAX_POINTERS];
	private final int[] touchY = new int[MAX_POINTERS];
	private boolean justTouched;
	private InputProcessor processor;

	/** Called by the backend from any thread: a touch at window pixels, y down, taken at the start of the next frame. */
	public void queueTouch(int type, int x, int y, int pointer) {
		events.add(new int[] { type, x, y, pointer });
	}

	/**
	 * Called by the backend at the start of each frame: applies the queued touches and hands them to
	 * the input processor. A release of a pointer that went down in this same frame waits for the
	 * next one, so that every press is seen for at least one frame.
	 */
	public void processEvents() {
		justTouched = false;
		boolean[] downNow = new boolean[MAX_POINTERS];
		int[] event;
		while ((event = events.peek()) != null) {
			int type = event[0], x = event[1], y = event[2], pointer = event[3];
			if (type == TOUCH_UP && downNow[pointer])
				break;
			events.poll();
			touchX[pointer] = x;
			touchY[pointer] = y;
			if (type == TOUCH_DOWN) {
				touched[pointer] = true;
				downNow[pointer] = true;
				justTouched = true;
				if (processor != null)
					processor.touchDown(x, y, pointer);
			} else if (type == TOUCH_DRAGGED) {
				if (processor != null)
					processor.touchDragged(x, y, pointer);
			} else {
				touched[pointer] = false;
				if (processor != null)
					processor.touchUp(x, y, pointer);
			}
		}
	}

	/** True while any pointer is down. */
	public boolean isTouched() {
		for (boolean down : touched)
			if (down)
				return true;
		return false;
	}

	public boolean isTouched(int pointer) {
		return touched[pointer];
	}

	/** True on the one frame after any pointer went down. */
	public boolean justTouched() {
		return justTouched;
	}

	public int getX() {
		return touchX[0];
	}

	public int getY() {
		return touchY[0];
	}

	public int getX(int pointer) {
		return touchX[pointer];
	}

	public int getY(int pointer) {
		return touchY[pointer];
	}

	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	/** The stand-in has no back key, so there is nothing to catch. */
	public void setCatchBackKey(boolean catchBack) {
	}
}
