/*
 * Receiver contract whose single method receives an Integer result.
 */
package es.sydevik.enroscate.callbacks;

public interface IntegerReceiver {

	void onResult(Integer n);
}
