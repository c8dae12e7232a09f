package es.sydevik.enroscate.callbacks;

/**
 * Receives the Integer passed along when a retry happens.
 */
public interface IntegerRetryCallback {

	void onRetry(Integer n);
}
