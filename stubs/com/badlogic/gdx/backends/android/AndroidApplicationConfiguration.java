// Stand-in for the 2D engine's Android backend (see README).
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.backends.android.surfaceview.FillResolutionStrategy;

public class AndroidApplicationConfiguration {
	public boolean useGL20;
	public FillResolutionStrategy resolutionStrategy;
}
