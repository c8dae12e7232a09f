/*
 * Listener contract whose single method receives a SoloFinishedResult value.
 */
package es.sydevik.enroscate.callbacks;

import es.sydevik.enroscate.model.SoloFinishedResult;

public interface SoloFinishedListener {

	void onResult(SoloFinishedResult resultado);
}
