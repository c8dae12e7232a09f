/*
 * Callback contract through which an implementer receives one Integer value.
 */
package es.sydevik.enroscate.callbacks;

public interface OnValueListener {
    public void onValue(Integer value);
}
