/*
 * Callback contract through which an implementer receives a GameInfo via onResult.
 */
package es.sydevik.enroscate.callbacks;

import es.sydevik.enroscate.model.GameInfo;

public interface OnSolitaireInfoListener {
    public void onResult(GameInfo match);
}
