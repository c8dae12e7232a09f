/*
 * Listener contract whose single method receives a FinishedGamesResult value.
 */
package es.sydevik.enroscate.callbacks;

import es.sydevik.enroscate.model.FinishedGamesResult;

public interface FinishedGamesListener {

    void onResult(FinishedGamesResult resultado);
}
