/*
 * Dialog button handler that zeroes timerValue, so JuegoSolitarioTimerTask leaves its loop at the
 * next check and saves the turn.
 */
package es.sydevik.enroscate;

import android.content.DialogInterface;

class JuegoSolitarioResetListener implements DialogInterface.OnClickListener {
    final JuegoSolitarioActivity activity;

    JuegoSolitarioResetListener(JuegoSolitarioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.timerValue = 0;
    }
}
