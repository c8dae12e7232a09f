/*
 * Callback contract through which an implementer receives a FamaResult via onResult.
 */
package es.sydevik.enroscate.callbacks;

import es.sydevik.enroscate.model.FamaResult;

public interface OnFriendsListListener {
    public void onResult(FamaResult friends);
}
