/*
 * Builds rows for requests the user sent. SimpleAdapter binds the text, then the cancel button is
 * tagged with the game id from key "1" and given a CancelClickListener. Three text fields get the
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

public class SentRequestAdapter extends SimpleAdapter {

   public List items;
   /**
    * Filled from the parent list in getView and read by CancelClickListener at tap time; the
    * constructor's context only goes to SimpleAdapter.
    */
   Context context = null;
    private FontHelper styler;

   public SentRequestAdapter(Context context, List items, int resource, String[] from, int[] to, FontHelper styler) {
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

      ImageButton imageButtonCancel = (ImageButton) v.findViewById(R.id.cancelarSolicitud);
      // The tag, not the listener, carries the id, so a recycled row's button cancels the request
      // it now shows.
      imageButtonCancel.setTag(idPartida);
      imageButtonCancel.setOnClickListener(new CancelClickListener(this));

        TextView txtView = (TextView) v.findViewById(R.id.idPartidaPendienteMia);
        styler.applyToTextView(txtView);

        txtView = (TextView) v.findViewById(R.id.jugadorContrarioPendienteMio);
        styler.applyToTextView(txtView);

        txtView = (TextView) v.findViewById(R.id.eloContrarioPendienteMio);
        styler.applyToTextView(txtView);

      return v;
   }
}
