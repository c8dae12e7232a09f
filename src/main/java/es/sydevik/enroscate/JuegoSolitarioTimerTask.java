/*
 * Counts down a solitaire round of 200 seconds on a background thread, then locks input and saves
 * the turn. onPreExecute seeds the activity's timerValue with 200. doInBackground sleeps one
 * second per tick and publishes the tick index, and onProgressUpdate rewrites timerValue as 200
 * minus that index and redraws the board. Another object that sets timerValue to 0 ends the loop
 * early. Cancelling shows a toast and closes the activity without saving.
 */
package es.sydevik.enroscate;

import android.os.AsyncTask;
import android.widget.Toast;

class JuegoSolitarioTimerTask extends AsyncTask<Integer, Integer, Boolean> {
    final JuegoSolitarioActivity activity;

    JuegoSolitarioTimerTask(JuegoSolitarioActivity activity) {
        super();
        this.activity = activity;
    }

    protected Boolean doInBackground(Integer... params) {
        for (int i = 0; i <= 201; i++) {
            sleepOneSecond();
            publishProgress(i);
            if (isCancelled()) break;
            // Forcing i to 201 lets the loop's i++ carry it past the bound, so this tick is the
            // last one before onPostExecute saves the turn.
            if (activity.timerValue == 0) i = 201;
        }

        return true;
    }

    private void sleepOneSecond() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException ex) {
            // do nothing
        }
    }

    @Override
    protected void onCancelled() {
        Toast.makeText(activity, activity.getResources().getString(R.string.turnoCancelado), Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    protected void onPostExecute(Boolean success) {
        finishTurn(success);
    }

    protected void onPreExecute() {
        activity.timerValue = 200;
    }

    protected void onProgressUpdate(Integer... progress) {
        updateTimer(progress);
    }

    protected void finishTurn(Boolean success) {
        if (success) {
            activity.inputEnabled = false;
            activity.saveTurn();
        }
    }

    protected void updateTimer(Integer... progress) {
        int index = progress[0];
        if (activity.timerValue > 0) activity.timerValue = 200 - index;

        activity.boardView.invalidate();
    }
}
