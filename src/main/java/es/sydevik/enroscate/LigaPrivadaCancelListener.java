/*
 * Dialog button handler for LigaPrivadaActivity that takes no action when clicked.
 */
package es.sydevik.enroscate;

import android.content.DialogInterface;

class LigaPrivadaCancelListener implements DialogInterface.OnClickListener {
	final LigaPrivadaActivity activity;
	
	LigaPrivadaCancelListener(LigaPrivadaActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int whichButton) {
	}
}
