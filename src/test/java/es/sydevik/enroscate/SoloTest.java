/*
 * Plays solo games on the board screen and checks the info, finished-games and best-games screens
 * against the GameInfo the server returns. The board is drawn onto a shadow canvas so that its
 * cells get positions, and touches are then sent at coordinates read from the activity's fields.
 * `soloGame` creates and ends games through the protocol directly, and `points` and `score`
 * rebuild the figures each screen should show from the same GameInfo. `home()` comes first because
 * it stores the player and waits for the word table to fill.
 */
package es.sydevik.enroscate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.view.MotionEvent;

import es.sydevik.enroscate.model.GameInfo;
import es.sydevik.enroscate.model.PartidaHttpClient;
import es.sydevik.enroscate.model2.LetterTile;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;

/**
 * Play a solo game, its info, the finished solo games and the best solo games (issue 9).
 */
public class SoloTest extends AppTest {

	/** Home of a stored player once the first start has filled Palabra from the server. */
	private MainActivity home() {
		storePlayer("ana", "secreta");
		MainActivity home = (MainActivity) launch();
		// `query` returns text, so an empty table reads as "0".
		waitFor(() -> !"0".equals(query("select count(*) from Palabra")));
		return home;
	}

	/**
	 * A solo game that the player creates and ends through the protocol with the best words of its
	 * first n letters that have one; the game as created.
	 */
	private static GameInfo soloGame(String login, int n) throws IOException {
		PartidaHttpClient client = new PartidaHttpClient();
		String url = "https://www.wordgames.example/ws/WsSolitario.php", lp = "&login=" + login + "&password=x";
		// The reply to crearPartida already carries the best word for each of the 22 slots.
		GameInfo game = GameInfo.parseFrom(client.fetchBytes(url, "method=crearPartida" + lp));
		String ids = "";
		// Slots whose solution id is 0 have no word and are skipped. The first n ids are joined
		// with dots, for example ids 4 and 9 give "4.9". With n 0 the string stays empty and the
		// game ends with no words.
		for (int i = 0; i < 22 && n > 0; i++) {
			if (game.getSolution(i).getId() != 0) {
				ids += (ids.isEmpty() ? "" : ".") + game.getSolution(i).getId();
				n--;
			}
		}
		// Only sending the result matters here; its reply is not parsed.
		client.fetchEncoded(url, "method=resultado" + lp + "&idPartida=" + game.getId() + "&resultado=" + ids);
		return game;
	}

	/** Points of soloGame(.., n): a word is worth its length. */
	private static int points(GameInfo game, int n) {
		int points = 0;
		// Uses the same scan as `soloGame`, so it picks the same words. For example, the first two
		// words "casa" and "oso" give 7 points.
		for (int i = 0; i < 22 && n > 0; i++) {
			if (game.getSolution(i).getId() != 0) {
				points += game.getSolution(i).getPalabra().length();
				n--;
			}
		}
		return points;
	}

	/** The player's score as the info screen shows it: points and percentage of the best. */
	private static String score(int points, GameInfo game) {
		// Integer division truncates the percentage: 7 points out of a best of 30 gives 700/30 =
		// 23, shown as "7 (23%)".
		return points + " (" + points * 100 / game.getMaxScore() + "%)";
	}

	private static InfoPartidaSolitarioActivity loaded(InfoPartidaSolitarioActivity info) {
		// The info list is ready when it shows one row per solution slot, 22 in all.
		waitFor(() -> rows(info, R.id.listaInfoPartida) == 22);
		return info;
	}

	/**
	 * Draws the board as the screen would: this places its cells (Robolectric draws no view). Gives
	 * the list of what the frame drew.
	 */
	private static String draw(JuegoSolitarioActivity play) {
		Canvas canvas = new Canvas();
		ShadowLegacyCanvas shadow = Shadow.extract(canvas);
		// The canvas is given the board view's size, so the board lays itself out and places its
		// cells the same way it would on screen.
		shadow.setWidth(play.boardView.getWidth());
		shadow.setHeight(play.boardView.getHeight());
		play.boardView.draw(canvas);
		return shadow.getDescription();
	}

	/** A finger on the middle of the square at (x, y). */
	private static void touch(JuegoSolitarioActivity play, float x, float y) {
		// Only ACTION_DOWN is sent, at the centre of the square whose top-left corner is (x, y).
		// For example, with hitSize 40 a tile at (100, 200) is hit at (120, 220).
		play.boardView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
				x + play.hitSize / 2f, y + play.hitSize / 2f, 0));
	}

	private static void touch(JuegoSolitarioActivity play, LetterTile tile) {
		touch(play, tile.x, tile.y);
	}

	/** Starts a solo game from the home screen's new-game menu. */
	private JuegoSolitarioActivity newSoloGame() {
		home().nueva(null);
		next(CreaPartidaActivity.class).creaPartidaNuevaSolitario(null);
		return next(JuegoSolitarioActivity.class);
	}

	/** Taps the finish button and confirms. */
	private static void finish(JuegoSolitarioActivity play) {
		touch(play, play.finishX, play.finishY);
		// Finishing asks for confirmation first, and a positive answer ends the game.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void playASoloGame() {
		JuegoSolitarioActivity play = newSoloGame();
		// Drawing must come before any touch, because cell positions are set only while drawing.
		// The test also waits until timerValue drops below 200.
		draw(play);
		waitFor(() -> play.timerValue < 200);

		int slot = 1;
		for (int i = 2; i <= 22; i++) {
			// Slots are 1-based while getSolution is 0-based. The strict comparison keeps the
			// first slot of the greatest length when several tie.
			if (play.game.getSolution(i - 1).getPalabra().length() > play.game.getSolution(slot - 1).getPalabra().length()) {
				slot = i;
			}
		}
		String word = play.game.getSolution(slot - 1).getPalabra();
		// The slot's letter cell supplies the word's first letter, so only the remaining letters
		// are typed after it.
		touch(play, play.letterCells[slot]);
		for (char letter : word.substring(1).toLowerCase().toCharArray()) {
			int j = 1;
			// Cells with index 0 are empty or already used and are skipped, so a repeated letter
			// moves on to the next copy. The letters are lowercased to match what the cells hold,
			// and the scan has no bound, so it relies on each letter being present.
			while (play.answerCells[j].index == 0 || play.answerCells[j].letter != letter) {
				j++;
			}
			touch(play, play.answerCells[j]);
			// two letters make no word of Palabra: nothing is kept
			if (play.rackCells[3].index == 0) {
				assertEquals(0, play.totalScore);
				assertEquals("", play.lastWord);
			}
		}
		assertEquals(word, play.lastWord);
		// A word scores its length, and this is the only word kept.
		assertEquals(word.length(), play.totalScore);

		finish(play);
		InfoPartidaSolitarioActivity info = loaded(next(InfoPartidaSolitarioActivity.class));
		assertEquals(score(word.length(), play.game), text(info, R.id.infoPuntosYo));
		// The player's word appears in the list row of its slot, shifted to 0-based.
		assertEquals(word, cellText(info, R.id.listaInfoPartida, slot - 1, R.id.infoPalabraMia));
	}

	@Test
	public void soloInfoShowsTheBestWordsBesideThePlayers() throws IOException {
		home();
		GameInfo game = soloGame("ana", 1);
		// The info screen is opened directly, using only the game id as an extra.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfoPartidaSolitarioActivity.class)
				.putExtra("idPartida", game.getId());
		InfoPartidaSolitarioActivity info = loaded(
				Robolectric.buildActivity(InfoPartidaSolitarioActivity.class, intent).setup().get());

		assertEquals(string(R.string.maximo), text(info, R.id.infoContrario));
		assertEquals(String.valueOf(game.getMaxScore()), text(info, R.id.infoPuntosContrario));
		assertEquals(score(points(game, 1), game), text(info, R.id.infoPuntosYo));
		int played = 0;
		for (int i = 0; i < 22; i++) {
			String best = game.getSolution(i).getPalabra();
			// Slots with no best word show a single space on both sides.
			assertEquals(best.isEmpty() ? " " : best, cellText(info, R.id.listaInfoPartida, i, R.id.infoPalabraContrario));
			// Because of short-circuit evaluation, `played` counts only non-empty slots, so only
			// the first one shows the player's word, as `soloGame(.., 1)` played it.
			assertEquals(!best.isEmpty() && played++ == 0 ? best : " ", cellText(info, R.id.listaInfoPartida, i, R.id.infoPalabraMia));
		}
	}

	@Test
	public void finishedSoloGamesOpenTheirInfo() throws IOException {
		MainActivity home = home();
		soloGame("ana", 1);
		GameInfo second = soloGame("ana", 2);
		home.configuracion(null);
		tapRow(next(ConfiguracionActivity.class), R.id.listaConfiguracion, 7);
		PartidasSolitarioTerminadasActivity list = next(PartidasSolitarioTerminadasActivity.class);
		waitFor(() -> rows(list, R.id.listaPartidasTerminadas) == 2);

		int points = points(second, 2);
		// For solo games the rival columns hold a percentage label and the integer percentage. Row
		// 1 is the second game created.
		assertEquals(string(R.string.porcentaje), cellText(list, R.id.listaPartidasTerminadas, 1, R.id.jugadorContrarioTerminada));
		assertEquals(String.valueOf(points * 100 / second.getMaxScore()),
				cellText(list, R.id.listaPartidasTerminadas, 1, R.id.puntosContrarioTerminada));
		assertEquals(String.valueOf(points), cellText(list, R.id.listaPartidasTerminadas, 1, R.id.puntosJugadorTerminada));
		tapRow(list, R.id.listaPartidasTerminadas, 1);
		InfoPartidaSolitarioActivity info = loaded(next(InfoPartidaSolitarioActivity.class));
		assertEquals(score(points, second), text(info, R.id.infoPuntosYo));
	}

	@Test
	public void bestSoloGamesRankPlayersByTheirBestPercentage() throws IOException {
		MainActivity home = home();
		server.addUser("bob", "x");
		GameInfo first = soloGame("ana", 1), second = soloGame("ana", 2);
		// Bob finds every best word, so he ranks first with 100%.
		soloGame("bob", 22);
		// The percentage is kept in hundredths: 17 points out of 60 gives 170000/60 = 2833, which
		// is formatted below as "28.33% ".
		int best = Math.max(points(first, 1) * 10000 / first.getMaxScore(), points(second, 2) * 10000 / second.getMaxScore());
		home.configuracion(null);
		tapRow(next(ConfiguracionActivity.class), R.id.listaConfiguracion, 3);
		MejoresPartidasActivity ranking = next(MejoresPartidasActivity.class);
		waitFor(() -> rows(ranking, R.id.listaMejoresPartidas) == 2);

		assertEquals("1 ", cellText(ranking, R.id.listaMejoresPartidas, 0, R.id.posicionMejorPartida));
		// Names are padded with spaces to eight characters.
		assertEquals("bob     ", cellText(ranking, R.id.listaMejoresPartidas, 0, R.id.mejorPartidaUsuario));
		assertEquals("100.0% ", cellText(ranking, R.id.listaMejoresPartidas, 0, R.id.mejorPartidaPorcentaje));
		assertEquals("2 ", cellText(ranking, R.id.listaMejoresPartidas, 1, R.id.posicionMejorPartida));
		assertEquals("ana     ", cellText(ranking, R.id.listaMejoresPartidas, 1, R.id.mejorPartidaUsuario));
		assertEquals((best / 100 + "." + best % 100 + "%    ").substring(0, 7),
				cellText(ranking, R.id.listaMejoresPartidas, 1, R.id.mejorPartidaPorcentaje));
	}

	@Test
	public void soloInfoOfAGameWhoseLettersMakeNoWordShowsEmptyRows() throws IOException {
		MainActivity home = home();
		GameInfo game = soloGame("ana", 0);
		// After the game ends with no words, its eight letters are all set to "k". The info screen
		// then finds a best score of 0 and only blank rows.
		server.setSoloLetters(game.getId(), "k", "k", "k", "k", "k", "k", "k", "k");
		home.configuracion(null);
		tapRow(next(ConfiguracionActivity.class), R.id.listaConfiguracion, 7);
		PartidasSolitarioTerminadasActivity list = next(PartidasSolitarioTerminadasActivity.class);
		waitFor(() -> rows(list, R.id.listaPartidasTerminadas) == 1);
		tapRow(list, R.id.listaPartidasTerminadas, 0);
		InfoPartidaSolitarioActivity info = loaded(next(InfoPartidaSolitarioActivity.class));

		assertEquals("0", text(info, R.id.infoPuntosContrario));
		for (int i = 0; i < 22; i++) {
			assertEquals(" ", cellText(info, R.id.listaInfoPartida, i, R.id.infoPalabraContrario));
			assertEquals(" ", cellText(info, R.id.listaInfoPartida, i, R.id.infoPalabraMia));
		}
	}

	@Test
	public void theSoloBoardDrawsItsBackgroundOnceFittedToTheBoard() {
		JuegoSolitarioActivity play = newSoloGame();
		String frame = draw(play);
		// The limit of -1 keeps trailing empty parts, so a frame ending in the match still counts
		// it: "a drawable/fondo" splits into 2 parts, giving 1.
		assertEquals(1, frame.split("drawable/fondo", -1).length - 1);
		assertTrue(frame.contains("drawable/fondo at (0,0) with height=" + play.boardView.getHeight() + " and width="
				+ play.boardView.getWidth() + " "));

		finish(play);
		// Confirms that finishing opens the info screen.
		started(InfoPartidaSolitarioActivity.class);
	}

	@Test
	public void theSoloBoardShowsAHundredPercentWhenEveryBestWordIsFound() {
		JuegoSolitarioActivity play = newSoloGame();
		draw(play);
		waitFor(() -> play.timerValue < 200);
		// Each slot's best word is entered in turn, starting from its letter cell, so the total
		// score must reach the game's maximum.
		for (int slot = 1; slot <= 22; slot++) {
			String word = play.game.getSolution(slot - 1).getPalabra();
			if (word.isEmpty()) {
				continue;
			}
			touch(play, play.letterCells[slot]);
			for (char letter : word.substring(1).toLowerCase().toCharArray()) {
				int j = 1;
				while (play.answerCells[j].index == 0 || play.answerCells[j].letter != letter) {
					j++;
				}
				touch(play, play.answerCells[j]);
			}
		}
		assertEquals(play.game.getMaxScore(), play.totalScore);
		String[] frame = draw(play).split("\n");
		int icon = 0;
		// The three lines before the small percent icon are its digits, which must read 1, 0, 0,
		// for "100".
		while (!frame[icon].contains("drawable/porcentaje_peque")) {
			icon++;
		}
		for (int k = 0; k < 3; k++) {
			assertTrue(frame[icon - 3 + k].contains("drawable/numero_peque_" + (k == 0 ? 1 : 0) + " "));
		}

		finish(play);
		started(InfoPartidaSolitarioActivity.class);
	}
}
