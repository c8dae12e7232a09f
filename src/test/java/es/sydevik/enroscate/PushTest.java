/*
 * Delivers push messages the way the platform does: a broadcast to the manifest's receiver, then
 * the service it starts, run until its wake lock is released. Each message kind is checked for the
 * notification text, the row written to the notificacion table and the notices screen the
 * notification opens. Opening that screen lists the stored notices newest first and clears both
 * the table and the notifications. A single result notice goes on to the result screen, and a
 * single acceptance or rejection goes to home. The last test checks when a start keeps or renews
 * the stored push id.
 */
package es.sydevik.enroscate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import es.sydevik.enroscate.database.DatabaseHelper;
import es.sydevik.enroscate.gcm.GCMIntentService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;

/**
 * Push notices (issue 11): each kind of push message is stored and shown as a notification that
 * opens the notices screen, which lists or routes the stored notices.
 */
public class PushTest extends AppTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	/**
	 * Delivers a push message as the system does: a broadcast to the manifest's receiver, then the
	 * service it starts. Returns the notification then shown.
	 */
	private Notification push(String... extras) {
		// Robolectric matches manifest receivers by action alone, so the message carries no category.
		Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
		// extras are key/value pairs in turn, so their count must be even.
		for (int i = 0; i < extras.length; i += 2) {
			message.putExtra(extras[i], extras[i + 1]);
		}
		app.sendBroadcast(message);
		// Idling the main looper delivers the broadcast, whose receiver starts the service read
		// back next.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), started.getComponent().getClassName());
		ServiceController<GCMIntentService> service = Robolectric.buildService(GCMIntentService.class, started).create().startCommand(0, 1);
		// The service has finished its work once its wake lock is no longer held.
		waitFor(() -> !ShadowPowerManager.getLatestWakeLock().isHeld());
		service.destroy();
		// Each push is read back as the notification with id 0.
		Notification n = shadowOf(notifications).getNotification(0);
		// Every notification's tap intent opens the notices screen.
		assertEquals(NotificacionesActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
		return n;
	}

	private static String text(Notification n) {
		return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
	}

	/** Taps the notification: the notices screen it opens. */
	private static NotificacionesActivity open(Notification n) {
		return Robolectric.buildActivity(NotificacionesActivity.class, shadowOf(n.contentIntent).getSavedIntent()).setup().get();
	}

	/** The stored notices, oldest first, as "mensaje|contrario|rol|...|idPartida". */
	private List<String> stored(boolean clear) {
		SQLiteDatabase db = new DatabaseHelper(app).getWritableDatabase();
		// Rows are read oldest first by _id. Column 0 is skipped and the rest are joined with "|",
		// so the expected strings list the message first and the match id last.
		Cursor c = db.rawQuery("select * from notificacion order by _id", null);
		List<String> rows = new ArrayList<String>();
		while (c.moveToNext()) {
			StringBuilder row = new StringBuilder(c.getString(1));
			for (int i = 2; i < c.getColumnCount(); i++) {
				row.append('|').append(c.getString(i));
			}
			rows.add(row.toString());
		}
		c.close();
		// Clearing lets the next push be checked against its own row alone.
		if (clear) {
			db.execSQL("delete from notificacion");
		}
		db.close();
		return rows;
	}

	private static String rowText(NotificacionesActivity screen, int i) {
		ListView list = (ListView) screen.findViewById(R.id.listaNotificaciones);
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.mensajeNotificacion)).getText().toString();
	}

	/**
	 * Key/value pairs of a result push: resultado "P" is read as a loss, 12 points against 25, new
	 * rating 1490 after -10, for match 7.
	 */
	private static final String[] RESULT = {"mensaje", "resultadoPartida", "adversario", "bob", "resultado", "P",
			"puntuacionPropia", "12", "puntuacionRival", "25", "nuevoElo", "1490", "variacionElo", "-10", "idPartida", "7"};

	@Test
	public void eachKindIsStoredAndShownOpeningTheNoticesScreen() {
		// Each entry: message kind, expected notification text, expected stored row.
		String[][] kinds = {
				{"solicitudPartida", "bob te ha retado a una partida", "solicitudPartida|bob|||||||"},
				{"partidaAceptada", "bob ha aceptado tu partida", "partidaAceptada|bob|||||||"},
				{"partidaRechazada", "bob ha rechazado tu partida", "partidaRechazada|bob|||||||"}};
		for (String[] kind : kinds) {
			assertEquals(kind[1], text(push("mensaje", kind[0], "adversario", "bob")));
			assertEquals(List.of(kind[2]), stored(true));
		}
		// A random-game push reads by rol: "Solicitado" reads as a challenge, "Solicitante"
		// announces the new random game.
		assertEquals("bob te ha retado a una partida", text(push("mensaje", "solicitudPartidaAleatoria", "adversario", "bob", "rol", "Solicitado")));
		assertEquals(List.of("solicitudPartidaAleatoria|bob|Solicitado||||||"), stored(true));
		assertEquals("Nueva partida aleatoria contra bob", text(push("mensaje", "solicitudPartidaAleatoria", "adversario", "bob", "rol", "Solicitante")));
		assertEquals(List.of("solicitudPartidaAleatoria|bob|Solicitante||||||"), stored(true));
		assertEquals("Has perdido contra bob", text(push(RESULT)));
		assertEquals(List.of("resultadoPartida|bob||P|12|25|1490|-10|7"), stored(true));
		// A generic push carries its own text, stored in the first column with 0 in the five last
		// columns. The quotes survive storage, and the ticker uses notifGenerica.
		Notification n = push("mensaje", "generica", "mensajeGenerico", "Hay 'novedades'");
		assertEquals("Hay 'novedades'", text(n));
		assertEquals(string(R.string.notifGenerica), String.valueOf(n.tickerText));
		// The row is kept so that opening the notification lists it.
		assertEquals(List.of("Hay 'novedades'||||0|0|0|0|0"), stored(false));
		assertEquals("Hay 'novedades'", rowText(open(n), 0));
	}

	@Test
	public void aSecondNoticeSaysSeveralAndTheScreenListsAndClearsThem() {
		push("mensaje", "solicitudPartida", "adversario", "carl");
		Notification n = push(RESULT);
		// With two notices stored, the text says there are several, while the ticker still follows
		// the latest, a result.
		assertEquals(string(R.string.notifVariasNotificaciones), text(n));
		assertEquals(string(R.string.notifTempResultadoPartida), String.valueOf(n.tickerText));
		assertEquals(2, stored(false).size());

		// Opening lists the newer result first, then empties the table and cancels the
		// notifications.
		NotificacionesActivity screen = open(n);
		assertEquals(2, rows(screen, R.id.listaNotificaciones));
		assertEquals("Has perdido contra bob", rowText(screen, 0));
		assertEquals("carl te ha retado a una partida", rowText(screen, 1));
		assertEquals(0, stored(false).size());
		assertEquals(0, shadowOf(notifications).size());

		// Tapping the result row opens the result screen, built from the stored figures.
		tapRow(screen, R.id.listaNotificaciones, 0);
		ResultadoPartidaActivity result = next(ResultadoPartidaActivity.class);
		assertEquals("Has perdido contra bob. Has conseguido 12 puntos y bob ha conseguido 25.", text(result, R.id.resultadoPartidaTxt));
		assertEquals("Tu ELO ha variado -10 puntos. Tu nuevo ELO es 1490.", text(result, R.id.resulNuevoEloTxt));
	}

	@Test
	public void aSingleResultOpensTheResultScreenWithItsFigures() {
		// With only one stored result, opening the notices screen goes straight to the result
		// screen and consumes the row.
		open(push(RESULT));
		ResultadoPartidaActivity result = next(ResultadoPartidaActivity.class);
		assertEquals("Has perdido contra bob. Has conseguido 12 puntos y bob ha conseguido 25.", text(result, R.id.resultadoPartidaTxt));
		assertEquals("Tu ELO ha variado -10 puntos. Tu nuevo ELO es 1490.", text(result, R.id.resulNuevoEloTxt));
		assertEquals(0, stored(false).size());
	}

	@Test
	public void aSingleChallengeAcceptanceOrRejectionOpensHome() {
		// The device player must be stored for home to open.
		storePlayer("ana", "secreta");
		open(push("mensaje", "partidaRechazada", "adversario", "bob"));
		next(MainActivity.class);
		assertEquals(0, stored(false).size());
	}

	@Test
	public void aStartKeepsAValidPushIdAndRenewsAStaleOne() throws Exception {
		storePlayer("ana", "x");
		int version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
		long day = 24L * 3600 * 1000;
		// A stored id for the current versionCode that expires a day from now counts as valid.
		execSQL("update Jugador set regId='kept', appVersion=" + version + ", expTime=" + (System.currentTimeMillis() + day));
		MainActivity home = (MainActivity) launch();
		waitFor(() -> shown(home, R.id.idTextoInicio));
		settle();
		assertEquals("kept", query("select regId from Jugador"));
		// A valid id is kept and not sent to the server at all.
		assertNull(server.registrationIdOf("ana"));

		// Moving the expiry a day into the past makes the next start register a new id, store it
		// and send it to the server.
		execSQL("update Jugador set expTime=" + (System.currentTimeMillis() - day));
		launch();
		waitFor(() -> server.registrationIdOf("ana") != null);
		String renewed = server.registrationIdOf("ana");
		assertEquals(renewed, query("select regId from Jugador"));

		// A third start keeps the renewed id, both on the device and on the server.
		MainActivity again = (MainActivity) launch();
		waitFor(() -> shown(again, R.id.idTextoInicio));
		settle();
		assertEquals(renewed, query("select regId from Jugador"));
		assertEquals(renewed, server.registrationIdOf("ana"));
	}
}
