/*
 * Listener contract whose single method receives a FamaResult value.
 */
package es.sydevik.enroscate.callbacks;

import es.sydevik.enroscate.model.FamaResult;

public interface FamaResultListener {

	void onResult(FamaResult resultado);
}
