/*
 * Checks that the model classes parse the server's protobuf replies. The replies are built field
 * by field with CodedOutputStream. Nested messages and repeated fields are written with `entry` as
 * length-delimited fields, so each repetition of a field number adds one list element. Each
 * assertion maps a written field number to the getter that must return it. The last test expects
 * parseFrom to throw when a required field is missing.
 */
package es.sydevik.enroscate.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.Test;

/**
 * Parsing of the server's protobuf replies: each kind of reply gives back the values it carries,
 * nested lists included, and a reply that lacks a required field is refused.
 */
public class ModelParseTest {

    @Test
    public void gameRepliesCarryTheirTurnsWordsAndScores() throws Exception {
        Match match = Match.parseFrom(bytes(out -> {
            out.writeInt32(1, 5);
            out.writeString(2, "EJ");
            out.writeString(3, "ana");
            out.writeString(4, "luis");
            // Field 5 and the number of field-7 turn entries are both 2 here.
            out.writeInt32(5, 2);
            out.writeInt32(6, 1);
            // Each turn is one entry holding eight one-letter fields, so turn 0's eighth letter is
            // "h" and turn 1's first letter is "i".
            entry(out, 7, letters("abcdefgh"));
            entry(out, 7, letters("ijlmnopq"));
            entry(out, 8, word(3, "casa", 1));
            entry(out, 9, word(4, "ñu", 1));
            entry(out, 9, word(5, "oso", 2));
            entry(out, 10, score(1, 12));
            entry(out, 11, score(1, 9));
            out.writeInt32(12, 12);
            // A negative int32 is written as a ten-byte varint and must still read back as -1.
            out.writeInt32(13, -1);
            out.writeInt32(14, 1210);
            out.writeInt32(15, 1190);
        }));
        assertEquals(5, match.getId());
        assertEquals("EJ", match.getState());
        assertEquals("luis", match.getPlayer2());
        assertEquals(1, match.getTurnPlayer2());
        assertEquals(2, match.getTurnCount());
        assertEquals("h", match.getTurn(0).getLetter8());
        assertEquals("i", match.getTurn(1).getLetter1());
        assertEquals("casa", match.getWordsPlayer1List().get(0).getPalabra());
        List<Jugador> rivalWords = match.getWordsPlayer2List();
        assertEquals(2, rivalWords.size());
        assertEquals("ñu", rivalWords.get(0).getPalabra());
        assertEquals(5, rivalWords.get(1).getId());
        assertEquals(2, rivalWords.get(1).getTurno());
        assertEquals(12, match.getScoresPlayer1List().get(0).getValor());
        assertEquals(-1, match.getTotalPlayer2());
        assertEquals(1190, match.getEloPlayer2());

        GameInfo solo = GameInfo.parseFrom(bytes(out -> {
            out.writeInt32(1, 11);
            out.writeString(2, "EJ");
            out.writeString(3, "ana");
            entry(out, 4, letters("abcdefgh"));
            // Field 5 holds one word and field 6 holds two, and the empty entry with id 0 still
            // counts as one. That is why getSolution(1) is the entry with id 9.
            entry(out, 5, word(3, "a", 0));
            entry(out, 6, word(0, "", 0));
            entry(out, 6, word(9, "b", 0));
            out.writeInt32(7, 30);
            out.writeInt32(8, 60);
            out.writeInt32(9, 50);
            out.writeInt32(10, 0);
        }));
        assertEquals(11, solo.getId());
        assertEquals("c", solo.getTurn(0).getLetter3());
        assertEquals(1, solo.getWords().size());
        assertEquals(2, solo.getComputerWords().size());
        assertEquals(9, solo.getSolution(1).getId());
        assertEquals(30, solo.getPoints());
        assertEquals(60, solo.getMaxScore());
        assertEquals(50, solo.getPercent());
    }

    @Test
    public void listRepliesCarryEveryEntry() throws Exception {
        ListaPartidas requests = ListaPartidas.parseFrom(bytes(out -> {
            entry(out, 1, request(7, "ana", 1300, "luis", 1100));
            entry(out, 1, request(8, "eva", 1200, "ana", 1300));
        }));
        assertEquals(2, requests.getItemsList().size());
        // The items list holds PartidaSummary objects, so the second request can be read after a
        // cast.
        PartidaSummary second = (PartidaSummary) requests.getItemsList().get(1);
        assertEquals(8, second.getId());
        assertEquals("eva", second.getPlayer1());
        assertEquals(1200, second.getEloPlayer1());
        assertEquals("ana", second.getPlayer2());
        assertEquals(1300, second.getEloPlayer2());

        byte[] finishedGame = bytes(out -> {
            out.writeInt32(1, 3);
            out.writeString(2, "V1");
            out.writeString(3, "ana");
            out.writeString(4, "luis");
            // Each field from 5 to 10 holds minus its own number, so -7 identifies field 7 as
            // player 1's total and -10 identifies field 10 as player 2's rating.
            for (int field = 5; field <= 10; field++) {
                out.writeInt32(field, -field);
            }
            entry(out, 11, score(1, 2));
        });
        FinishedGame finished = FinishedGamesResult.parseFrom(
                bytes(out -> entry(out, 1, finishedGame))).getItemsList().get(0);
        assertEquals(3, finished.getId());
        assertEquals("V1", finished.getState());
        assertEquals(-7, finished.getTotalPlayer1());
        assertEquals(-10, finished.getEloPlayer2());
        assertEquals(2, finished.getScoresPlayer1List().get(0).getValor());

        UserStats user = FamaResult.parseFrom(bytes(out -> entry(out, 1, bytes(stats -> {
            // Every field except the name holds ten times its number, so 30, 100 and 140 come from
            // fields 3, 10 and 14.
            for (int field = 1; field <= 14; field++) {
                if (field == 2) {
                    stats.writeString(2, "ana");
                } else {
                    stats.writeInt32(field, field * 10);
                }
            }
        })))).getUsers().get(0);
        assertEquals("ana", user.getUserName());
        assertEquals(30, user.getElo());
        assertEquals(100, user.getAbandonos());
        assertEquals(140, user.getPosicionSolitario());

        // The third field of each word is read as its score, here 7.
        List<Turno> words = WordList.parseFrom(bytes(out -> {
            entry(out, 1, word(1, "casa", 5));
            entry(out, 1, word(2, "perro", 7));
        })).getWords();
        assertEquals(2, words.size());
        assertEquals(2, words.get(1).getId());
        assertEquals("perro", words.get(1).getPalabra());
        assertEquals(7, words.get(1).getPuntuacion());

        LeagueList leagues = LeagueList.parseFrom(bytes(out -> entry(out, 1, bytes(league -> {
            league.writeInt32(1, 1);
            league.writeString(2, "Amigos");
            league.writeInt32(3, 2);
            league.writeInt32(4, 9);
        }))));
        assertEquals("Amigos", leagues.getLeagues().get(0).getDescription());

        SoloGame best = SoloFinishedResult.parseFrom(bytes(out -> entry(out, 1, bytes(game -> {
            game.writeInt32(1, 4);
            game.writeString(2, "FI");
            game.writeString(3, "ana");
            game.writeInt32(4, 33);
            game.writeInt32(5, 71);
            game.writeInt32(6, 5);
        })))).getItemsList().get(0);
        assertEquals(4, best.getId());
        assertEquals("ana", best.getUserName());
        assertEquals(33, best.getPoints());
        assertEquals(71, best.getPercentage());
        assertEquals(5, best.getPercentDecimal());

        // An empty reply has no missing required field at the top level, so it parses into an
        // empty list.
        assertEquals(0, WordList.parseFrom(new byte[0]).getWords().size());
    }

    @Test
    public void replyLackingARequiredFieldIsRefused() throws Exception {
        // Each reply keeps only field 1, at the top level or inside one entry, so the state, the
        // names or the letters are missing.
        byte[] matchWithoutState = bytes(out -> out.writeInt32(1, 5));
        byte[] requestWithoutNames = bytes(out -> entry(out, 1, bytes(e -> e.writeInt32(1, 7))));
        byte[] wordWithoutLetters = bytes(out -> entry(out, 1, bytes(e -> e.writeInt32(1, 1))));
        assertRefused(() -> Match.parseFrom(matchWithoutState));
        assertRefused(() -> ListaPartidas.parseFrom(requestWithoutNames));
        assertRefused(() -> WordList.parseFrom(wordWithoutLetters));
    }

    private interface Writer {
        void write(CodedOutputStream out) throws IOException;
    }

    private interface Parse {
        Object run() throws Exception;
    }

    /**
     * The stream buffers its output, so the flush is needed before reading the bytes; without it
     * the array could come back short.
     */
    private static byte[] bytes(Writer writer) throws IOException {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(data);
        writer.write(out);
        out.flush();
        return data.toByteArray();
    }

    /**
     * Writes the message bytes as a length-delimited field, which is how both nested messages and
     * repeated entries are encoded.
     */
    private static void entry(CodedOutputStream out, int field, byte[] message) throws IOException {
        out.writeBytes(field, ByteString.copyFrom(message));
    }

    private static byte[] letters(String eight) throws IOException {
        return bytes(out -> {
            // Writes fields 1 to 8, one character each. A string shorter than eight characters
            // makes substring throw.
            for (int i = 0; i < 8; i++) {
                out.writeString(i + 1, eight.substring(i, i + 1));
            }
        });
    }

    private static byte[] word(int id, String letters, int turn) throws IOException {
        return bytes(out -> {
            out.writeInt32(1, id);
            out.writeString(2, letters);
            out.writeInt32(3, turn);
        });
    }

    private static byte[] score(int turn, int points) throws IOException {
        return bytes(out -> {
            out.writeInt32(1, turn);
            out.writeInt32(2, points);
        });
    }

    private static byte[] request(int id, String from, int fromElo, String to, int toElo)
            throws IOException {
        return bytes(out -> {
            out.writeInt32(1, id);
            out.writeString(2, from);
            out.writeInt32(3, fromElo);
            out.writeString(4, to);
            out.writeInt32(5, toElo);
            // Field 6 carries a fixed string that no assertion reads.
            out.writeString(6, "2024-05-01");
        });
    }

    private static void assertRefused(Parse parse) {
        try {
            parse.run();
            // `fail` throws AssertionError, which is not an Exception, so the catch below lets it
            // through. Any Exception from the parse, of any kind, counts as a refusal.
            fail("a reply lacking a required field was accepted");
        } catch (Exception expected) {
            // Refused: the missing field makes the parse throw.
        }
    }
}
