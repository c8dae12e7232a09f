/*
 * Callback contract that receives a single Match result.
 */
package es.sydevik.enroscate.callbacks;

import es.sydevik.enroscate.model.Match;

public interface MatchCallback {
    void onResult(Match match);
}
