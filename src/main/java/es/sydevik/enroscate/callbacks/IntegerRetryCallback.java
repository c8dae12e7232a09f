package es.sydevik.enroscate.callbacks;

/**
 * Receives the user's advertising setting, which may be null.
 */
public interface IntegerRetryCallback {

	void onAdvertising(Integer n);
}
