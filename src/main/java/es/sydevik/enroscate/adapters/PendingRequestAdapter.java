/*
 * Builds rows for incoming game requests. SimpleAdapter binds the text, then the accept and reject
 * buttons are tagged with the game id from key "1" and given listeners. Three text fields get the
 * shared font.
 */
package es.sydevik.enroscate.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import es.sydevik.enroscate.R;
import es.sydevik.enroscate.fonts.FontHelper;

import java.util.List;
import java.util.Map;

public class PendingRequestAdapter extends SimpleAdapter {

   public List items;
   /**
    * Filled from the parent list in getView and read by AcceptClickListener and
    * RejectClickListener at tap time; the constructor's context only goes to SimpleAdapter.
    */
   Context context = null;
    private FontHelper styler;

   public PendingRequestAdapter(Context context, List items, int resource, String[] from, int[] to, FontHelper styler) {
      super(context, items, resource, from, to);
      this.items = items;
      this.styler = styler;
   }

   @Override
   public View getView(int pos, View inView, ViewGroup parent) {
      View v = super.getView(pos, inView, parent);

      @SuppressWarnings("unchecked")
      Map<String, String> data = (Map<String, String>) items.get(pos);
      context = parent.getContext();
      final String idPartida = data.get("1");

      ImageButton imageButtonAccept = (ImageButton) v.findViewById(R.id.aceptarSolicitud);
      // Both buttons carry the same id; the listener type alone decides whether response code 1 or
      // 0 is sent.
      imageButtonAccept.setTag(idPartida);
      imageButtonAccept.setOnClickListener(new AcceptClickListener(this));

      ImageButton imageButtonReject = (ImageButton) v.findViewById(R.id.rechazarSolicitud);
      imageButtonReject.setTag(idPartida);
      imageButtonReject.setOnClickListener(new RejectClickListener(this));

        TextView txtView = (TextView) v.findViewById(R.id.idPartidaPendiente);
        styler.applyToTextView(txtView);

        txtView = (TextView) v.findViewById(R.id.jugadorContrarioPendiente);
        styler.applyToTextView(txtView);

        txtView = (TextView) v.findViewById(R.id.eloContrarioPendiente);
        styler.applyToTextView(txtView);

      return v;
   }
}
