/*
 * Callback contract whose onAlternate method receives a nullable Integer.
 */
package es.sydevik.enroscate.callbacks;

public interface IntegerAlternateCallback {

	void onAlternate(Integer n);
}
