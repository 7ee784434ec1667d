// Stand-in for the ad service (see README): a view the size of its banner that shows no ad and
// calls no network.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	private final AdSize adSize;

	/**
	 * Unlike the real AdView, which requests ads under adUnitId, this stub ignores it.
	 */
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adSize = adSize;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(Math.round(adSize.width * density), Math.round(adSize.height * density));
	}

	/** Shows no ad. */
	public void loadAd(AdRequest request) {
	}
}
