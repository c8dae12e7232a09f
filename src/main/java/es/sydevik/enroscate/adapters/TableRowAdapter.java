/*
 * Styles the first three cells of each row after SimpleAdapter binds them. The root is a
 * LinearLayout whose first child is a TableLayout, and that table's first child is a TableRow with
 * TextViews at indices 0 to 2.
 */
package es.sydevik.enroscate.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import es.sydevik.enroscate.fonts.FontHelper;

import java.util.List;

public class TableRowAdapter extends SimpleAdapter {

    private FontHelper styler;

    public TableRowAdapter(Context context, List data, int resource, String[] from, int[] to, FontHelper styler) {
        super(context, data, resource, from, to);
        this.styler = styler;
    }
    @Override
    public View getView(int pos, View inView, ViewGroup parent) {
        View v = super.getView(pos, inView, parent);

        // Only the first TableRow is reached; any later rows in the table keep their
        // layout-defined font.
        TableRow tr = (TableRow) ( (TableLayout) ( (LinearLayout) v ).getChildAt(0) ).getChildAt(0);

        TextView txtView = (TextView) tr.getChildAt(0);
        styler.applyToTextView(txtView);

        txtView = (TextView) tr.getChildAt(1);
        styler.applyToTextView(txtView);

        txtView = (TextView) tr.getChildAt(2);
        styler.applyToTextView(txtView);

        return v;
    }

}
