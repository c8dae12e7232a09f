/*
 * Dialog button handler that cancels the game activity's turn timer task, interrupting its thread
 * if it is asleep.
 */
package es.sydevik.enroscate;

import android.content.DialogInterface;

class JuegoCancelTaskListener implements DialogInterface.OnClickListener {
    final JuegoActivity activity;

    JuegoCancelTaskListener(JuegoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.turnTimerTask.cancel(true);
    }
}
