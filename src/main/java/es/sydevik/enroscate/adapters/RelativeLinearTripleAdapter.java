/*
 * Styles three fields per row after SimpleAdapter binds it. Within the LinearLayout that is the
 * first child of the RelativeLayout root, it styles the TextViews at indices 0, 2 and 4.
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

public class RelativeLinearTripleAdapter extends SimpleAdapter {

    private FontHelper styler;

    public RelativeLinearTripleAdapter(Context context, List data, int resource, String[] from, int[] to, FontHelper styler) {
        super(context, data, resource, from, to);
        this.styler = styler;
    }
    @Override
    public View getView(int pos, View inView, ViewGroup parent) {
        View v = super.getView(pos, inView, parent);

        RelativeLayout rl = (RelativeLayout) v;

        LinearLayout ll = (LinearLayout) rl.getChildAt(0);

        TextView txtView = (TextView) ll.getChildAt(0);
        styler.applyToTextView(txtView);

        // Odd indices are skipped, so the views between styled fields need not be TextViews; an
        // inner layout with fewer than five children makes getChildAt return null.
        txtView = (TextView) ll.getChildAt(2);
        styler.applyToTextView(txtView);

        txtView = (TextView) ll.getChildAt(4);
        styler.applyToTextView(txtView);

        return v;
    }

}
