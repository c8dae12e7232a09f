/*
 * Runs GCM registration off the main thread, reading its inputs from GcmRegistrar's static fields,
 * then stores the new id and passes it to CmCodeUpdateTask for the server.
 */
package es.sydevik.enroscate.util;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import es.sydevik.enroscate.callbacks.CmCodeUpdateTask;

import java.io.IOException;

class GcmRegisterTask extends AsyncTask {

	@Override
	protected Object doInBackground(Object... params) {
		// The caller passes a String array, so the cast holds; its contents are not read.
		return fetchRegistrationId((String[]) params);
	}

	protected String fetchRegistrationId(String... s) {
		String msg = "";
		try {
			if (GcmRegistrar.instanceId == null) {
				GcmRegistrar.instanceId = GoogleCloudMessaging.getInstance(GcmRegistrar.context);
			}
			GcmRegistrar.registrationId = GcmRegistrar.instanceId.register("YOUR_GCM_SENDER_ID");
			Log.d(GcmRegistrar.TAG, "Registrado en GCM: registration_id=" + GcmRegistrar.registrationId);
			GcmRegistrar.storeRegistration(GcmRegistrar.activity, GcmRegistrar.context, GcmRegistrar.userName, GcmRegistrar.registrationId);
			sendToServer(GcmRegistrar.registrationId);
		} catch (IOException ex) {
			// Only IOException is caught; the result is an empty string on success and an error
			// message otherwise.
			msg = "Error :" + ex.getMessage();
		}
		return msg;
	}

	private void sendToServer(String registrationId) {
		try {
			// Any exception from creating or starting the server task is discarded.
			CmCodeUpdateTask task = new CmCodeUpdateTask(GcmRegistrar.context, GcmRegistrar.userName, GcmRegistrar.password, registrationId);
			task.execute();
		} catch (Exception e) {
		}
	}

}
