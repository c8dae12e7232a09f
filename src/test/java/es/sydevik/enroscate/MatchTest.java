package es.sydevik.enroscate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import es.sydevik.enroscate.database.DatabaseHelper;
import es.sydevik.enroscate.model.FamaResult;
import es.sydevik.enroscate.model.MatchTurn;
import es.sydevik.enroscate.model.PartidaHttpClient;
import es.sydevik.enroscate.model2.LetterTile;
import es.sydevik.enroscate.util.AnalyticsHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Play a turn, the result, match info and finished matches (issue 8): ana (on the device) against
 * bob, who acts through the protocol.
 */
public class MatchTest extends AppTest {

	private static final String WS = "http://www.gameserver.example/ws/";

	/** The stand-in's word list: id = line number among the words, value = length. */
	private static List<String> words() throws Exception {
		List<String> words = new ArrayList<String>();
		BufferedReader in = new BufferedReader(new InputStreamReader(
				MatchTest.class.getClassLoader().getResourceAsStream("gameserver/palabras.txt"), StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			if (!line.trim().isEmpty() && !line.startsWith("#")) {
				words.add(line.trim());
			}
		}
		return words;
	}

	private static byte[] call(String ws, String login, String payload) throws Exception {
		return new PartidaHttpClient().fetchBytes(WS + ws, payload + "&login=" + login + "&password=x");
	}

	/** ana challenges bob, who accepts; ana is player 1. */
	private int match() throws Exception {
		call("WsPartida.php", "ana", "method=solicitarPartida&jugador2=bob");
		call("WsPartida.php", "bob", "method=aceptarPartida&idSolicitud=" + server.lastRequestId());
		return server.lastMatchId();
	}

	private void turn(String login, int match, int turn, String word) throws Exception {
		call("WsPartida.php", login, "method=resultadoTurno&idPartida=" + match + "&numTurno=" + turn
				+ "&resultado=" + (word == null ? "" : words().indexOf(word) + 1));
	}

	/** Home of ana, once the first start has downloaded the words. */
	private MainActivity home() {
		MainActivity home = (MainActivity) launch();
		waitFor(() -> {
			SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
			boolean loaded = db.rawQuery("select id from Palabra", null).moveToFirst();
			db.close();
			return loaded;
		});
		return home;
	}

	private static TextView cell(android.app.Activity activity, int listId, int row, int id) {
		ListView list = (ListView) activity.findViewById(listId);
		return (TextView) list.getAdapter().getView(row, null, list).findViewById(id);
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
		float c = game.hitRadius / 2f;
		game.boardView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x + c, y + c, 0));
	}

	/** Touches the end-of-turn icon and answers yes; the word selection follows. */
	private static SeleccionaPalabrasActivity endTurn(JuegoActivity game) {
		draw(game);
		touch(game, game.endTurnX, game.endTurnY);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return next(SeleccionaPalabrasActivity.class);
	}

	@Test
	public void playATurn() throws Exception {
		storePlayer("ana", "secreta");
		server.addUser("bob", "x");
		int match = match();
		MainActivity home = home();
		waitFor(() -> rows(home, R.id.listaPartidas) == 1);
		tapRow(home, R.id.listaPartidas, 0);
		JuegoActivity game = next(JuegoActivity.class);

		assertEquals(90, game.lastIndex);
		String letters = "";
		for (int k = 1; k <= 8; k++) {
			letters += game.answerLetters[k].letter;
		}
		MatchTurn t = ((Enroscate) game.getApplication()).currentMatch.getTurn(0);
		String drawn = t.getLetter1() + t.getLetter2() + t.getLetter3() + t.getLetter4() + t.getLetter5()
				+ t.getLetter6() + t.getLetter7() + t.getLetter8();
		assertEquals(drawn.toLowerCase(), letters);
		String word = null;
		for (String w : words()) {
			String left = letters;
			boolean fits = AnalyticsHelper.slotOfLetter(w.charAt(0)) > 0;
			for (char ch : w.substring(1).toLowerCase().toCharArray()) {
				fits &= left.indexOf(ch) >= 0;
				left = left.replaceFirst(String.valueOf(ch), "");
			}
			if (fits && word == null) {
				word = w;
			}
		}
		int slot = AnalyticsHelper.slotOfLetter(word.charAt(0));
		touch(game, game.letterSlots[slot]);
		for (char ch : word.substring(1).toLowerCase().toCharArray()) {
			int k = 1;
			while (game.answerLetters[k].index != AnalyticsHelper.tileOfLetter(ch)) {
				k++;
			}
			touch(game, game.answerLetters[k]);
		}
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
		assertEquals("1", cell(back, R.id.listaPartidas, 0, R.id.turnoMio).getText().toString());
		assertEquals(String.valueOf(word.length()), cell(back, R.id.listaPartidas, 0, R.id.puntosMio).getText().toString());

		// With all three turns played the board does not open.
		turn("ana", match, 2, null);
		turn("ana", match, 3, null);
		back.refrescar(null);
		waitFor(() -> rows(back, R.id.listaPartidas) == 1
				&& cell(back, R.id.listaPartidas, 0, R.id.turnoMio).getText().toString().equals("3"));
		tapRow(back, R.id.listaPartidas, 0);
		assertEquals(string(R.string.sinTurnosPartida), toast());
		settle();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
