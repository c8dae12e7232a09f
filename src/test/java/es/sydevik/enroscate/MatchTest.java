/*
 * Plays matches between the device player and a second login whose turns are sent straight to the
 * server, then checks the board, the word selection, the result screen, match info and finished
 * matches. match builds a game with the device player as player 1, and turn posts a turn result by
 * word id. home launches and waits until the word table is filled. play opens the board of the
 * single game. The board places its tiles and the end-turn icon only while drawing, so every
 * simulated touch is preceded by a draw of a frame.
 */
package es.sydevik.enroscate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import es.sydevik.enroscate.model.FamaResult;
import es.sydevik.enroscate.model.MatchTurn;
import es.sydevik.enroscate.model.PartidaHttpClient;
import es.sydevik.enroscate.model2.LetterTile;
import es.sydevik.enroscate.util.AnalyticsHelper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;

/**
 * Play a turn, the result, match info and finished matches (issue 8): ana (on the device) against
 * bob, who acts through the protocol.
 */
public class MatchTest extends AppTest {

	/**
	 * Base URL; call appends the endpoint file name.
	 */
	private static final String WS = "https://www.gameserver.example/ws/";

	/** The stand-in's word list: id = line number among the words, value = length. */
	private static List<String> words() throws Exception {
		// Word ids are 1-based positions in this resource after skipping blank and "#" lines. trim
		// also strips any "\r" left by splitting on "\n".
		List<String> words = new ArrayList<String>();
		for (String line : new String(MatchTest.class.getClassLoader().getResourceAsStream("gameserver/palabras.txt")
				.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
			if (!line.isBlank() && !line.startsWith("#")) {
				words.add(line.trim());
			}
		}
		return words;
	}

	/**
	 * login and password go after the payload, so the payload must itself start with method=.
	 */
	private static byte[] call(String ws, String login, String payload) throws Exception {
		return new PartidaHttpClient().fetchBytes(WS + ws, payload + "&login=" + login + "&password=x");
	}

	@Before
	public void players() {
		storePlayer("ana", "secreta");
		server.addUser("bob", "x");
	}

	/** ana challenges bob, who accepts; ana is player 1. */
	private int match() throws Exception {
		call("WsPartida.php", "ana", "method=solicitarPartida&jugador2=bob");
		call("WsPartida.php", "bob", "method=aceptarPartida&idSolicitud=" + server.lastRequestId());
		return server.lastMatchId();
	}

	/**
	 * A null word sends an empty resultado, meaning a turn played without a word. Otherwise the id
	 * is indexOf + 1, so the third listed word is sent as 3.
	 */
	private void turn(String login, int match, int turn, String word) throws Exception {
		call("WsPartida.php", login, "method=resultadoTurno&idPartida=" + match + "&numTurno=" + turn
				+ "&resultado=" + (word == null ? "" : words().indexOf(word) + 1));
	}

	/** Home of ana, once the first start has downloaded the words. */
	private MainActivity home() {
		// Waiting for a non-empty word table means the start-of-day download has finished before
		// the test goes on.
		MainActivity home = (MainActivity) launch();
		waitFor(() -> !"0".equals(query("select count(*) from Palabra")));
		return home;
	}

	/** Draws a frame of the board (which places its tiles), then touches the centre of the hit box at the tile. */
	private static void touch(JuegoActivity game, LetterTile tile) {
		draw(game);
		touch(game, tile.x, tile.y);
	}

	private static void draw(JuegoActivity game) {
		game.boardView.draw(new Canvas(Bitmap.createBitmap(game.boardView.getWidth(), game.boardView.getHeight(),
				Bitmap.Config.ARGB_8888)));
	}

	private static void touch(JuegoActivity game, float x, float y) {
		// Tile coordinates are the top-left of the hit box, so half hitSize is added on each axis
		// to touch its centre; with a hitSize of 40 a tile at (100, 200) is touched at (120, 220).
		// Only ACTION_DOWN is sent, and the assertions expect the board to act on it alone.
		float c = game.hitSize / 2f;
		game.boardView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x + c, y + c, 0));
	}

	/** Taps the one game in progress on home: the board of ana's next turn. */
	private static JuegoActivity play(MainActivity home) {
		// The helper expects exactly one game in progress on home.
		waitFor(() -> rows(home, R.id.listaPartidas) == 1);
		tapRow(home, R.id.listaPartidas, 0);
		return next(JuegoActivity.class);
	}

	/** Touches the end-of-turn icon and answers yes; the word selection follows. */
	private static SeleccionaPalabrasActivity endTurn(JuegoActivity game) {
		draw(game);
		// The icon's position is known only after the draw just made; the confirmation dialog's
		// yes then leads to the word selection.
		touch(game, game.endTurnX, game.endTurnY);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return next(SeleccionaPalabrasActivity.class);
	}

	@Test
	public void playATurn() throws Exception {
		int match = match();
		JuegoActivity game = play(home());

		// A new turn starts with 90 seconds.
		assertEquals(90, game.secondsLeft);
		String letters = "";
		// answerLetters 1 to 8 hold the drawn letters and must match, lower-cased, the eight
		// letters the server drew for turn 0.
		for (int k = 1; k <= 8; k++) {
			letters += game.answerLetters[k].letter;
		}
		MatchTurn t = ((Enroscate) game.getApplication()).currentMatch.getTurn(0);
		String drawn = t.getLetter1() + t.getLetter2() + t.getLetter3() + t.getLetter4() + t.getLetter5()
				+ t.getLetter6() + t.getLetter7() + t.getLetter8();
		assertEquals(drawn.toLowerCase(), letters);
		// Searches for the first word whose first letter has a slot and whose other letters can
		// all be taken from the drawn letters, each used at most once. For drawn letters
		// "asaxxxxx", "Casa" consumes a, s, a, leaving "xxxxx", so it is chosen if its C has a
		// slot.
		String word = null;
		for (String w : words()) {
			String left = letters;
			for (char ch : w.substring(1).toLowerCase().toCharArray()) {
				left = left.indexOf(ch) < 0 ? null : left.replaceFirst(String.valueOf(ch), "");
				if (left == null) break;
			}
			if (left != null && AnalyticsHelper.slotOfLetter(w.charAt(0)) > 0) {
				word = w;
				break;
			}
		}
		// The first letter is touched on its slot. Each further letter is touched on the first
		// answer tile, counting from 1, whose index matches that letter.
		int slot = AnalyticsHelper.slotOfLetter(word.charAt(0));
		touch(game, game.letterSlots[slot]);
		for (char ch : word.substring(1).toLowerCase().toCharArray()) {
			int k = 1;
			while (game.answerLetters[k].index != AnalyticsHelper.tileOfLetter(ch)) {
				k++;
			}
			touch(game, game.answerLetters[k]);
		}
		// A word scores one point per letter, and the slot records the hit.
		assertEquals(word, game.currentWord);
		assertEquals(word.length(), game.totalScore);
		assertEquals(1, game.letterSlots[slot].hits);

		SeleccionaPalabrasActivity select = endTurn(game);
		LinearLayout chosen = (LinearLayout) select.findViewById(R.id.listaSelPalabra);
		assertEquals(1, chosen.getChildCount());
		assertEquals(word, ((TextView) chosen.getChildAt(0).findViewById(R.id.palabraConseguida)).getText().toString());
		assertEquals(String.valueOf(word.length()), text(select, R.id.idPuntosPalabras));
		select.botonOk(null);
		MainActivity back = next(MainActivity.class);
		waitFor(() -> rows(back, R.id.listaPartidas) == 1);
		// Back on home, the game row shows the device player on turn 1 with the word's points.
		assertEquals("1", cellText(back, R.id.listaPartidas, 0, R.id.turnoMio));
		assertEquals(String.valueOf(word.length()), cellText(back, R.id.listaPartidas, 0, R.id.puntosMio));

		// With all three turns played the board does not open.
		turn("ana", match, 2, null);
		turn("ana", match, 3, null);
		back.refrescar(null);
		waitFor(() -> rows(back, R.id.listaPartidas) == 1
				&& cellText(back, R.id.listaPartidas, 0, R.id.turnoMio).equals("3"));
		tapRow(back, R.id.listaPartidas, 0);
		// Tapping a game with no turns left only shows sinTurnosPartida; after settle, no started
		// activity shows the board never opened.
		assertEquals(string(R.string.sinTurnosPartida), toast());
		settle();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}


	@Test
	public void theLastTurnShowsTheResult() throws Exception {
		int match = match();
		// The device player scores "CASA" on turn 1 and nothing on turn 2. The rival plays all
		// three turns empty, so ending turn 3 on the board closes the match.
		turn("ana", match, 1, "CASA");
		turn("ana", match, 2, null);
		for (int t = 1; t <= 3; t++) {
			turn("bob", match, t, null);
		}
		// Turn 3 ends with no word selected.
		endTurn(play(home())).botonOk(null);

		Intent shown = started(ResultadoPartidaActivity.class);
		ResultadoPartidaActivity result = Robolectric.buildActivity(ResultadoPartidaActivity.class, shown).setup().get();
		assertEquals(string(R.string.textoGanador) + " bob. " + string(R.string.textoPuntos1) + " 4 "
				+ string(R.string.textoPuntos2) + " bob " + string(R.string.textoPuntos3) + " 0.",
				text(result, R.id.resultadoPartidaTxt));
		assertEquals(string(R.string.nuevoElo) + " 16 " + string(R.string.nuevoElo2) + " 1516.",
				text(result, R.id.resulNuevoEloTxt));

		// Befriending the rival from the result screen is checked on the server's friend list,
		// polled until the asynchronous call lands.
		result.hacerteAmigo(null);
		waitFor(() -> FamaResult.parseFrom(call("WsAmigo.php", "ana", "method=listaAmigos")).getUsers().size() == 1);
		assertEquals("bob", FamaResult.parseFrom(call("WsAmigo.php", "ana", "method=listaAmigos")).getUsers().get(0).getUserName());

		// nuevaPartida sends a rematch request, shown on home as the device player's own pending
		// request.
		result.nuevaPartida(null);
		MainActivity rematch = next(MainActivity.class);
		waitFor(() -> rows(rematch, R.id.listaSolMias) == 1);
		assertEquals("bob", cellText(rematch, R.id.listaSolMias, 0, R.id.jugadorContrarioPendienteMio));

		// A fresh result screen is built from the same intent to check that volverMain returns to
		// home.
		Robolectric.buildActivity(ResultadoPartidaActivity.class, shown).setup().get().volverMain(null);
		next(MainActivity.class);
	}

	@Test
	public void infoHidesTheRivalsWordsOfTurnsNotPlayedYet() throws Exception {
		int match = match();
		// The rival has played turns 1 and 2 and the device player only turn 1, so info may reveal
		// the rival's word for turn 1 only.
		turn("bob", match, 1, "CASA");
		turn("bob", match, 2, "BARCO");
		turn("ana", match, 1, "AGUA");
		MainActivity home = home();
		waitFor(() -> rows(home, R.id.listaPartidas) == 1);
		ListView games = (ListView) home.findViewById(R.id.listaPartidas);
		// populateItems gives the list real child views, so the info button inside the first row
		// can be clicked.
		shadowOf(games).populateItems();
		games.getChildAt(0).findViewById(R.id.infoPartidaMain).performClick();
		InfoPartidaActivity info = next(InfoPartidaActivity.class);
		waitFor(() -> rows(info, R.id.listaInfoPartida) == 22);

		assertEquals(" bob", text(info, R.id.infoContrario));
		assertEquals("2", text(info, R.id.infoTurnoContrario));
		assertEquals("1", text(info, R.id.infoTurnoYo));
		// The rival's points count both words, 4 for CASA plus 5 for BARCO = 9, although BARCO
		// itself stays hidden.
		assertEquals("9", text(info, R.id.infoPuntosContrario));
		assertEquals("4", text(info, R.id.infoPuntosYo));
		assertTrue(shown(info, R.id.idTxtInfoPartida));
		// Rows are per letter: A holds the device player's AGUA, B hides the rival's turn-2 word,
		// C shows the rival's turn-1 CASA, and hidden or missing words show as a single space.
		String[][] expected = { { "A", " ", "AGUA" }, { "B", " ", " " }, { "C", "CASA", " " } };
		int[] ids = { R.id.infoLetra, R.id.infoPalabraContrario, R.id.infoPalabraMia };
		for (int row = 0; row < 3; row++) {
			for (int i = 0; i < 3; i++) {
				assertEquals(expected[row][i], cellText(info, R.id.listaInfoPartida, row, ids[i]));
			}
		}
	}

	@Test
	public void finishedMatchesAreColouredByOutcome() throws Exception {
		// The first game is abandoned by the rival. In the second, the rival scores "CASA" on turn
		// 1 and the device player scores nothing.
		int abandoned = match();
		call("WsPartida.php", "bob", "method=renunciarPartida&idPartida=" + abandoned);
		int lost = match();
		for (int t = 1; t <= 3; t++) {
			turn("ana", lost, t, null);
			turn("bob", lost, t, t == 1 ? "CASA" : null);
		}
		home().configuracion(null);
		tapRow(next(ConfiguracionActivity.class), R.id.listaConfiguracion, 6);
		PartidasTerminadasActivity finished = next(PartidasTerminadasActivity.class);
		waitFor(() -> rows(finished, R.id.listaPartidasTerminadas) == 2);

		// The row for the game the rival abandoned uses the first colour in all three cells, and
		// the lost game the second.
		int[] colours = { Color.parseColor("#005100"), Color.parseColor("#e00b10") };
		String[][] expected = { { "bob", string(R.string.abandono), "0" }, { "bob", "4", "0" } };
		int[] ids = { R.id.jugadorContrarioTerminada, R.id.puntosContrarioTerminada, R.id.puntosJugadorTerminada };
		for (int row = 0; row < 2; row++) {
			for (int i = 0; i < 3; i++) {
				TextView cell = (TextView) cell(finished, R.id.listaPartidasTerminadas, row, ids[i]);
				assertEquals(expected[row][i], cell.getText().toString());
				assertEquals(colours[row], cell.getCurrentTextColor());
			}
		}

		// Tapping the lost game opens its info, where row 2 (letter C) shows the rival's CASA.
		tapRow(finished, R.id.listaPartidasTerminadas, 1);
		InfoPartidaActivity info = next(InfoPartidaActivity.class);
		waitFor(() -> rows(info, R.id.listaInfoPartida) == 22);
		assertEquals("4", text(info, R.id.infoPuntosContrario));
		assertEquals("CASA", cellText(info, R.id.listaInfoPartida, 2, R.id.infoPalabraContrario));
	}

	@Test
	public void theBoardDrawsItsBackgroundOnceFittedToTheBoard() throws Exception {
		match();
		JuegoActivity game = play(home());
		Canvas canvas = new Canvas(Bitmap.createBitmap(game.boardView.getWidth(), game.boardView.getHeight(),
				Bitmap.Config.ARGB_8888));
		game.boardView.draw(canvas);
		String frame = ((ShadowLegacyCanvas) Shadow.extract(canvas)).getDescription();
		// Splitting with limit -1 counts occurrences, so the background must be drawn exactly once
		// per frame, at the origin and scaled to the view's own size.
		assertEquals(1, frame.split("drawable/fondo", -1).length - 1);
		assertTrue(frame.contains("drawable/fondo at (0,0) with height=" + game.boardView.getHeight() + " and width="
				+ game.boardView.getWidth() + " "));
		endTurn(game);
	}
}
