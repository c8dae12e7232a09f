/*
 * Decides whether the device needs a GCM registration and starts one in the background. register
 * saves the activity, context and credentials in static fields that GcmRegisterTask reads, checks
 * for Google Play services and starts registration only when the stored id is empty or
 * invalidated. The stored id, app version code and expiry time live in the Jugador table, written
 * by storeRegistration and read back by getStoredRegistrationId.
 */
package es.sydevik.enroscate.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import es.sydevik.enroscate.database.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GcmRegistrar {
	static final String TAG = "GCM";
	/**
	 * Shared with GcmRegisterTask, which creates it if register has not.
	 */
	static GoogleCloudMessaging instanceId = null;
	static Activity activity;
	static Context  context;
	static String userName;
	static String password;

	/**
	 * Set by GcmRegisterTask after registration and by getRegistrationId.
	 */
	static String registrationId;

	public static boolean checkPlayServices(Activity activity, Context context) {
		int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				GooglePlayServicesUtil.getErrorDialog(resultCode, activity, 9000).show();
			} else {
				Log.i(TAG, "Dispositivo no soportado.");
				// An unrecoverable result finishes the calling activity; either failure returns
				// false.
				activity.finish();
			}
			return false;
		}
		return true;
	}
	
	public static void register(Activity activity, Context context, String userName, String password) {
		GcmRegistrar.context  = context;
		GcmRegistrar.activity = activity;
		GcmRegistrar.userName = userName;
		GcmRegistrar.password = password;
		if (!checkPlayServices(activity, context)) {
			Log.i(TAG, "No se ha encontrado Google Play Services.");
		} else {
			instanceId = GoogleCloudMessaging.getInstance(context);
			// An empty stored id is the signal to register again.
			if (getStoredRegistrationId(activity, context, userName).equals("")) {
				startRegistration(activity, context);
			}
		}
	}
	
	public static String getRegistrationId(Activity activity, Context context, String userName) {
		SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
		Cursor cursor = db.rawQuery("select regId from Jugador ", null);
		// With no Jugador row the field keeps its previous value, which may be null.
		if (cursor.moveToNext()) {
			registrationId = cursor.getString(0);
		}
		cursor.close();
		db.close();
		return (registrationId);
	}

	private static String getStoredRegistrationId(Activity activity, Context context, String userName) {
		String regId = "";
		int appVersion = 0;
		long expTime = 0;
		String jugador = "";

		SQLiteDatabase db = new DatabaseHelper(context).getReadableDatabase();
		Cursor cursor = db.rawQuery("select regId, appVersion, expTime, jugador from Jugador ", null);
		// If the table has no row, regId stays empty and the method returns an empty string
		// whatever the checks decide.
		if (cursor.moveToNext()) {
			regId      = cursor.getString(0);
			appVersion = cursor.getInt   (1);
			expTime    = cursor.getLong  (2);
			jugador    = cursor.getString(3);
		}
		cursor.close();
		db.close();

		Log.d(TAG, "Registro GCM encontrado (usuario=" + userName + ", version=" + appVersion
				 + ", expira=" + (new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(new Date(expTime))) + ")");

		// Checks run in order and only the first failing one is logged; e.g. with the same version
		// but an expiry time in the past the id is cleared as expired. userName must not be null.
		if (appVersion != getAppVersion(context)) {
			Log.d(TAG, "Nueva version de la aplicacion.");
			regId = "";
		} else if (System.currentTimeMillis() > expTime) {
			Log.d(TAG, "Registro GCM expirado.");
			regId = "";
		} else if (!userName.equals(jugador)) {
			Log.d(TAG, "Nuevo nombre de usuario.");
			regId = "";
		}
		return regId;
	}

	private static void startRegistration(Activity activity, Context context) {
		GcmRegisterTask task = new GcmRegisterTask();
		// An empty String array matches the cast in GcmRegisterTask.doInBackground.
		task.execute(new String[0]);
	}

	static void storeRegistration(Activity activity, Context context, String userName, String regId) {
		int appVersion = getAppVersion(context);
		// Only the row whose jugador equals userName is updated. The appended text makes the
		// expiry the current time times 10000 plus 9000, e.g. 1000 ms becomes 10009000, so the
		// expiry check passes long after storing.
		SQLiteDatabase db = new DatabaseHelper(context).getWritableDatabase();
		// the expiry value is the current time in milliseconds with "9000" appended as text
		db.execSQL("update jugador set  regId=?, appVersion="+ appVersion +", expTime="+ 
				System.currentTimeMillis() +"9000 where jugador=?", new Object[] { regId, userName });
		db.close();
	}

	/**
	 * Returns the package's versionCode; a missing package is rethrown as RuntimeException.
	 */
	private static int getAppVersion(Context context) {
		try {
			PackageInfo paquete = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return paquete.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException("Could not get package name: " + e);
		}
	}
}
