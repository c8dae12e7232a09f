/*
 * Opens InfoPartidaActivity for the tapped game, passing the button's tag as the "idPartida"
 * extra. It starts from the adapter's context, which GameListAdapter sets while building rows.
 */
package es.sydevik.enroscate.adapters;

import android.content.Intent;
import android.view.View;

import es.sydevik.enroscate.InfoPartidaActivity;

class InfoClickListener implements View.OnClickListener {
  final GameListAdapter adapter;
  InfoClickListener( GameListAdapter adapter ) {
    this.adapter = adapter;
  }

  @Override
  public void onClick( View v ) {
	  final Intent intent = new Intent(adapter.context, InfoPartidaActivity.class);
		final String idPartida = (String) v.getTag();
        intent.putExtra("idPartida", idPartida);
        adapter.context.startActivity(intent);
  }
}
