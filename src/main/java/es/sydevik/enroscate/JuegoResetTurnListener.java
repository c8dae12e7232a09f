/*
 * Dialog button handler that zeroes secondsLeft, so JuegoTurnTimerTask stops counting at its next
 * check and saves the turn.
 */
package es.sydevik.enroscate;

import android.content.DialogInterface;

class JuegoResetTurnListener implements DialogInterface.OnClickListener {
    final JuegoActivity activity;

    JuegoResetTurnListener(JuegoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.secondsLeft = 0;
    }
}
