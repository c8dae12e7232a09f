package es.sydevik.enroscate;

import android.content.DialogInterface;

/**
 * Dialog button that cancels the word-loading task of the solitaire game.
 */
class JuegoSolitarioCancelListener implements DialogInterface.OnClickListener {
    final JuegoSolitarioActivity activity;

    JuegoSolitarioCancelListener(JuegoSolitarioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancelling this task is separate from the timer; only loadWordsTask is stopped here.
        activity.loadWordsTask.cancel(true);
    }
}
