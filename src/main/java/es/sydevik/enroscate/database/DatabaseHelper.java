/*
 * Replaces the app's SQLite database with a copy bundled in the assets whenever the open helper
 * reports a create or an upgrade. On an upgrade it also carries the stored player row and
 * word-turn rows across. The constructor opens the database once so that onCreate or onUpgrade can
 * run; those callbacks only set flags and, on upgrade, read the old rows into memory. After
 * closing, the constructor copies the asset over the database file, stamps user_version 4 and, for
 * an upgrade, inserts the saved rows again.
 */
package es.sydevik.enroscate.database;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import es.sydevik.enroscate.model2.JugadorColumns;
import es.sydevik.enroscate.model2.TurnoPalabraColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Static, so each construction overwrites them; copyFromAssets and setUserVersion read them to
	 * find the asset and the target file.
	 */
	private static Resources resources = null;
	private static File databaseFile = null;
	/**
	 * Set by onCreate or onUpgrade while the constructor's getReadableDatabase call runs;
	 * needsRestore is set only by onUpgrade.
	 */
	private boolean needsCopy = false;
	private boolean needsRestore = false;

	private List wordTurns = new ArrayList();
	private JugadorColumns columns = new JugadorColumns();

	public DatabaseHelper(Context context) {
		// Version 4 equals the value setUserVersion writes, so once the copy is stamped the next
		// open runs neither callback.
		super(context, "enroscate", null , 4);

		SQLiteDatabase db = null;

		resources = context.getResources();
		databaseFile = context.getDatabasePath("enroscate");

		try {
			// Opening runs onCreate or onUpgrade when needed; the connection is closed before the
			// file is overwritten.
			db = getReadableDatabase();
			if (db != null) {
				db.close();
			}
			if (needsCopy) {
				copyFromAssets();
				if (needsRestore) {
					// db is already closed here; writeSavedData opens its own writable connection
					// instead of using it.
					writeSavedData(db);
				}
			}
		} catch (SQLiteException e) {
			// Failures are printed and swallowed, so the constructor still returns a helper.
			System.out.println(e.getMessage());
		} finally {
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		needsCopy = true;
	}

	private void loadSavedData(SQLiteDatabase db) {
		// cargando datos de Jugador
		Cursor cursor = db.rawQuery("select id,jugador, contrasena, regId, appVersion, expTime  from Jugador ", null);
		// Only the first Jugador row is read.
		if (cursor.moveToNext()) {
			columns.userId = cursor.getString(0);
			columns.playerName = cursor.getString(1);
			columns.password   = cursor.getString(2);
			columns.regId    = cursor.getString(3);
			columns.appVersion = cursor.getString(4);
			columns.expTime = cursor.getString(5);
		}
		cursor.close();
		// cargando datos de TurnoPalabra
		cursor = db.rawQuery("select id_partida, id_turno, letra, estado, id_palabra, palabra  from TurnoPalabra ", null);
		while (cursor.moveToNext()) {
			TurnoPalabraColumns col = new TurnoPalabraColumns();
			col.gameId = cursor.getString(0);
			col.turnId = cursor.getString(1);
			col.letter = cursor.getString(2);
			col.state  = cursor.getString(3);
			col.wordId = cursor.getString(4);
			col.word   = cursor.getString(5);
			wordTurns.add(col);
		}
		cursor.close();
	}

	private void writeSavedData(SQLiteDatabase db) {
		SQLiteDatabase eDb = getWritableDatabase();
		// grabamos datos de Jugador
		eDb.execSQL("insert into Jugador (_id, id, jugador, contrasena, regId, appVersion, expTime, fecha_ult_act) values(1,1,?,?,?,"+
					columns.appVersion +","+ columns.expTime +",date('now','-1 day'))",
					new Object[] { columns.playerName, columns.password, columns.regId });
		// grabamos todos los movimientos de turnos
		int rowId = 1;
		// _id is numbered by list order from 1, so three saved turns get 1, 2 and 3.
		for (Iterator it = wordTurns.iterator(); it.hasNext(); rowId++) {
			TurnoPalabraColumns col = (TurnoPalabraColumns) it.next();
			// gameId, turnId and wordId go into the SQL text as bare literals, while letter, state
			// and word are bound as parameters.
			eDb.execSQL("insert into TurnoPalabra (_id, id_partida, id_turno, letra, estado, id_palabra, palabra) values ("+
					rowId +","+ col.gameId +","+ col.turnId +",?,?,"+ col.wordId +",?)",
					new Object[] { col.letter, col.state, col.word });
		}
		eDb.close();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
		// The old and new version numbers are not read, so every version change saves the current
		// rows before the file is replaced.
		loadSavedData(db);
		needsCopy = true;
		needsRestore = true;
	}

	public void copyFromAssets() {
		AssetManager assetManager = resources.getAssets();
		InputStream inputStream = null;
		FileOutputStream outputStream = null;

		try {
			inputStream = assetManager.open("enroscate");
			outputStream = new FileOutputStream(databaseFile);
			byte[] buffer = new byte[1024];
			int length;
			while ((length = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, length);
			}
		} catch (IOException e) {
			// a failed copy still gets the version set below
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
				}
			}
		}
		setUserVersion();
		needsCopy = false;
	}

	private void setUserVersion() {
		SQLiteDatabase db = null;
		try {
			db = SQLiteDatabase.openDatabase(databaseFile.getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
			db.execSQL("PRAGMA user_version = 4");
		} catch (SQLiteException e) {
		} finally {
			if (db != null && db.isOpen()) {
				db.close();
			}
		}
	}
}
