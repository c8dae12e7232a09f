/*
 * Callback contract that receives a FinishedGamesResult once it is produced.
 */
package es.sydevik.enroscate.callbacks;

import es.sydevik.enroscate.model.FinishedGamesResult;

public interface FinishedGamesCallback {

	void onResult(FinishedGamesResult resultado);
}
