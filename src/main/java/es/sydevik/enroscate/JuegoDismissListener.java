/*
 * Dialog button handler for the game screen whose click leaves both the activity and the dialog
 * untouched.
 */
package es.sydevik.enroscate;

import android.content.DialogInterface;

class JuegoDismissListener implements DialogInterface.OnClickListener {
    final JuegoActivity activity;

    JuegoDismissListener(JuegoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
