package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the Play Services ad view: no ad network here. A loaded request shows a solid
 * placeholder band where the ad would be.
 */
public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Fetches no ad, unlike Play Services; it only draws a placeholder.
	 */
	public void loadAd(AdRequest request) {
		setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
		setBackgroundColor(0xFFB0B8D8);
	}
}
