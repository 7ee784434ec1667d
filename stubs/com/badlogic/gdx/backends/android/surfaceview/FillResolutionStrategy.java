// Stand-in for the 2D engine's Android backend (see README): the game view takes all the room it is given.
package com.badlogic.gdx.backends.android.surfaceview;

import android.view.View.MeasureSpec;

public class FillResolutionStrategy {
	/** The view's width and height for the parent's measure specs. */
	public int[] calcMeasures(int widthMeasureSpec, int heightMeasureSpec) {
		return new int[] { MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec) };
	}
}
