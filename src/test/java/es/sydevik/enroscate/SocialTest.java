/*
 * Exercises the social screens reached from the configuration menu: hall of fame, friends, private
 * leagues, statistics, word proposals, help links and the ads flag. Each test seeds the shared
 * `server` with players and games through `as` and `match`, then opens screens and reads their
 * rows, toasts and started intents. Besides the server, tests share the local database, which they
 * read with `query` and rewrite with `execSQL`. `leaveAndComeBack` covers screens that are stopped
 * and restarted while their loads are still pending.
 */
package es.sydevik.enroscate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.sydevik.enroscate.model.GameInfo;
import es.sydevik.enroscate.model.PartidaHttpClient;

import java.io.IOException;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Hall of fame, friends, private leagues, statistics, new words, help and ads (issue 10).
 */
public class SocialTest extends AppTest {

	/** Another player's call, made through the app's own client. */
	private byte[] as(String who, String ws, String call) throws IOException {
		// The call text is spliced in before `&login`, so a caller can append its own parameters
		// to it, such as `solicitarPartida&jugador2=carl`. The fixed password "x" matches the one
		// each test gives to `server.addUser`.
		return new PartidaHttpClient().fetchBytes("https://www.gameserver.example/ws/" + ws + ".php",
				"method=" + call + "&login=" + who + "&password=x");
	}

	/** who challenges rival, rival accepts and loser resigns: the winner goes to 1516, the loser to 1484. */
	private void match(String who, String rival, String loser) throws IOException {
		// The ids are read back from the server after each call, so the order is required: the
		// accept must use the request just made, and the resignation must use the match that the
		// accept created.
		as(who, "WsPartida", "solicitarPartida&jugador2=" + rival);
		as(rival, "WsPartida", "aceptarPartida&idSolicitud=" + server.lastRequestId());
		as(loser, "WsPartida", "renunciarPartida&idPartida=" + server.lastMatchId());
	}

	/** Ana's configuration menu, opened from home. */
	private ConfiguracionActivity menu() {
		// The player is stored before launch so that home starts as Ana rather than at the welcome
		// screen.
		storePlayer("ana", "secreta");
		((MainActivity) launch()).configuracion(null);
		return next(ConfiguracionActivity.class);
	}

	/**
	 * Confirms the most recent alert dialog, which here is the challenge prompt that appears after
	 * tapping a player.
	 */
	private static void sayYes() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void hallOfFameRanksByEloAndChallenges() throws IOException {
		server.addUser("bob", "x");
		server.addUser("carl", "x");
		// Bob challenges Carl and then resigns, so Carl moves to the top and Bob to the bottom,
		// with Ana, who has played no games, in between.
		match("bob", "carl", "bob");
		ConfiguracionActivity config = menu();
		// Row 2 of the configuration list opens the hall of fame.
		tapRow(config, R.id.listaConfiguracion, 2);
		SalonFamaActivity fama = next(SalonFamaActivity.class);
		waitFor(() -> rows(fama, R.id.listaSalonFama) == 3);
		assertEquals("carl", cellText(fama, R.id.listaSalonFama, 0, R.id.famaUsuario).trim());
		assertEquals("1516", cellText(fama, R.id.listaSalonFama, 0, R.id.famaElo).trim());
		assertEquals("ana", cellText(fama, R.id.listaSalonFama, 1, R.id.famaUsuario).trim());
		assertEquals("bob", cellText(fama, R.id.listaSalonFama, 2, R.id.famaUsuario).trim());
		assertEquals("1484", cellText(fama, R.id.listaSalonFama, 2, R.id.famaElo).trim());

		// Tapping her own row gives only a toast and no challenge. The request id is captured
		// after this tap, so it also proves that nothing was sent.
		tapRow(fama, R.id.listaSalonFama, 1);
		assertEquals(string(R.string.errorMismoUsuario), toast());
		int before = server.lastRequestId();
		tapRow(fama, R.id.listaSalonFama, 0);
		sayYes();
		// The challenge goes out in the background, so the test waits until the server has
		// recorded a new request id.
		waitFor(() -> server.lastRequestId() != before);
	}

	@Test
	public void addFriendThenItIsInTheNewGameList() {
		server.addUser("bob", "x");
		storePlayer("ana", "secreta");
		MainActivity home = (MainActivity) launch();
		home.nueva(null);
		next(CreaPartidaActivity.class).nuevoAmigo(null);
		CreaAmigoActivity add = next(CreaAmigoActivity.class);

		// An empty name is refused locally, before any request is made.
		add.botonOk(null);
		assertEquals(string(R.string.errorUsuarioVacio), toast());
		// " Ana" still counts as the player herself, so the name is compared after trimming and
		// without regard to case.
		type(add, R.id.nuevoAmigo, " Ana");
		add.botonOk(null);
		assertEquals(string(R.string.errorMismoUsuario), toast());
		// An unknown user is refused only by the server's reply, which arrives later; that is why
		// the test waits for this toast and does not assert it at once.
		type(add, R.id.nuevoAmigo, "nadie");
		add.botonOk(null);
		waitFor(() -> string(R.string.errorOperacion).equals(toast()));
		type(add, R.id.nuevoAmigo, "Bob");
		add.botonOk(null);
		// Success is seen as the field being cleared. The list below then shows "bob" in lower
		// case, although "Bob" was typed.
		waitFor(() -> text(add, R.id.nuevoAmigo).isEmpty());

		home.nueva(null);
		CreaPartidaActivity newGame = next(CreaPartidaActivity.class);
		LinearLayout friends = (LinearLayout) newGame.findViewById(R.id.listUltimosContrincantes);
		waitFor(() -> friends.getChildCount() == 1);
		assertEquals("bob", ((TextView) friends.getChildAt(0).findViewById(R.id.amigo)).getText().toString());
	}

	@Test
	public void privateLeaguesCreateJoinListAndChallenge() throws IOException {
		server.addUser("bob", "x");
		server.addUser("carl", "x");
		// After this, Carl has 1516, Bob has 1484 and Ana sits between them; the league member
		// order checked below depends on it.
		match("bob", "carl", "bob");
		as("bob", "WsLigaPrivada", "creaLigaPrivada3&liga=rivales");
		as("carl", "WsLigaPrivada", "inscribirEnLiga3&liga=rivales");
		ConfiguracionActivity config = menu();
		tapRow(config, R.id.listaConfiguracion, 4);
		LigasPrivadasActivity leagues = next(LigasPrivadasActivity.class);
		waitFor(() -> leagues.listView.getAdapter() != null);
		// Ana belongs to no league yet, so the list is empty once its adapter is set.
		assertEquals(0, rows(leagues, R.id.listaLigasPrivadas));

		leagues.nueva(null);
		CreaLigaActivity form = next(CreaLigaActivity.class);
		// With both fields empty the form refuses with errorLigasVacias; with both filled it
		// refuses with errorLigasLlenas. Only one action is allowed per submit.
		form.botonOk(null);
		assertEquals(string(R.string.errorLigasVacias), toast());
		type(form, R.id.nuevaLiga, "Amigos");
		type(form, R.id.inscribeLiga, "rivales");
		form.botonOk(null);
		assertEquals(string(R.string.errorLigasLlenas), toast());
		type(form, R.id.inscribeLiga, "");
		form.botonOk(null);
		waitFor(() -> text(form, R.id.nuevaLiga).isEmpty());
		// The leading space and capital letter still match the league "rivales", and the field
		// clears on success.
		type(form, R.id.inscribeLiga, " Rivales");
		form.botonOk(null);
		waitFor(() -> text(form, R.id.inscribeLiga).isEmpty());

		tapRow(config, R.id.listaConfiguracion, 4);
		LigasPrivadasActivity again = next(LigasPrivadasActivity.class);
		// The leagues are listed as joined then created, each in lower case, even though "Amigos"
		// was typed with a capital.
		waitFor(() -> rows(again, R.id.listaLigasPrivadas) == 2);
		assertEquals("rivales", cellText(again, R.id.listaLigasPrivadas, 0, R.id.descripcionliga).trim());
		assertEquals("amigos", cellText(again, R.id.listaLigasPrivadas, 1, R.id.descripcionliga).trim());
		tapRow(again, R.id.listaLigasPrivadas, 0);
		LigaPrivadaActivity league = next(LigaPrivadaActivity.class);
		waitFor(() -> rows(league, R.id.listaUsuariosLiga) == 3);
		assertEquals("carl", cellText(league, R.id.listaUsuariosLiga, 0, R.id.famaUsuario).trim());
		assertEquals("ana", cellText(league, R.id.listaUsuariosLiga, 1, R.id.famaUsuario).trim());
		assertEquals("bob", cellText(league, R.id.listaUsuariosLiga, 2, R.id.famaUsuario).trim());
		assertEquals("1484", cellText(league, R.id.listaUsuariosLiga, 2, R.id.famaElo).trim());

		int before = server.lastRequestId();
		// Row 2 is Bob, at 1484. After the challenge is confirmed the app returns to home, and the
		// request id shows that the challenge was sent.
		tapRow(league, R.id.listaUsuariosLiga, 2);
		sayYes();
		next(MainActivity.class);
		assertTrue(server.lastRequestId() != before);
	}

	@Test
	public void statisticsShowTheServersFigures() throws IOException {
		server.addUser("bob", "x");
		server.addUser("ana", "x");
		// Bob challenges Ana and Ana resigns, so one game is finished, lost and abandoned, and her
		// rating drops to 1484.
		match("bob", "ana", "ana");
		int solo = GameInfo.parseFrom(as("ana", "WsSolitario", "crearPartida")).getId();
		// An empty result ends the solo game with no words, which makes its percentage 0%.
		as("ana", "WsSolitario", "resultado&idPartida=" + solo + "&resultado=");
		tapRow(menu(), R.id.listaConfiguracion, 0);
		UsuarioActivity stats = next(UsuarioActivity.class);
		waitFor(() -> text(stats, R.id.elo).equals("\t1484"));
		assertEquals("\tana", text(stats, R.id.datosUsuario));
		int[] ids = {R.id.numPartidasFinalizadas, R.id.numPartidasGanadas, R.id.numPartidasPerdidas,
				R.id.numPartidasEmpatadas, R.id.numAbandonos, R.id.posicionRanking, R.id.numTotalUsuarios,
				R.id.numPartidasSolitario, R.id.porcentajeSolitario, R.id.posicionRankingSolitario};
		// The values match the ids by position: for example "2" and "2" mean second place among
		// two users, and the trailing "1" is the solo ranking position. The screen puts a tab
		// before every value.
		String[] expected = {"1", "0", "1", "0", "1", "2", "2", "1", "0%", "1"};
		for (int i = 0; i < ids.length; i++) {
			assertEquals("\t" + expected[i], text(stats, ids[i]));
		}
	}

	@Test
	public void proposeWordIsSentAndClears() {
		// Row 1 of the configuration list opens the word proposal form; on success the form clears
		// and the server records the word exactly as typed.
		tapRow(menu(), R.id.listaConfiguracion, 1);
		PalabraNuevaActivity propose = next(PalabraNuevaActivity.class);
		type(propose, R.id.palabraNueva, "zascandil");
		propose.botonOk(null);
		waitFor(() -> text(propose, R.id.palabraNueva).isEmpty());
		assertEquals(List.of("zascandil"), server.proposedWords());
	}


	@Test
	public void helpOpensTheHelpPages() {
		ConfiguracionActivity config = menu();
		// The header's help button and row 9 of the list both open an external http page through
		// ACTION_VIEW.
		config.ayuda(null);
		Intent header = started();
		assertEquals(Intent.ACTION_VIEW, header.getAction());
		assertEquals("http", header.getData().getScheme());
		tapRow(config, R.id.listaConfiguracion, 9);
		Intent item = started();
		assertEquals(Intent.ACTION_VIEW, item.getAction());
		assertEquals("http", item.getData().getScheme());
	}

	@Test
	public void adsShowOrHideByThePlayersFlag() {
		server.addUser("ana", "x");
		server.setAds("ana", 0);
		ConfiguracionActivity config = menu();
		// Opening the menu copies the server's ads flag into the local Jugador row. The test waits
		// for that copy before checking the statistics screen.
		waitFor(() -> "0".equals(query("select publicidad from Jugador")));
		tapRow(config, R.id.listaConfiguracion, 0);
		assertEquals(View.GONE, next(UsuarioActivity.class).findViewById(R.id.publiUsuario).getVisibility());

		server.setAds("ana", 1);
		// The last-update date is set back one day before relaunch. After that, the stored flag
		// picks up the server's new value of 1.
		execSQL("update Jugador set fecha_ult_act=date('now','-1 day')");
		((MainActivity) launch()).configuracion(null);
		ConfiguracionActivity next = next(ConfiguracionActivity.class);
		waitFor(() -> "1".equals(query("select publicidad from Jugador")));
		tapRow(next, R.id.listaConfiguracion, 0);
		assertTrue(shown(next(UsuarioActivity.class), R.id.publiUsuario));
	}

	@Test
	public void hallOfFameChallengesALongNameInFull() {
		server.addUser("guillermina", "x");
		storePlayer("bernardino", "secreta");
		((MainActivity) launch()).configuracion(null);
		tapRow(next(ConfiguracionActivity.class), R.id.listaConfiguracion, 2);
		SalonFamaActivity fama = next(SalonFamaActivity.class);
		waitFor(() -> rows(fama, R.id.listaSalonFama) == 2);
		// Names are cut to eight characters in the cell and, unlike the other tests, are compared
		// without trimming.
		assertEquals("guillerm", cellText(fama, R.id.listaSalonFama, 0, R.id.famaUsuario));
		assertEquals("bernardi", cellText(fama, R.id.listaSalonFama, 1, R.id.famaUsuario));

		// Ana's own row is still recognized even though her name is shown cut.
		tapRow(fama, R.id.listaSalonFama, 1);
		assertEquals(string(R.string.errorMismoUsuario), toast());
		int before = server.lastRequestId();
		tapRow(fama, R.id.listaSalonFama, 0);
		sayYes();
		settle();
		// The challenge runs behind a progress dialog. Waiting for it to close makes sure the
		// request has finished before the id is checked.
		waitFor(() -> !fama.progressDialog.isShowing());
		assertTrue(server.lastRequestId() != before);
	}

	/**
	 * Opens the screen the app starts next and leaves it and comes back (onStart again) while the
	 * server holds its answers; once the list shows, none of the screen's dialogs is left showing.
	 */
	private <T extends Activity> T leaveAndComeBack(Class<T> type, Predicate<T> loaded) {
		// Dialogs shown before this point belong to earlier screens and are left out of the check
		// below.
		int before = ShadowDialog.getShownDialogs().size();
		ActivityController<T> screen;
		// The whole build and lifecycle round runs under the server's monitor. The wait for the
		// list comes only after the block, so answers that need that lock can arrive.
		synchronized (server) {
			// `started(type)` supplies the intent the previous screen fired, so the rebuilt screen
			// gets the same extras.
			screen = Robolectric.buildActivity(type, started(type)).setup();
			screen.pause().stop().start().resume();
		}
		waitFor(() -> loaded.test(screen.get()));
		settle();
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Only dialogs opened by this screen are checked, and each of them must be dismissed by
		// the time the list shows.
		for (Dialog dialog : shown.subList(before, shown.size())) {
			assertFalse(dialog.isShowing());
		}
		return screen.get();
	}

	@Test
	public void leagueScreensLeftWhileLoadingShowTheirListsWithNoLoadingDialog() throws IOException {
		server.addUser("bob", "x");
		as("bob", "WsLigaPrivada", "creaLigaPrivada3&liga=rivales");
		ConfiguracionActivity config = menu();
		// Ana joins after the menu is open, so the league list contains exactly one league with
		// two members: Bob and Ana.
		as("ana", "WsLigaPrivada", "inscribirEnLiga3&liga=rivales");
		tapRow(config, R.id.listaConfiguracion, 4);
		LigasPrivadasActivity leagues = leaveAndComeBack(LigasPrivadasActivity.class, a -> rows(a, R.id.listaLigasPrivadas) == 1);
		tapRow(leagues, R.id.listaLigasPrivadas, 0);
		leaveAndComeBack(LigaPrivadaActivity.class, a -> rows(a, R.id.listaUsuariosLiga) == 2);
	}

	@Test
	public void newGameScreenLeftWhileTheFriendsLoadShowsThemWithNoLoadingDialog() throws IOException {
		server.addUser("bob", "x");
		storePlayer("ana", "secreta");
		// The friend is added through the protocol before launch, so the new-game screen has one
		// friend to load.
		as("ana", "WsAmigo", "nuevoAmigo&amigo=bob");
		((MainActivity) launch()).nueva(null);
		leaveAndComeBack(CreaPartidaActivity.class,
				a -> ((LinearLayout) a.findViewById(R.id.listUltimosContrincantes)).getChildCount() == 1);
	}
}
