/*
 * Wraps SimpleAdapter so each row also gets the shared font. The row root must be a LinearLayout
 * whose first two children are TextViews, as getView casts them by position.
 */
package es.sydevik.enroscate.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import es.sydevik.enroscate.fonts.FontHelper;

import java.util.List;

public class LinearTextAdapter extends SimpleAdapter {

    private FontHelper styler;

    public LinearTextAdapter(Context context, List data, int resource, String[] from, int[] to, FontHelper styler) {
        super(context, data, resource, from, to);
        this.styler = styler;
    }
    @Override
    public View getView( int pos, View inView, ViewGroup parent ) {
        View v = super.getView(pos, inView, parent);

        // A differently shaped row layout throws ClassCastException here or at the casts below;
        // children after index 1 keep their layout-defined font.
        LinearLayout ll = (LinearLayout) v;

        TextView txtView = (TextView) ll.getChildAt(0);
        styler.applyToTextView(txtView);

        txtView = (TextView) ll.getChildAt(1);
        styler.applyToTextView(txtView);

        return v;
    }
}
