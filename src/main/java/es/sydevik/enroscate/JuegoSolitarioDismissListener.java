/*
 * Dialog button handler for the solitaire screen; its click changes no state on the activity or
 * the dialog.
 */
package es.sydevik.enroscate;

import android.content.DialogInterface;

class JuegoSolitarioDismissListener implements DialogInterface.OnClickListener {
    final JuegoSolitarioActivity activity;

    JuegoSolitarioDismissListener(JuegoSolitarioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // do nothing
    }
}
