/*
 * Opens a ConfirmDialog for the tapped game's id, using the context GameListAdapter stored while
 * building rows. The window background is cleared to transparent before the dialog is shown.
 */
package es.sydevik.enroscate.adapters;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import es.sydevik.enroscate.dialogs.ConfirmDialog;

class SurrenderClickListener implements View.OnClickListener {
  final GameListAdapter adapter;
  SurrenderClickListener( GameListAdapter adapter ) {
    this.adapter = adapter;
  }

  @Override
  public void onClick( View v ) {
	  ConfirmDialog quitGameDialog = new ConfirmDialog(adapter.context, (String) v.getTag());
	  quitGameDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	  quitGameDialog.show();
  }
}
