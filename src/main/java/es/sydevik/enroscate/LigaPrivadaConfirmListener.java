/*
 * Dialog button handler for LigaPrivadaActivity: starts a RequestGameTask for the activity's
 * selectedUser and shows a loading ProgressDialog, which it keeps in activity.progressDialog.
 */
package es.sydevik.enroscate;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import es.sydevik.enroscate.callbacks.RequestGameTask;

class LigaPrivadaConfirmListener implements DialogInterface.OnClickListener {
	final LigaPrivadaActivity activity;
	
	LigaPrivadaConfirmListener(LigaPrivadaActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
		new RequestGameTask(activity.context, activity.selectedUser).execute();
		activity.progressDialog = ProgressDialog.show(activity.context, "", activity.getString(R.string.cargando));
	}
}
