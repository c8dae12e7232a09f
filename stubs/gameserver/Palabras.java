// Stand-in for the game's server, not part of the app: the word list, the letters of a turn and its best words.
package gameserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * The words of resource gameserver/palabras.txt: ids 1..n in file order, value = number of letters.
 * A word is played on the slot of its first letter, and the rest of it is taken from the eight
 * letters of the turn.
 */
final class Palabras {

	/** The 22 slot letters of the board, in board order. */
	static final String SLOTS = "abcdefghijlmnopqrstuvz";

	static final class Palabra {
		final int id;
		final String word;
		final int value;

		Palabra(int id, String word) {
			this.id = id;
			this.word = word;
			this.value = word.length();
		}
	}

	final Map<Integer, Palabra> byId = new LinkedHashMap<Integer, Palabra>();

	Palabras() {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				Palabras.class.getClassLoader().getResourceAsStream("gameserver/palabras.txt"),
				StandardCharsets.UTF_8))) {
			String line;
			while ((line = in.readLine()) != null) {
				line = line.trim();
				if (!line.isEmpty() && !line.startsWith("#")) {
					Palabra p = new Palabra(byId.size() + 1, line);
					byId.put(p.id, p);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Eight lower-case letters in random order: the letters after the first of a random word, then
	 * those of other words while they fit, so that at least one word of the list can be made.
	 */
	String[] draw(Random random) {
		List<Palabra> words = new ArrayList<Palabra>(byId.values());
		Collections.shuffle(words, random);
		StringBuilder letters = new StringBuilder();
		for (Palabra p : words) {
			String rest = p.word.substring(1).toLowerCase(Locale.ROOT);
			if (letters.length() + rest.length() <= 8) {
				letters.append(rest);
			}
		}
		while (letters.length() < 8) {
			String w = words.get(random.nextInt(words.size())).word.toLowerCase(Locale.ROOT);
			letters.append(w.charAt(random.nextInt(w.length())));
		}
		List<String> result = new ArrayList<String>();
		for (int i = 0; i < 8; i++) {
			result.add(String.valueOf(letters.charAt(i)));
		}
		Collections.shuffle(result, random);
		return result.toArray(new String[8]);
	}

	/** True when the word starts with a slot letter and the rest of it comes from the letters. */
	static boolean fits(String word, String[] letters) {
		List<String> left = new ArrayList<String>();
		Collections.addAll(left, letters);
		String lower = word.toLowerCase(Locale.ROOT);
		if (SLOTS.indexOf(lower.charAt(0)) < 0) {
			return false;
		}
		for (int i = 1; i < lower.length(); i++) {
			if (!left.remove(String.valueOf(lower.charAt(i)))) {
				return false;
			}
		}
		return true;
	}

	/** For each slot letter the word of highest value that can be made, or null when none. */
	Palabra[] best(String[] letters) {
		Palabra[] best = new Palabra[SLOTS.length()];
		for (Palabra p : byId.values()) {
			int slot = slot(p);
			if (slot >= 0 && fits(p.word, letters) && (best[slot] == null || p.value > best[slot].value)) {
				best[slot] = p;
			}
		}
		return best;
	}

	/** Slot index of a word, used to keep word lists in board order. */
	static int slot(Palabra p) {
		return SLOTS.indexOf(p.word.toLowerCase(Locale.ROOT).charAt(0));
	}
}
