/*
 * Callback contract that receives a GameInfo describing one game.
 */
package es.sydevik.enroscate.callbacks;

import es.sydevik.enroscate.model.GameInfo;

public interface GameInfoCallback {
    void onResult(GameInfo game);
}
