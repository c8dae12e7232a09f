package es.sydevik.enroscate;

import android.content.DialogInterface;

/**
 * Dialog button that aborts the running timer of the solitaire round.
 */
class JuegoSolitarioCancelListener implements DialogInterface.OnClickListener {
    final JuegoSolitarioActivity activity;

    JuegoSolitarioCancelListener(JuegoSolitarioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancelling leads to onCancelled, which shows a toast and finishes the activity.
        activity.timerTask.cancel(true);
    }
}
