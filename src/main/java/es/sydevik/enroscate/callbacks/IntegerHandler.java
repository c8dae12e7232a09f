/*
 * Handler contract whose single method receives an Integer result.
 */
package es.sydevik.enroscate.callbacks;

public interface IntegerHandler {

	void onResult(Integer n);
}
