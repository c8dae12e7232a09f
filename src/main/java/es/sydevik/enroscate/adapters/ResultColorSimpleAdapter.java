/*
 * Colours each result row by a numeric percentage read from key "3". After SimpleAdapter binds the
 * text, the row background and the text colour of the inner fields are chosen together, and the
 * shared font is applied.
 */
package es.sydevik.enroscate.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import es.sydevik.enroscate.R;
import es.sydevik.enroscate.fonts.FontHelper;

import java.util.List;
import java.util.Map;

/**
 * Colorea el layout si ganas o pierdes una partida
 * 
 * */

public class ResultColorSimpleAdapter extends SimpleAdapter{

	public List items;
	Context context = null;
    private FontHelper styler;

	public ResultColorSimpleAdapter(Context context, List items, int resource, String[] from, int[] to, FontHelper styler) {
		super(context, items, resource, from, to);
		this.items = items;
		this.context = context;
        this.styler = styler;
	}
	
	@Override
	public View getView(int pos, View inView, ViewGroup parent) {
		View v = super.getView(pos, inView, parent);
		// Every branch below replaces this starting colour.
		int color = Color.parseColor("#1D2857");
		
		@SuppressWarnings("unchecked")
		Map<String, String> data = (Map<String, String>) items.get(pos);
        final String percentageText = data.get("3");
        final String pointsText = data.get("4");
        // 0 is only a placeholder; each branch below assigns a drawable before
        // setBackgroundResource runs.
        int resId = 0;
        
        //Controla el texto para cambiar el color en las partidas caducadas y abandonadas.
        try {
			// Both values must parse for the percentage to count. "50" with "12" gives the
			// list_selector_perdida background, and "51" with "12" gives list_selector_ganada. A
			// missing or non-numeric value in either key falls to the catch.
			int percentage = Integer.valueOf(percentageText);
			// el segundo valor tambien debe ser numerico
			Integer.valueOf(pointsText);
      	 
        // Exactly 50 falls in the lower group.
        if(percentage <= 50){
        	resId = R.drawable.list_selector_perdida;
        	color = Color.parseColor("#e00b10");
        }else {
        	resId = R.drawable.list_selector_ganada;
        	color = Color.parseColor("#005100");
        }
		} catch (NumberFormatException nfe) {
			// Any unparsable row gets the same background and colour as a percentage above 50.
			resId = R.drawable.list_selector_ganada;
			color = Color.parseColor("#005100");
		}

        // Set on every row so a recycled view never keeps the background of the row it showed
        // before.
        v.setBackgroundResource(resId);

        RelativeLayout rl = (RelativeLayout) v;
        LinearLayout ll = (LinearLayout) rl.getChildAt(0);
        // Children 1 to 5 of the inner LinearLayout get the font and colour; child 0 keeps its
        // own.
        TextView txtView = (TextView) ll.getChildAt(1);
        styler.applyToTextView(txtView);
        txtView.setTextColor(color);
        txtView = (TextView) ll.getChildAt(1);
        styler.applyToTextView(txtView);
        txtView.setTextColor(color);
        txtView = (TextView) ll.getChildAt(2);
        styler.applyToTextView(txtView);
        txtView.setTextColor(color);
        txtView = (TextView) ll.getChildAt(3);
        styler.applyToTextView(txtView);
        txtView.setTextColor(color);
        txtView = (TextView) ll.getChildAt(4);
        styler.applyToTextView(txtView);
        txtView.setTextColor(color);
        txtView = (TextView) ll.getChildAt(5);
        styler.applyToTextView(txtView);
        txtView.setTextColor(color);
		return v;
	}	
}
