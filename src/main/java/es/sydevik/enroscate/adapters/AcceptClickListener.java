/*
 * Handles a tap on a pending request's accept button. It starts a PartidaResponseTask with
 * response code 1 and the game id tagged on the button.
 */
package es.sydevik.enroscate.adapters;

import android.view.View;

import es.sydevik.enroscate.callbacks.PartidaResponseTask;

class AcceptClickListener implements View.OnClickListener {
  final PendingRequestAdapter adapter;
  AcceptClickListener( PendingRequestAdapter adapter ) {
    this.adapter = adapter;
  }

  @Override
  public void onClick( View v ) {
    PartidaResponseTask call = new PartidaResponseTask(adapter.context, 1, (String) v.getTag());
    call.execute();
  }
}
