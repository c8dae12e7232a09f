/*
 * Callback contract whose onUpdate method receives an Integer value.
 */
package es.sydevik.enroscate.callbacks;

public interface IntegerUpdateCallback {

	void onUpdate(Integer n);
}
