/*
 * Handles a tap on a pending request's reject button. It starts a PartidaResponseTask with
 * response code 0 and the game id tagged on the button.
 */
package es.sydevik.enroscate.adapters;

import android.view.View;

import es.sydevik.enroscate.callbacks.PartidaResponseTask;

class RejectClickListener implements View.OnClickListener {
  final PendingRequestAdapter adapter;
  RejectClickListener( PendingRequestAdapter adapter ) {
    this.adapter = adapter;
  }

  @Override
  public void onClick( View v ) {
    PartidaResponseTask call = new PartidaResponseTask(adapter.context, 0, (String) v.getTag());
    call.execute();
  }
}
