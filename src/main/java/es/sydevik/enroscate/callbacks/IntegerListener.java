/*
 * Listener contract whose single method receives an Integer result.
 */
package es.sydevik.enroscate.callbacks;

public interface IntegerListener {

	void onResult(Integer n);
}
