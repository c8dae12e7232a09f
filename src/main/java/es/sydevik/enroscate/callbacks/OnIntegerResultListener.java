package es.sydevik.enroscate.callbacks;

/**
 * PartidaResponseTask casts its Context to this type to deliver the server code.
 */
public interface OnIntegerResultListener {
    // Container Activity must implement this interface
    public void onResult(Integer result);
}
