/*
 * Builds on ArrayAdapter rather than SimpleAdapter. The super class fills the view named by
 * textViewResourceId, then the row root, which must be a RelativeLayout, has its first child
 * styled with the shared font.
 */
package es.sydevik.enroscate.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import es.sydevik.enroscate.fonts.FontHelper;

import java.util.List;

public class SingleTextAdapter extends ArrayAdapter {

    private FontHelper styler;

    public SingleTextAdapter(Context context, int resource, int textViewResourceId, List objects, FontHelper styler) {
        super(context, resource, textViewResourceId, objects);
        this.styler = styler;
    }
    @Override
    public View getView(int pos, View inView, ViewGroup parent) {
        View v = super.getView(pos, inView, parent);

        RelativeLayout rl = (RelativeLayout) v;

        // Styles child 0 whichever view textViewResourceId names.
        TextView txtView = (TextView) rl.getChildAt(0);
      styler.applyToTextView(txtView);

        return v;
    }
}
