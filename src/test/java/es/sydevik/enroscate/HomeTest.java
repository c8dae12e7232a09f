/*
 * Drives the home screen the way a user would while the test's GameServer holds the shared game
 * state. Other players act by sending the same web-service requests the app sends, through the
 * app's own PartidaHttpClient, and openGames and requestsTo read the server's lists back as parsed
 * messages so the server side can be checked too. Each test stores the device player before
 * launch, so home opens logged in. Anything the server holds before launch shows on the first
 * load. Anything added later appears only after refrescar reloads.
 */
package es.sydevik.enroscate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.sydevik.enroscate.dialogs.UpdateDialog;
import es.sydevik.enroscate.model.FinishedGamesResult;
import es.sydevik.enroscate.model.ListaPartidas;
import es.sydevik.enroscate.model.PartidaHttpClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Home screen lists, challenges, answering requests and resigning (issue 7).
 */
public class HomeTest extends AppTest {

	/**
	 * Base URL prefix; call and list append the endpoint name ("Partida" or "Amigo") and ".php".
	 */
	private static final String WS = "https://www.gameserver.example/ws/Ws";

	/** A player's call to WsPartida (WsAmigo for nuevoAmigo) through the app's client. */
	private static void call(String login, String method, String args) throws Exception {
		// Only nuevoAmigo goes to the friends endpoint; every other method name is sent to the
		// games endpoint.
		String endpoint = method.equals("nuevoAmigo") ? "Amigo" : "Partida";
		// The reply is ignored. args is appended as it stands, so it must already be key=value
		// pairs joined by &, and the password "x" matches what players registers.
		new PartidaHttpClient().fetchEncoded(WS + endpoint + ".php", "method=" + method + "&login=" + login + "&password=x&" + args);
	}

	/**
	 * Raw reply of a games-endpoint list method, left for the caller to parse with the matching
	 * message type.
	 */
	private static byte[] list(String login, String method) throws Exception {
		return new PartidaHttpClient().fetchBytes(WS + "Partida.php", "method=" + method + "&login=" + login + "&password=x");
	}

	/**
	 * Counts the player's open games from the listaPartidasAbiertas reply; the tests expect 1
	 * after an acceptance and 0 after a rejection.
	 */
	private static int openGames(String login) throws Exception {
		return FinishedGamesResult.parseFrom(list(login, "listaPartidasAbiertas")).getItemsList().size();
	}

	/**
	 * Counts the requests still waiting for this player's answer, parsed as a ListaPartidas.
	 */
	private static int requestsTo(String login) throws Exception {
		return ListaPartidas.parseFrom(list(login, "listaSolicudesPendientesResponderPorMi")).getItemsList().size();
	}

	/**
	 * These logins exist only on the server; only the player written by storePlayer is known to
	 * the device.
	 */
	private void players(String... logins) {
		for (String login : logins) {
			server.addUser(login, "x");
		}
	}

	/**
	 * Makes an open game. It relies on lastRequestId being the request just sent, so no other
	 * request may be made between the two calls.
	 */
	private void match(String from, String to) throws Exception {
		call(from, "solicitarPartida", "jugador2=" + to);
		call(to, "aceptarPartida", "idSolicitud=" + server.lastRequestId());
	}


	/**
	 * Before launch: one game ended by a resignation, one game open with the device player, one
	 * challenge waiting for the device player and one of its own challenges waiting for another
	 * login. Each of the three home lists therefore holds exactly one row.
	 */
	@Test
	public void homeListsGamesAndRequestsWithOpponentAndEloAndRefreshReloads() throws Exception {
		storePlayer("ana", "x");
		players("bob", "eva", "leo", "max");
		match("bob", "leo");
		call("leo", "renunciarPartida", "idPartida=" + server.lastMatchId());
		match("bob", "ana");
		call("eva", "solicitarPartida", "jugador2=ana");
		call("ana", "solicitarPartida", "jugador2=leo");
		MainActivity home = (MainActivity) launch();
		waitFor(() -> rows(home, R.id.listaPartidas) == 1 && rows(home, R.id.listaPendientes) == 1
				&& rows(home, R.id.listaSolMias) == 1);
		assertEquals("bob", cellText(home, R.id.listaPartidas, 0, R.id.jugadorContrario));
		// 1516 and 1484 sit 16 above and 16 below the 1500 shown for a player with no finished
		// game: the change left by the resigned game.
		assertEquals("1516", cellText(home, R.id.listaPartidas, 0, R.id.eloContrario));
		assertEquals("eva", cellText(home, R.id.listaPendientes, 0, R.id.jugadorContrarioPendiente));
		assertEquals("1500", cellText(home, R.id.listaPendientes, 0, R.id.eloContrarioPendiente));
		assertEquals("leo", cellText(home, R.id.listaSolMias, 0, R.id.jugadorContrarioPendienteMio));
		assertEquals("1484", cellText(home, R.id.listaSolMias, 0, R.id.eloContrarioPendienteMio));
		// The welcome text stays hidden while any list has content.
		assertFalse(shown(home, R.id.idTextoInicio));

		// This request reaches the server after the first load, so the second pending row can only
		// come from the refresh.
		call("max", "solicitarPartida", "jugador2=ana");
		home.refrescar(null);
		waitFor(() -> rows(home, R.id.listaPendientes) == 2);
	}

	@Test
	public void emptyHomeWelcomesAndFirstStartOfDayFetchesWordsAndAdsFlag() {
		storePlayer("ana", "x");
		// The device says ads are on, the server says off, and the last update date set by
		// storePlayer is yesterday, so this start is the first of the day.
		execSQL("update Jugador set publicidad=1");
		server.setAds("ana", 0);
		MainActivity home = (MainActivity) launch();
		waitFor(() -> shown(home, R.id.idTextoInicio) && shown(home, R.id.botonMainCreaPartidaNueva));
		// The banner still shows on this launch because the stored flag stays 1 until the
		// start-of-day fetch writes the server's 0.
		assertTrue(shown(home, R.id.publiMain));
		waitFor(() -> "0".equals(query("select publicidad from Jugador")));
		// The start-of-day fetch also fills the word table; more than 100 rows shows it was
		// downloaded.
		String words = query("select count(*) from Palabra");
		assertTrue(Integer.parseInt(words) > 100);

		// A second launch on the same day hides the banner straight away, since the flag is now 0.
		// After settle, an unchanged word count shows no second download ran.
		MainActivity again = (MainActivity) launch();
		assertFalse(shown(again, R.id.publiMain));
		waitFor(() -> shown(again, R.id.idTextoInicio));
		settle();
		assertEquals(words, query("select count(*) from Palabra"));
	}

	@Test
	public void startBlocksARequiredVersionWarnsOfANewOneAndSendsThePushId() {
		// Both server version figures are raised to 2. The test expects a new-version toast and
		// also a blocking update dialog.
		server.primeraVersionValida = 2;
		server.versionActual = 2;
		storePlayer("ana", "x");
		launch();
		waitFor(() -> ShadowToast.showedToast(string(R.string.version_nueva)));
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
		Dialog update = ShadowDialog.getLatestDialog();
		assertTrue(update.isShowing());
		// The update dialog cannot be cancelled, so the user cannot get past it.
		assertFalse(shadowOf(update).isCancelable());
		assertEquals(string(R.string.actualizacionObligatoria), ((TextView) update.findViewById(R.id.txt_dia)).getText().toString());
		// The push id is sent to the server even though the update dialog blocks the screen; the
		// server's copy must equal the regId stored on the device.
		waitFor(() -> server.registrationIdOf("ana") != null);
		assertEquals(query("select regId from Jugador"), server.registrationIdOf("ana"));
	}

	/**
	 * Opens the new-game screen. Each way of creating a game there starts MainActivity again,
	 * which the callers pick up with next.
	 */
	private CreaPartidaActivity newGame(MainActivity home) {
		home.nueva(null);
		return next(CreaPartidaActivity.class);
	}

	@Test
	public void challengeAFriendATypedNameOrARandomOpponent() throws Exception {
		storePlayer("ana", "x");
		players("bob", "eva", "leo");
		// Making the rival a friend before launch gives the create screen exactly one
		// recent-opponent row.
		call("ana", "nuevoAmigo", "amigo=bob");
		MainActivity home = (MainActivity) launch();
		waitFor(() -> shown(home, R.id.botonMainCreaPartidaNueva));
		CreaPartidaActivity create = newGame(home);
		LinearLayout friends = (LinearLayout) create.findViewById(R.id.listUltimosContrincantes);
		waitFor(() -> friends.getChildCount() == 1);
		assertEquals("bob", ((TextView) friends.getChildAt(0).findViewById(R.id.amigo)).getText().toString());
		friends.getChildAt(0).performClick();
		// Tapping a friend only asks for confirmation; the request is sent on the positive button.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		MainActivity home2 = next(MainActivity.class);
		waitFor(() -> rows(home2, R.id.listaSolMias) == 1);
		assertEquals("bob", cellText(home2, R.id.listaSolMias, 0, R.id.jugadorContrarioPendienteMio));

		create = newGame(home2);
		type(create, R.id.usuarioContrario, "ana");
		// Challenging oneself is refused at once with errorMismoUsuario, so no waitFor is needed.
		create.botonOk(null);
		assertEquals(string(R.string.errorMismoUsuario), toast());
		// An empty name and an unknown login both reach the server and fail asynchronously.
		// ShadowToast.reset clears the previous toast so waitFor cannot match a stale one.
		for (String refused : new String[] {"", "zoe"}) {
			ShadowToast.reset();
			type(create, R.id.usuarioContrario, refused);
			create.botonOk(null);
			waitFor(() -> string(R.string.errorOperacion).equals(toast()));
		}
		type(create, R.id.usuarioContrario, "eva");
		create.botonOk(null);
		MainActivity home3 = next(MainActivity.class);
		waitFor(() -> rows(home3, R.id.listaSolMias) == 2);
		// The new request is row 1, listed after the friend's earlier request.
		assertEquals("eva", cellText(home3, R.id.listaSolMias, 1, R.id.jugadorContrarioPendienteMio));

		// Another player is already waiting for a random opponent, so the device player's random
		// request pairs at once and home shows an open game rather than a request.
		call("leo", "solicitarPartidaAleatoria", "");
		newGame(home3).creaPartidaNuevaAle(null);
		MainActivity home4 = next(MainActivity.class);
		waitFor(() -> rows(home4, R.id.listaPartidas) == 1);
		assertEquals("leo", cellText(home4, R.id.listaPartidas, 0, R.id.jugadorContrario));
	}

	@Test
	public void answerRequestsOnHomeAndCancelOwn() throws Exception {
		storePlayer("ana", "x");
		players("bob", "eva", "leo");
		call("bob", "solicitarPartida", "jugador2=ana");
		call("eva", "solicitarPartida", "jugador2=ana");
		call("ana", "solicitarPartida", "jugador2=leo");
		MainActivity home = (MainActivity) launch();
		waitFor(() -> rows(home, R.id.listaPendientes) == 2 && rows(home, R.id.listaSolMias) == 1);

		// Row 0 is the first request received. Accepting it moves it into the games list and
		// leaves one pending request, and the server lists the game as open for the challenger.
		cell(home, R.id.listaPendientes, 0, R.id.aceptarSolicitud).performClick();
		waitFor(() -> rows(home, R.id.listaPartidas) == 1 && rows(home, R.id.listaPendientes) == 1);
		assertEquals("bob", cellText(home, R.id.listaPartidas, 0, R.id.jugadorContrario));
		assertEquals(1, openGames("bob"));
		// After the acceptance, row 0 is the remaining request. Rejecting it empties the list,
		// which is then hidden rather than shown empty.
		cell(home, R.id.listaPendientes, 0, R.id.rechazarSolicitud).performClick();
		waitFor(() -> !shown(home, R.id.listaPendientes));
		assertEquals(0, openGames("eva"));

		// Cancelling the device player's own request removes it from the other login's waiting
		// list as well.
		cell(home, R.id.listaSolMias, 0, R.id.cancelarSolicitud).performClick();
		waitFor(() -> !shown(home, R.id.listaSolMias));
		assertEquals(0, requestsTo("leo"));
	}

	@Test
	public void answerRequestsOnThePendingRequestsScreen() throws Exception {
		storePlayer("ana", "x");
		players("bob", "eva");
		call("bob", "solicitarPartida", "jugador2=ana");
		call("eva", "solicitarPartida", "jugador2=ana");
		((MainActivity) launch()).configuracion(null);
		// Row 5 of the settings list opens the pending-requests screen; this index follows the
		// menu order.
		tapRow(next(ConfiguracionActivity.class), R.id.listaConfiguracion, 5);
		PartidasPendiestesActivity pending = next(PartidasPendiestesActivity.class);
		waitFor(() -> rows(pending, R.id.listaPartidasPendientes) == 2);
		cell(pending, R.id.listaPartidasPendientes, 0, R.id.aceptarSolicitud).performClick();
		waitFor(() -> rows(pending, R.id.listaPartidasPendientes) == 1);
		assertEquals("eva", cellText(pending, R.id.listaPartidasPendientes, 0, R.id.jugadorContrarioPendiente));
		assertEquals(1, openGames("ana"));
		assertEquals(1, openGames("bob"));
		// Tapping the row, unlike the inline buttons, opens a separate screen to answer the
		// request.
		tapRow(pending, R.id.listaPartidasPendientes, 0);
		AceptaPartidaActivity answer = next(AceptaPartidaActivity.class);
		assertEquals("eva te ha retado a una partida", text(answer, R.id.solicitaPartidaTxt));
		answer.rechazaPartida(null);
		// Rejecting returns to home. The game accepted earlier stays open and no request is left
		// waiting.
		started(MainActivity.class);
		assertEquals(1, openGames("ana"));
		assertEquals(0, requestsTo("ana"));
	}

	@Test
	public void resignAGameEndsItAsLost() throws Exception {
		storePlayer("ana", "x");
		players("bob");
		match("bob", "ana");
		MainActivity home = (MainActivity) launch();
		waitFor(() -> rows(home, R.id.listaPartidas) == 1);
		cell(home, R.id.listaPartidas, 0, R.id.rendirse).performClick();
		// The resign button asks through a dialog; its yes button confirms.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		waitFor(() -> !shown(home, R.id.listaPartidas) && shown(home, R.id.idTextoInicio));

		home.configuracion(null);
		// Row 6 of the settings list opens the finished-games screen.
		tapRow(next(ConfiguracionActivity.class), R.id.listaConfiguracion, 6);
		PartidasTerminadasActivity ended = next(PartidasTerminadasActivity.class);
		waitFor(() -> rows(ended, R.id.listaPartidasTerminadas) == 1);
		assertEquals("bob", cellText(ended, R.id.listaPartidasTerminadas, 0, R.id.jugadorContrarioTerminada));
		// The device player's score cell for a resigned game shows the abandono text instead of a
		// number.
		assertEquals(string(R.string.abandono), cellText(ended, R.id.listaPartidasTerminadas, 0, R.id.puntosJugadorTerminada));
	}
}
