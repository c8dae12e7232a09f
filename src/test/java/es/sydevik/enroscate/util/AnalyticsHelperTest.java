/*
 * Checks AnalyticsHelper against protobuf messages built by hand with msg, whose field layouts
 * match the game server's replies. Each test sets the static AppConfig.userName first, because the
 * helper picks the user's side from it. The same data is then read again from the other player's
 * side. A player name matches the user regardless of case and surrounding spaces: "luis" finds "
 * LUIS", and "ana" finds "Ana " and "ANA".
 */
package es.sydevik.enroscate.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import es.sydevik.enroscate.AppTest;
import es.sydevik.enroscate.R;
import es.sydevik.enroscate.model.FinishedGame;
import es.sydevik.enroscate.model.Match;
import es.sydevik.enroscate.model.PartidaSummary;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules of AnalyticsHelper that the screens rest on: which side of a match is the logged-in
 * player, the letter/tile/slot numbering of the board ring, the other player of a request, and
 * the failure message for a server result.
 */
public class AnalyticsHelperTest extends AppTest {

	@Test
	public void meIsThePlayerNamedLikeTheUserWhicheverSideAndCase() throws IOException {
		// Static state shared by all tests, so it is set here rather than relying on whichever
		// test ran before.
		AppConfig.userName = "luis";
		// luis is player 2 in this data: his turns are field 6 (1), his total is field 13 (12) and
		// his Elo is field 15 (1510). V2 marks a player-2 win.
		Match match = match("V2");
		assertEquals("ana", AnalyticsHelper.opponentName(match));
		assertEquals(1, AnalyticsHelper.getTurnNumber(match));
		assertEquals(2, AnalyticsHelper.opponentTurns(match));
		assertEquals(12, AnalyticsHelper.getOwnScore(match));
		assertEquals(30, AnalyticsHelper.getRivalScore(match));
		assertEquals(1510, AnalyticsHelper.getNewElo(match));
		assertTrue(AnalyticsHelper.isWinner(match));
		assertFalse(AnalyticsHelper.isWinner(match("V1")));
		assertFalse(AnalyticsHelper.isWinner(match("EM")));
		// Two entries, as many as luis's words (ñu and oso); ana has only casa.
		assertEquals(2, AnalyticsHelper.getCompletedEntries(match).size());
		assertEquals("casa", AnalyticsHelper.opponentWords(match).get(0).getPalabra());
		assertEquals("oso", AnalyticsHelper.myWords(match).get(1).getPalabra());

		// Summary layout: fields 5/6 are turns, 7/8 totals and 9/10 Elo, player 1 first. Ana's
		// total of -1 comes back unchanged as the opponent score.
		FinishedGame game = (FinishedGame) FinishedGame.PARSER.parseFrom(msg(1, 9, 2, "EJ", 3, "ana", 4, " LUIS",
				5, 3, 6, 2, 7, -1, 8, 40, 9, 1490, 10, 1510));
		assertEquals("ana", AnalyticsHelper.getOpponentName(game));
		assertEquals(2, AnalyticsHelper.getMyTurn(game));
		assertEquals(40, AnalyticsHelper.getMyScore(game));
		assertEquals(-1, AnalyticsHelper.getOpponentScore(game));
		assertEquals(1510, AnalyticsHelper.getMyElo(game));
		assertEquals(1490, AnalyticsHelper.getOpponentElo(game));

		// Read from ana's side, she is player 1, so V1 is now her win and her score is field 12
		// (30).
		AppConfig.userName = "ana";
		assertEquals(" LUIS", AnalyticsHelper.opponentName(match));
		assertEquals(30, AnalyticsHelper.getOwnScore(match));
		assertEquals(1490, AnalyticsHelper.getNewElo(match));
		assertTrue(AnalyticsHelper.isWinner(match("V1")));
		assertFalse(AnalyticsHelper.isWinner(match));
		assertEquals(" LUIS", AnalyticsHelper.getOpponentName(game));
		assertEquals(-1, AnalyticsHelper.getMyScore(game));
	}

	@Test
	public void lettersMapToTilesAndSlotsAtBothEndsOfTheRing() {
		// Tiles 1..22 are the ring letters, regardless of case. k, ñ, w, x and y get tiles 23..27
		// but slot 0, and a non-letter gets tile 0.
		assertEquals(1, AnalyticsHelper.tileOfLetter('a'));
		assertEquals(1, AnalyticsHelper.slotOfLetter('A'));
		assertEquals(11, AnalyticsHelper.slotOfLetter('L'));
		assertEquals(22, AnalyticsHelper.tileOfLetter('Z'));
		assertEquals(22, AnalyticsHelper.slotOfLetter('z'));
		assertEquals(23, AnalyticsHelper.tileOfLetter('k'));
		assertEquals(24, AnalyticsHelper.tileOfLetter('Ñ'));
		assertEquals(25, AnalyticsHelper.tileOfLetter('w'));
		assertEquals(26, AnalyticsHelper.tileOfLetter('X'));
		assertEquals(27, AnalyticsHelper.tileOfLetter('y'));
		assertEquals(0, AnalyticsHelper.slotOfLetter('ñ'));
		assertEquals(0, AnalyticsHelper.slotOfLetter('K'));
		assertEquals(0, AnalyticsHelper.tileOfLetter('?'));
		// A slot's tile shows the slot's letter, and back; the empty tile 0 wraps slot 22 to 1.
		assertEquals('a', AppConfig.letters[AnalyticsHelper.tileOfSlot(1)]);
		assertEquals('z', AppConfig.letters[AnalyticsHelper.tileOfSlot(22)]);
		assertEquals(22, AnalyticsHelper.slotOfTile(AnalyticsHelper.tileOfSlot(22)));
		assertEquals(1, AnalyticsHelper.slotOfTile(AnalyticsHelper.tileOfSlot(1)));
		// Tiles with no ring slot, such as the empty tile 0 and Ñ's tile 24, give slot 0.
		assertEquals(0, AnalyticsHelper.slotOfTile(0));
		assertEquals(0, AnalyticsHelper.slotOfTile(24));
	}

	@Test
	public void theRequestOpponentIsTheOtherPlayerSentOrReceived() throws IOException {
		AppConfig.userName = "ana";
		// The sender "Ana " is the user, so the opponent is the receiver, with Elo 1100.
		PartidaSummary sent = request("Ana ", 1300, "luis", 1100);
		assertEquals("luis", AnalyticsHelper.getRequestOpponent(sent));
		assertEquals(1100, AnalyticsHelper.getRequestOpponentElo(sent));
		// The user is the addressee "ANA", so the opponent is the sender, eva.
		PartidaSummary received = request("eva", 1200, "ANA", 1300);
		assertEquals("eva", AnalyticsHelper.getRequestOpponent(received));
		assertEquals(1200, AnalyticsHelper.getRequestOpponentElo(received));
	}

	@Test
	public void aResultShowsNoAnswerOrFailureButNothingWhenDone() {
		Context context = RuntimeEnvironment.getApplication();
		// 0 shows no toast, null shows the no-answer message, and both -3 and 1 show the failure
		// message.
		AnalyticsHelper.report(context, "InfoPartida", 0);
		assertNull(toast());
		AnalyticsHelper.report(context, "InfoPartida", null);
		assertEquals(string(R.string.errorSinRespuesta), toast());
		AnalyticsHelper.report(context, "EntraUsuario", -3);
		assertEquals(string(R.string.errorOperacion), toast());
		AnalyticsHelper.report(context, "Amigo", 1);
		assertEquals(string(R.string.errorOperacion), toast());
	}

	/** Ana (player 1) against " LUIS" (player 2), each with words, points and Elo. */
	private static Match match(String state) throws IOException {
		// Fields 5/6 are turns, 8 holds player 1's word and 9 repeats for each of player 2's,
		// 12/13 are totals and 14/15 Elo. Each word is {1 id, 2 text, 3 turn}.
		return Match.parseFrom(msg(1, 5, 2, state, 3, "ana", 4, " LUIS", 5, 2, 6, 1,
				8, msg(1, 3, 2, "casa", 3, 1), 9, msg(1, 4, 2, "ñu", 3, 1), 9, msg(1, 5, 2, "oso", 3, 1),
				12, 30, 13, 12, 14, 1490, 15, 1510));
	}

	private static PartidaSummary request(String from, int fromElo, String to, int toElo) throws IOException {
		// Fields: 1 id, 2/3 sender and Elo, 4/5 receiver and Elo, 6 date text.
		return (PartidaSummary) PartidaSummary.PARSER.parseFrom(msg(1, 7, 2, from, 3, fromElo, 4, to, 5, toElo, 6, "2024-05-01"));
	}

	/** Protobuf bytes from (field number, value) pairs: int32, string or nested message bytes. */
	private static byte[] msg(Object... fields) throws IOException {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		CodedOutputStream out = CodedOutputStream.newInstance(data);
		// Arguments come in pairs, so an odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < fields.length; i += 2) {
			int field = (Integer) fields[i];
			Object value = fields[i + 1];
			// An Integer becomes an int32 varint (a negative value takes ten bytes) and a String
			// becomes length-delimited UTF-8. Anything else is cast to byte[] and written
			// length-delimited, the encoding of an embedded message.
			if (value instanceof Integer) {
				out.writeInt32(field, (Integer) value);
			} else if (value instanceof String) {
				out.writeString(field, (String) value);
			} else {
				out.writeBytes(field, ByteString.copyFrom((byte[]) value));
			}
		}
		// CodedOutputStream buffers its writes; without flush the array could come back short.
		out.flush();
		return data.toByteArray();
	}
}
