/*
 * Callback contract that receives a LeagueList once it is loaded.
 */
package es.sydevik.enroscate.callbacks;

import es.sydevik.enroscate.model.LeagueList;

public interface LeagueListCallback {

	void onResult(LeagueList resultado);
}
