/*
 * Dialog button handler for the solitaire screen that ignores the click and touches no round
 * state.
 */
package es.sydevik.enroscate;

import android.content.DialogInterface;

class JuegoSolitarioIgnoreListener implements DialogInterface.OnClickListener {
    final JuegoSolitarioActivity activity;

    JuegoSolitarioIgnoreListener(JuegoSolitarioActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        //do nothing
    }
}
