/*
 * Handles a tap on a match row: reads the match id and the player's turn from the row, gathers the
 * locally stored word ids and turn for that match from TurnoPalabra, and picks one of three
 * actions. Pending data starts a TurnResultTask with a loading dialog. Otherwise, a turn of "3"
 * shows a toast and reloads the lists, and any other turn starts a MatchInfoTask with a loading
 * dialog.
 */
package es.sydevik.enroscate;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.callbacks.MatchInfoTask;
import es.sydevik.enroscate.callbacks.TurnResultTask;

class MainListItemClickListener implements AdapterView.OnItemClickListener {
	
	final MainActivity activity;
	
	MainListItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		int firstListItemPosition = parent.getFirstVisiblePosition();
		String wordsLeft = "";
		
		// getChildAt indexes visible children only, hence position minus the first visible
		// position.
		TextView idView = (TextView) parent.getChildAt(position - firstListItemPosition).findViewById(R.id.idPartida);

		activity.partidaId = idView.getText().toString();
		
		SQLiteDatabase db = activity.dbHelper.getWritableDatabase();
		String sql = "select id_palabra, id_turno, estado  from TurnoPalabra  where id_partida=" + activity.partidaId;
		Cursor turnos = db.rawQuery(sql, null);
		 		  
		int turnoPendiente = 0;

		// Non-zero word ids are joined with dots (12, 0, 7 gives "12.7."), and turnoPendiente ends
		// as the turn of the last row read.
		while (turnos.moveToNext()) {
			
			int key = turnos.getInt(0);
			if (key != 0) {
				wordsLeft = wordsLeft + key + ".";
			}			
			turnoPendiente = turnos.getInt(1);
		}
		turnos.close();
		db.close();
		
		TextView turnoView = (TextView) parent.getChildAt(position - firstListItemPosition).findViewById(R.id.turnoMio);
        String turnoMio = turnoView.getText().toString();
        
		// Stored data whose turn is not ahead of the row's turn is deleted and dropped; for
		// example, stored 2 with turnoMio 2 is removed. turnoMio must parse as an integer.
		if (turnoPendiente <= Integer.valueOf(turnoMio)) {
			db = activity.dbHelper.getWritableDatabase();
			db.execSQL("delete from TurnoPalabra where id_partida=" + activity.partidaId);
			db.close();
			
			turnoPendiente = 0;
			wordsLeft = "";
		}
		if (wordsLeft.length() > 0 || turnoPendiente != 0) {
			if (!wordsLeft.equals("")) {
				// Drops the trailing dot: "12.7." becomes "12.7".
				wordsLeft = wordsLeft.substring(0, wordsLeft.length() - 1);				
			}
			
			new TurnResultTask(activity.context, Integer.valueOf(activity.partidaId), turnoPendiente, AppConfig.userName, wordsLeft).execute();
			activity.progressDialog = ProgressDialog.show(activity.context, "", activity.getString(R.string.cargando));
		
		} else {

        	if (turnoMio.equals("3")) {
        		Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.sinTurnosPartida) , Toast.LENGTH_SHORT).show();
        		activity.loadLists();
        	} else {
		    	new MatchInfoTask(activity.context, Integer.valueOf(activity.partidaId)).execute();
		    	activity.progressDialog = ProgressDialog.show(activity.context, "", activity.getString(R.string.cargando));
        	}
		}
	}
}
