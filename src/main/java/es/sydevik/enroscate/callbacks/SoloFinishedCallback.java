/*
 * Callback contract that receives a SoloFinishedResult once it is produced.
 */
package es.sydevik.enroscate.callbacks;

import es.sydevik.enroscate.model.SoloFinishedResult;

public interface SoloFinishedCallback {

	void onResult(SoloFinishedResult resultado);
}
