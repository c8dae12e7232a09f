package es.sydevik.enroscate.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import es.sydevik.enroscate.R;
import es.sydevik.enroscate.model.FinishedGame;
import es.sydevik.enroscate.model.Jugador;
import es.sydevik.enroscate.model.Match;
import es.sydevik.enroscate.model.PartidaSummary;

import java.util.List;

/**
 * Helpers shared by the screens: the message for a server result, the player's side of a match
 * ("me" is the player whose name is AppConfig.userName), the letter and slot numbering of the
 * board, and a few view and database helpers.
 */
public class AnalyticsHelper {

	/**
	 * Tells the user when an operation failed: null means the server did not answer, any other
	 * code but 0 that the operation was not done. 0 shows nothing.
	 */
	public static void report(Context context, String operation, Integer code) {
		if (code == null) {
			Toast.makeText(context, R.string.errorSinRespuesta, Toast.LENGTH_LONG).show();
		} else if (code != 0) {
			Toast.makeText(context, R.string.errorOperacion, Toast.LENGTH_LONG).show();
		}
	}

	// *** Quien es quien *** //

	/** True when the name is the logged-in player's, ignoring case and surrounding spaces. */
	private static boolean isMe(String player) {
		// The player name must not be null. With no logged-in player (userName null) nobody
		// matches, so every getter below answers for player 2. " Ana " matches "ana".
		return AppConfig.userName != null && player.trim().equalsIgnoreCase(AppConfig.userName.trim());
	}

	/** My completed turns in the match (0..3). */
	public static int getTurnNumber(Match match) {
		return isMe(match.getPlayer1()) ? match.getTurnPlayer1() : match.getTurnPlayer2();
	}

	/** The rival's completed turns in the match (0..3). */
	public static int opponentTurns(Match match) {
		return isMe(match.getPlayer1()) ? match.getTurnPlayer2() : match.getTurnPlayer1();
	}

	public static String opponentName(Match match) {
		return isMe(match.getPlayer1()) ? match.getPlayer2() : match.getPlayer1();
	}

	public static int getOwnScore(Match match) {
		return isMe(match.getPlayer1()) ? match.getTotalPlayer1() : match.getTotalPlayer2();
	}

	public static int getRivalScore(Match match) {
		return isMe(match.getPlayer1()) ? match.getTotalPlayer2() : match.getTotalPlayer1();
	}

	/** My Elo as the server left it after the match. */
	public static int getNewElo(Match match) {
		return isMe(match.getPlayer1()) ? match.getEloPlayer1() : match.getEloPlayer2();
	}

	/** "V1" is a win of player 1, "V2" of player 2. */
	public static boolean isWinner(Match match) {
		boolean player1 = isMe(match.getPlayer1());
		// Any other state gives false for both players.
		return (match.getState().equals("V1") && player1) || (match.getState().equals("V2") && !player1);
	}

	/** The words I found in earlier turns, one per slot in slot order. */
	public static List<Jugador> getCompletedEntries(Match match) {
		return isMe(match.getPlayer1()) ? match.getWordsPlayer1List() : match.getWordsPlayer2List();
	}

	/**
	 * The rival's words. InfoPartidaActivity shows this list in its rival column
	 * (infoPalabraContrario), limited to the turns I have played.
	 */
	public static List<Jugador> opponentWords(Match match) {
		return isMe(match.getPlayer1()) ? match.getWordsPlayer2List() : match.getWordsPlayer1List();
	}

	/** My words, shown by InfoPartidaActivity in its own column (infoPalabraMia). */
	public static List<Jugador> myWords(Match match) {
		return getCompletedEntries(match);
	}

	public static int getMyTurn(FinishedGame game) {
		return isMe(game.getPlayer1()) ? game.getTurnPlayer1() : game.getTurnPlayer2();
	}

	public static int getOpponentTurn(FinishedGame game) {
		return isMe(game.getPlayer1()) ? game.getTurnPlayer2() : game.getTurnPlayer1();
	}

	/** My points; -1 means abandoned and -2 expired. */
	public static int getMyScore(FinishedGame game) {
		return isMe(game.getPlayer1()) ? game.getTotalPlayer1() : game.getTotalPlayer2();
	}

	public static int getOpponentScore(FinishedGame game) {
		return isMe(game.getPlayer1()) ? game.getTotalPlayer2() : game.getTotalPlayer1();
	}

	public static String getOpponentName(FinishedGame game) {
		return isMe(game.getPlayer1()) ? game.getPlayer2() : game.getPlayer1();
	}

	public static int getMyElo(FinishedGame game) {
		return isMe(game.getPlayer1()) ? game.getEloPlayer1() : game.getEloPlayer2();
	}

	public static int getOpponentElo(FinishedGame game) {
		return isMe(game.getPlayer1()) ? game.getEloPlayer2() : game.getEloPlayer1();
	}

	/** The other player of a request, sent or received: text is player 1, label player 2. */
	public static String getRequestOpponent(PartidaSummary request) {
		return isMe(request.getPlayer1()) ? request.getPlayer2() : request.getPlayer1();
	}

	public static int getRequestOpponentElo(PartidaSummary request) {
		return isMe(request.getPlayer1()) ? request.getEloPlayer2() : request.getEloPlayer1();
	}

	// *** Letras, fichas y casillas *** //

	/** The tile (1..27) of a letter in AppConfig.letters, in either case; 0 if it has none. */
	public static int tileOfLetter(char letter) {
		// Starts at 1, so the blank at index 0 is never matched; a space and any letter missing
		// from the table both give 0. 'A' gives 1, 'k' gives 23.
		for (int i = 1; i < AppConfig.letters.length; i++) {
			if (AppConfig.letters[i] == Character.toLowerCase(letter)) {
				return i;
			}
		}
		return 0;
	}

	/** The board slot (1..22) that a letter starts; 0 if it starts none. */
	public static int slotOfLetter(char letter) {
		int tile = tileOfLetter(letter);
		// Tiles 23..27 start no slot: 'k' is tile 23, so its slot is 0, while 'z' is tile 22 and
		// slot 22. An unknown letter (tile 0) also gives 0.
		return tile <= 22 ? tile : 0;
	}

	/** Tiles 1..22 are the letters of slots 1..22. */
	public static int tileOfSlot(int slot) {
		return slot;
	}

	/** The slot of a tile; 0 for the empty tile 0 and for the tiles that start no slot. */
	public static int slotOfTile(int tile) {
		return tile <= 22 ? tile : 0;
	}

	// *** Vistas y base de datos *** //

	/** The word with this id in the local Palabra table, or " " when it is not there. */
	public static String wordFor(SQLiteDatabase db, int id) {
		String word = " ";
		// The id is bound as an argument, not pasted into the SQL. Only the first matching row is
		// read.
		Cursor cursor = db.rawQuery("select palabra from Palabra where id=?", new String[] { String.valueOf(id) });
		if (cursor.moveToFirst()) {
			word = cursor.getString(0);
		}
		// Closed on both paths before returning.
		cursor.close();
		return word;
	}

	/** Makes the list as tall as all its rows, so several lists can stack in one scrolling screen. */
	public static void setListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row is built anew, with no recycled view, and measured with no limit, so its
			// natural height is summed.
			View row = adapter.getView(i, null, listView);
			row.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			height += row.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows: 3 rows of 40 px with a 2 px divider give 120 + 2 × 2 =
		// 124.
		params.height = height + listView.getDividerHeight() * (adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}
}
