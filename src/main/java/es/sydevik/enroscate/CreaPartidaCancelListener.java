/*
 * Dialog button handler for the game-creation screen; its click changes no state on the activity
 * or the dialog.
 */
package es.sydevik.enroscate;

import android.content.DialogInterface;

class CreaPartidaCancelListener implements DialogInterface.OnClickListener {
    final CreaPartidaActivity activity;

    CreaPartidaCancelListener(CreaPartidaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
