/*
 * Styles one field per row after SimpleAdapter binds it. The field is the TextView at index 1 of
 * the LinearLayout that is the first child of the RelativeLayout root.
 */
package es.sydevik.enroscate.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import es.sydevik.enroscate.fonts.FontHelper;

import java.util.List;

public class RelativeLinearSingleAdapter extends SimpleAdapter {

    private FontHelper styler;

    public RelativeLinearSingleAdapter(Context context, List data, int resource, String[] from, int[] to, FontHelper styler) {
        super(context, data, resource, from, to);
        this.styler = styler;
    }
    @Override
    public View getView(int pos, View inView, ViewGroup parent) {
        View v = super.getView(pos, inView, parent);

        RelativeLayout rl = (RelativeLayout) v;
        LinearLayout ll = (LinearLayout) rl.getChildAt(0);

        // Index 0 is not touched, so it may be any view; reordering the row layout's children
        // changes which view this cast reaches.
        TextView txtView = (TextView) ll.getChildAt(1);
        styler.applyToTextView(txtView);

        return v;
    }

}
