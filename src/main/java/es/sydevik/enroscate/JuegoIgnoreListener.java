/*
 * Dialog button handler for the game screen that ignores the click and changes no game state.
 */
package es.sydevik.enroscate;

import android.content.DialogInterface;

class JuegoIgnoreListener implements DialogInterface.OnClickListener {
    final JuegoActivity activity;

    JuegoIgnoreListener(JuegoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ignore dialog
    }
}
