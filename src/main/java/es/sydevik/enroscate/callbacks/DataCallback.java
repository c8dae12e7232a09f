/*
 * Callback contract that delivers a UserStats result to whoever requested it.
 */
package es.sydevik.enroscate.callbacks;

import es.sydevik.enroscate.model.UserStats;

public interface DataCallback {
    void onResult(UserStats stats);
}
