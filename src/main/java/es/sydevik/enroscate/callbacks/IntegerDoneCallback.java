/*
 * Callback contract whose onDone method receives an Integer on completion.
 */
package es.sydevik.enroscate.callbacks;

public interface IntegerDoneCallback {

	void onDone(Integer n);
}
