/*
 * Listener contract whose onAlternate method receives an Integer value.
 */
package es.sydevik.enroscate.callbacks;

public interface IntegerAlternateListener {

	void onAlternate(Integer n);
}
