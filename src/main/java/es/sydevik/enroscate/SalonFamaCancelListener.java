/*
 * Dialog button handler for SalonFamaActivity that takes no action when clicked.
 */
package es.sydevik.enroscate;

import android.content.DialogInterface;

class SalonFamaCancelListener implements DialogInterface.OnClickListener {
	final SalonFamaActivity activity;
	
	SalonFamaCancelListener(SalonFamaActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
	}
}
