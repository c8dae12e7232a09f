/*
 * Callback contract through which an implementer receives one Integer count.
 */
package es.sydevik.enroscate.callbacks;

public interface OnCountListener {
    public void onCount(Integer count);
}
