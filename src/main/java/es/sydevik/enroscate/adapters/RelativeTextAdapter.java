/*
 * Applies the shared font to the first two children of each row after SimpleAdapter binds it. The
 * row must be a RelativeLayout with TextViews at indices 0 and 1; its other children keep their
 * layout-defined font.
 */
package es.sydevik.enroscate.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import es.sydevik.enroscate.fonts.FontHelper;

import java.util.List;

public class RelativeTextAdapter extends SimpleAdapter {

    private FontHelper styler;

    public RelativeTextAdapter(Context context, List data, int resource, String[] from, int[] to, FontHelper styler) {
        super(context, data, resource, from, to);
        this.styler = styler;
    }
    @Override
    public View getView(int pos, View inView, ViewGroup parent) {
        View v = super.getView(pos, inView, parent);

        // Ties this adapter to row layouts with a RelativeLayout root; another root type throws
        // ClassCastException.
        RelativeLayout rl = (RelativeLayout) v;

        TextView txtView = (TextView) rl.getChildAt(0);
        styler.applyToTextView(txtView);

        txtView = (TextView) rl.getChildAt(1);
        styler.applyToTextView(txtView);

        return v;
    }

}
