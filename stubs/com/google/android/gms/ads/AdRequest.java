package com.google.android.gms.ads;

/**
 * Stand-in for the Play Services ad request: carries nothing, there is no ad network here.
 */
public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
