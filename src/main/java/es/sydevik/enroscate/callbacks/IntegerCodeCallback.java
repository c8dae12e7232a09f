/*
 * Callback contract whose onCode method receives an Integer code.
 */
package es.sydevik.enroscate.callbacks;

public interface IntegerCodeCallback {

	void onCode(Integer n);
}
