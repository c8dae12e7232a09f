/*
 * Contract for receiving one Integer result through onResult.
 */
package es.sydevik.enroscate.callbacks;

public interface ResultCallback {
    public void onResult(Integer result);
}
