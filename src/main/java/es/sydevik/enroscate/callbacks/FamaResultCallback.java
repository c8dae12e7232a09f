/*
 * Callback contract that receives a FamaResult once it is available.
 */
package es.sydevik.enroscate.callbacks;

import es.sydevik.enroscate.model.FamaResult;

public interface FamaResultCallback {

	void onResult(FamaResult resultado);
}
