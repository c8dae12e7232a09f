/*
 * Runs a match's 90-second turn clock on a background thread, then disables touch and saves the
 * turn. onPreExecute seeds secondsLeft with 90. doInBackground sleeps one second and publishes
 * each tick, and onProgressUpdate writes 90 minus the tick into secondsLeft and invalidates the
 * board view, which TableroView draws as two digits. Setting secondsLeft to 0 from outside ends
 * the loop early. Cancelling shows a toast and finishes the activity without saving.
 */
package es.sydevik.enroscate;

import android.os.AsyncTask;
import android.widget.Toast;

	class JuegoTurnTimerTask extends AsyncTask<Integer, Integer, Boolean> {
		final JuegoActivity activity;

        JuegoTurnTimerTask(JuegoActivity activity) {
			super();
			this.activity = activity;
		}
		
		protected Boolean doInBackground(Integer... params) {        	
	    	// secondsLeft is set to 90 - i, so the display runs from 90 down to 0 over about 91
	    	// ticks.
	    	for (int i = 0; i <= 91; i++) {
	    		sleepOneSecond();
	    		publishProgress(i);
				if (isCancelled()) break;
				// Forcing i to 91 lets the loop's i++ carry it past the bound, so this tick is the
				// last one and onPostExecute runs next.
				if (activity.secondsLeft == 0) i = 91;
	    	}
			
			return true;
		}
		
		private void sleepOneSecond() {
			try {
			    Thread.sleep(1000);
			} catch(InterruptedException ex) {
			}
		}

        @Override
        protected void onCancelled() {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.turnoCancelado), Toast.LENGTH_SHORT).show();
            this.activity.finish();
        }

        protected void onPostExecute(Boolean success) {
        	finishTurn(success);
        }
        		
        protected void onPreExecute() {
        	activity.secondsLeft = 90;
        }

        protected void onProgressUpdate(Integer... progress) {
        	updateTimer(progress);
        }
        
        protected void finishTurn(Boolean success) {
        	if (success) {
	        	activity.touchEnabled = false;
	            activity.saveTurnAndNext();
	        }
        }
        
        protected void updateTimer(Integer... progress) {
        	int index = progress[0];
        	// Once secondsLeft reaches 0 it stays at 0. Later ticks cannot make it negative.
        	if (activity.secondsLeft > 0) activity.secondsLeft = 90 - index;
        	
        	activity.boardView.invalidate();
        }
	}
