/*
 * Turns incoming Google Cloud Messaging intents into system notifications. For a non-empty message
 * of type "gcm", showNotification picks the text from the "mensaje" extra, stores the message as a
 * row in the local notificacion table and makes the notification open NotificacionesActivity.
 * Pending rows are checked before the insert, so the text becomes a generic several-notifications
 * string when earlier rows exist. buildInsertSql and escape assemble that INSERT as a literal
 * string. onHandleIntent then completes the wakeful intent.
 */
package es.sydevik.enroscate.gcm;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import es.sydevik.enroscate.NotificacionesActivity;
import es.sydevik.enroscate.R;
import es.sydevik.enroscate.database.DatabaseHelper;

public class GCMIntentService extends IntentService {

	public GCMIntentService() {
		super("GCMIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		String messageType = gcm.getMessageType(intent);
		Bundle extras = intent.getExtras();
		// Only messages of type "gcm" that carry extras produce a notification; every other
		// message type is ignored.
		if (!extras.isEmpty()) {
			if ("gcm".equals(messageType)) {
				showNotification(extras);
			}
		}
		// Called for every intent, notified or not, so the wakeful start made by
		// GCMBroadcastReceiver is always completed.
		GCMBroadcastReceiver.completeWakefulIntent(intent);
	}

	private void showNotification(Bundle extras) {
		// Android reads this as off/on durations in milliseconds: wait 0, vibrate 100, pause 200,
		// vibrate 300.
		long [] vibrator  = {0,100,200,300};
		
		// obtenemos una conexion a la base de datos
		DatabaseHelper dbHelper = new DatabaseHelper(this);

		// Opened for both the pending-row query and the insert, and closed at the end of the
		// method.
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		// Stays empty unless a known mensaje value matches below, and in that case no row is
		// inserted.
		String sql ="";

		NotificationManager notMng = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

		final NotificationCompat.Builder builder = new NotificationCompat.Builder(
				this)
				.setSmallIcon(R.drawable.logo)
				.setContentTitle(
						this.getResources().getString(
								R.string.app_name))
						.setAutoCancel(true)
						.setLights(Color.BLUE,500, 500 )
						.setVibrate(vibrator )
						.setSound(
								RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

		// Queried before this message's own row is inserted, so it sees only earlier rows; with
		// none, the text names the opponent instead of the generic several-notifications string.
		boolean existenNotificacionesPendientes = hayNotificacionesPendientes(db);

		// Each if below tests mensaje on its own, but the literals differ, so at most one branch
		// runs.
		final String mensaje = extras.getString("mensaje");
		final String contrario = extras.getString("adversario");

		// Stays null for an unrecognised mensaje, which then produces neither a notification nor a
		// stored row.
		Intent newIntent = null;

		if (mensaje.equals("solicitudPartida")) {
			if (existenNotificacionesPendientes) {

				builder.setContentText(
					this.getResources().getString(R.string.notifVariasNotificaciones))
					.setTicker( this.getResources()
					.getString(R.string.notifTempPartidaNueva));
			} else {
				builder.setContentText(
					contrario
							+ " "
							+ this.getResources().getString(
									R.string.notifPartidaNueva))
					.setTicker(this.getResources()
									.getString(R.string.notifTempPartidaNueva));
			}
			// Only mensaje and contrario are stored here; the other seven columns get empty
			// strings.
			sql = buildInsertSql(mensaje, contrario, "", "", "", "", "", "", "");
			newIntent = new Intent(this, NotificacionesActivity.class);
		}

		if (mensaje.equals("partidaAceptada")) {
			if (existenNotificacionesPendientes) {
				builder.setContentText(
					this.getResources().getString(R.string.notifVariasNotificaciones))
					.setTicker(this.getResources()
					.getString(R.string.notifTempPartidaAceptada));
			} else {
				builder.setContentText(
					contrario
							+ " "
							+ this.getResources().getString(
									R.string.notifPartidaAceptada))
					.setTicker(this.getResources().getString(R.string.notifTempPartidaAceptada));
			}
			sql = buildInsertSql(mensaje, contrario, "", "", "", "", "", "", "");
			newIntent = new Intent(this, NotificacionesActivity.class);
		}

		if (mensaje.equals("partidaRechazada")) {
			if (existenNotificacionesPendientes) {
				builder.setContentText(
					this.getResources().getString(R.string.notifVariasNotificaciones))
					.setTicker(this.getResources()
					.getString(R.string.notifTempPartidaRechazada));
				
				} else {
				builder.setContentText(
					contrario
							+ " "
							+ this.getResources().getString(
									R.string.notifPartidaRechazada))
					.setTicker(this.getResources()
									.getString(R.string.notifTempPartidaRechazada));
				}
			sql = buildInsertSql(mensaje, contrario, "", "", "", "", "", "", "");
			newIntent = new Intent(this, NotificacionesActivity.class);
		}

		if (mensaje.equals("solicitudPartidaAleatoria")) {
			final String rol = extras.getString("rol");
			// Role "Solicitado" reuses the new-game texts with the opponent first; any other role
			// uses the random-game texts with the opponent appended, and both store the role in
			// the rol column.
			if (rol.equals("Solicitado")) {
				if (existenNotificacionesPendientes) {
					builder.setContentText(
							this.getResources().getString(R.string.notifVariasNotificaciones))
						.setTicker(this.getResources()
						.getString(R.string.notifTempPartidaNueva));
					
				} else {
					builder.setContentText(
						contrario
								+ " "
								+ this.getResources().getString(
										R.string.notifPartidaNueva))
						.setTicker(this.getResources()
										.getString(R.string.notifTempPartidaNueva));
				}
				
				sql = buildInsertSql(mensaje, contrario, rol, "", "", "", "", "", "");
				newIntent = new Intent(this, NotificacionesActivity.class);
			} else {
				if (existenNotificacionesPendientes) {
					builder.setContentText(
						this.getResources().getString(R.string.notifVariasNotificaciones))
						.setTicker(this.getResources()
						.getString(R.string.notifTempPartidaNuevaAle));
				} else {
					builder.setContentText(
						this.getResources().getString(R.string.notifPartidaNuevaAle)
								+ " " + contrario)
						.setTicker(this.getResources()
										.getString(R.string.notifTempPartidaNuevaAle));
				}
				sql = buildInsertSql(mensaje, contrario, rol, "", "", "", "", "", "");
				newIntent = new Intent(this, NotificacionesActivity.class);
			}
		}

		if (mensaje.equals("resultadoPartida")) {
			final String resultado = extras.getString("resultado");
			final String puntuacionPropia = extras.getString("puntuacionPropia");
			final String puntuacionParticipante = extras.getString("puntuacionRival");
			final String nuevoELO = extras.getString("nuevoElo");
			final String variacionELO = extras.getString("variacionElo");
			final String idPartida = extras.getString("idPartida");			
			
			String detalles = "";

			// Codes V and R give the winner text, E the draw text and P the loser text; any other
			// code leaves detalles empty unless a score override below applies.
			if (resultado.equals("V") || resultado.equals("R")) {
				detalles = this.getResources().getString(R.string.textoGanador)
						+ " " + contrario;
			}

			if (resultado.equals("E")) {
				detalles = this.getResources().getString(R.string.textoEmpate)
						+ " " + contrario;
			}

			if (resultado.equals("P")) {
				detalles = this.getResources().getString(R.string.textoPerdedor)
						+ " " + contrario;
			}
			
			// una puntuacion de -2 decide el resultado
			int valPuntuacionPropia = Integer.valueOf(puntuacionPropia).intValue();
			// Own score -2 forces the loser text, e.g. resultado "V" with puntuacionPropia "-2"
			// shows textoPerdedor; a non-numeric score makes Integer.valueOf throw
			// NumberFormatException.
			if (valPuntuacionPropia == -2) {
				detalles = this.getResources().getString(R.string.textoPerdedor)
						+ " " + contrario;
			}
			
			int valPuntuacionParticipante = Integer.valueOf(puntuacionParticipante).intValue();
			// Checked after the own score, so if both scores are -2 the winner text is shown.
			if (valPuntuacionParticipante == -2) {
				detalles = this.getResources().getString(R.string.textoGanador)
						+ " " + contrario;
			}

			if (existenNotificacionesPendientes) {
				builder.setContentText(
					this.getResources().getString(R.string.notifVariasNotificaciones))
					.setTicker(this.getResources()
					.getString(R.string.notifTempResultadoPartida));
			} else {
				builder.setContentText(detalles)
				.setTicker(this.getResources().getString(
						R.string.notifTempResultadoPartida));
						
			}
			newIntent = new Intent(this, NotificacionesActivity.class);
			// Unlike the other branches, this row fills every column from the extras, including
			// the game id.
			sql = buildInsertSql(mensaje, contrario, "", resultado, puntuacionPropia, 
					puntuacionParticipante, nuevoELO, variacionELO, idPartida);
		}
		
		// Generic messages ignore pending rows and always show their own text; the row stores that
		// text in mensaje, empty strings in the next three columns and "0" in the last five.
		if (mensaje.equals("generica")) {
			
			final String mensajeGenerico = extras.getString("mensajeGenerico");

			builder.setContentText(mensajeGenerico)
			.setTicker(this.getResources().getString(
					R.string.notifGenerica));
					
			newIntent = new Intent(this, NotificacionesActivity.class);
			sql = buildInsertSql(mensajeGenerico, "", "", "", "0", "0", "0", "0", "0");
		}		

		// Every recognised branch sets both newIntent and sql, so a known message always stores a
		// row and notifies.
		if (newIntent != null) {
			if (!sql.equals("")) {
				db.execSQL(sql);
			}
			// With fixed request code 111 and flags 0, a matching PendingIntent that already
			// exists is returned and reused instead of a new one.
			PendingIntent contentIntent = PendingIntent.getActivity(
					getApplicationContext(), 111, newIntent, 0);
			
			builder.setContentIntent(contentIntent);
			// The fixed id 0 makes each new message replace the notification already shown rather
			// than adding another.
			notMng.notify(0, builder.build());
		}
		db.close();
	}

	/**
	 * Builds one INSERT whose nine values are single-quoted text in column order; callers must
	 * pass arguments in that order.
	 */
	private String buildInsertSql(String mensaje, String contrario, String rol,
			String resultado, String miPuntuacion, String puntuacionOponente, String nuevoElo, String variacionElo, String idPartida) {
		String query = "insert into notificacion (mensaje , contrario , rol , resultado , puntuacionPropia , puntuacionRival , nuevoElo , variacionElo , idPartida  ) values  ('"
				+ escape(mensaje)
				+ "','"
				+ escape(contrario)
				+ "','"
				+ escape(rol)
				+ "','"
				+ escape(resultado)
				+ "','"
				+ escape(miPuntuacion)
				+ "','"
				+ escape(puntuacionOponente)
				+ "','"
				+ escape(nuevoElo)
				+ "','"
				+ escape(variacionElo)
				+ "','"
				+ escape(idPartida) 
				+ "')";
		return query;
	}

	// duplica las comillas simples para usar el valor dentro de un literal SQL
	private static String escape(String value) {
		// String.valueOf turns a null extra into the word "null" instead of throwing; doubling
		// quotes turns it's into it''s so it stays inside the literal.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Returns true when the notificacion table holds at least one row, because moveToNext on a new
	 * cursor moves to the first row.
	 */
	private boolean hayNotificacionesPendientes(SQLiteDatabase db) {
		Cursor c = db.rawQuery("select _id  from notificacion ", null);

		boolean hay = c.moveToNext();
		// Closed before returning so the cursor is not left open while the connection is reused
		// for the insert.
		c.close();
		return hay;
	}

}
