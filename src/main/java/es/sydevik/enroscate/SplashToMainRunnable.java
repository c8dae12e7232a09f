/*
 * Opens MainActivity and then finishes SplashActivity, so Back from the main screen does not
 * return to the splash.
 */
package es.sydevik.enroscate;

import android.content.Intent;

class SplashToMainRunnable implements Runnable {
	final SplashActivity activity;

	SplashToMainRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	public void run() {
		Intent i = new Intent(activity, MainActivity.class);
		activity.startActivity(i);
		activity.finish();
	}
}
