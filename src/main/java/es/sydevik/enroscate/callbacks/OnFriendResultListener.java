/*
 * Callback contract through which an implementer receives one Integer result.
 */
package es.sydevik.enroscate.callbacks;

public interface OnFriendResultListener {
    public void onFriendResult(Integer result);
}
