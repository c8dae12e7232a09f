/*
 * Callback contract that receives one Integer value as its result.
 */
package es.sydevik.enroscate.callbacks;

public interface IntegerResultCallback {
    void onResult(Integer value);
}
