package com.google.android.gms.ads;

/**
 * Stand-in for the ad request builder under its shrunk name.
 */
public class d {

	public AdRequest a() {
		return new AdRequest.Builder().build();
	}
}
