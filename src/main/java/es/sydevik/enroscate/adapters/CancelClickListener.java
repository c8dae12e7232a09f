/*
 * Handles a tap on a sent request's cancel button. It runs a CancelRequestTask for the game id
 * stored as the button's tag, using the adapter's context.
 */
package es.sydevik.enroscate.adapters;

import android.view.View;

import es.sydevik.enroscate.callbacks.CancelRequestTask;

class CancelClickListener implements View.OnClickListener {
  final SentRequestAdapter adapter;
  CancelClickListener( SentRequestAdapter adapter ) {
    this.adapter = adapter;
  }

  @Override
  public void onClick( View v ) {
    CancelRequestTask call = new CancelRequestTask(adapter.context, (String) v.getTag());
    call.execute();
  }
}
