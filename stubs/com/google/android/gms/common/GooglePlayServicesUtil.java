package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for the Play Services availability check: the stand-in services are always there.
 */
public class GooglePlayServicesUtil {

	public static int isGooglePlayServicesAvailable(Context context) {
		// Always SUCCESS here; Play Services checks the device.
		return ConnectionResult.SUCCESS;
	}

	public static boolean isUserRecoverableError(int code) {
		return code != ConnectionResult.SUCCESS;
	}

	public static Dialog getErrorDialog(int code, Activity activity, int requestCode) {
		return new Dialog(activity);
	}
}
