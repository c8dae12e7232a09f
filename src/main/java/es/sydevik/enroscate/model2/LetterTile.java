/*
 * A serializable letter tile with a position, a letter taken from AppConfig.letters by index, a
 * hit count, a label and a score.
 */
package es.sydevik.enroscate.model2;

import es.sydevik.enroscate.util.AppConfig;

import java.io.Serializable;

public class LetterTile implements Serializable {
	public float x; // X coordinate
	public float y; // Y coordinate
	public int index; // index into the letter arrays
	public char letter;
	public int hits;
	public String label = "";
	public int score = 0;

	public LetterTile (int anIndex, float aX, float aY, boolean main) {
		index = anIndex;
		// Both branches read the same array, so the main flag does not change the letter; index
		// must lie within AppConfig.letters.
		if (main) {
			letter = AppConfig.letters[index];
		} else {
			letter = AppConfig.letters[index];
		}
		x = aX;
		y = aY;
		hits = 0;
	}

	@Override
	public String toString () {
		StringBuilder s = new StringBuilder();
		s.append(letter).append(" - ").append(hits).append(" : ").append(label);
		return s.toString();
	}
}
