/*
 * Callback contract that receives a WordList once it is available.
 */
package es.sydevik.enroscate.callbacks;

import es.sydevik.enroscate.model.WordList;

public interface WordListCallback {

	void onResult(WordList resultado);
}
