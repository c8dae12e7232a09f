/*
 * Callback contract whose onAlternate method receives a ListaPartidas result.
 */
package es.sydevik.enroscate.callbacks;

import es.sydevik.enroscate.model.ListaPartidas;

public interface ListaPartidasAlternateCallback {

	void onAlternate(ListaPartidas resultado);
}
