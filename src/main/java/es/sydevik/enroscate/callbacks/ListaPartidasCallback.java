/*
 * Callback contract that receives a ListaPartidas result when it is ready.
 */
package es.sydevik.enroscate.callbacks;

import es.sydevik.enroscate.model.ListaPartidas;

public interface ListaPartidasCallback {

	void onResult(ListaPartidas resultado);
}
