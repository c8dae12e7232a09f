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

public class ResultColorAdapter extends SimpleAdapter{

	/**
	 * Rows use key "3" for the opponent's score and key "4" for the user's score.
	 */
	public List items;
	Context context = null;
    private FontHelper styler;

	public ResultColorAdapter(Context context, List items, int resource, String[] from, int[] to, FontHelper styler) {
		super(context, items, resource, from, to);
		this.items = items;
		this.context = context;
        this.styler = styler;
	}
	
	@Override
	public View getView(int pos, View inView, ViewGroup parent) {
		View v = super.getView(pos, inView, parent);
		// This is the default text colour, used for ties and for non-numeric results that match
		// neither string.
		int color = Color.parseColor("#1D2857");
		
		@SuppressWarnings("unchecked")
		Map<String, String> data = (Map<String, String>) items.get(pos);
        final String opponentScore = data.get("3");
        final String myScore = data.get("4");
        // The row layout's own background, for ties and unrecognised results.
        int resId = R.drawable.list_selector_listado_menu;
        
        //Controla el texto para cambiar el color en las partidas caducadas y abandonadas.
        try {
			int opponentPoints = Integer.valueOf(opponentScore);
			int myPoints = Integer.valueOf(myScore);
      	 
        // A higher value in "3" than in "4" counts as a loss, and a lower one counts as a win. For
        // example, "3"=5 and "4"=2 gives the loss colours.
        if(opponentPoints > myPoints){
        	resId = R.drawable.list_selector_perdida;
        	color = Color.parseColor("#e00b10");
        }else if(opponentPoints < myPoints){
        	resId = R.drawable.list_selector_ganada;
        	color = Color.parseColor("#005100");
        }else{			
        	resId = R.drawable.list_selector_listado_menu; 
        }
		} catch (NumberFormatException nfe) {
			// A non-numeric value, such as an abandoned or expired game, is compared against
			// localized strings. When both sides match, the check on myScore runs last, so the loss
			// colours win. A null opponentScore or myScore throws here.
			if(opponentScore.equals(context.getString(R.string.abandono)) || opponentScore.equals(context.getString(R.string.caducada))){
				resId = R.drawable.list_selector_ganada;
				color = Color.parseColor("#005100");
			}
			if(myScore.equals(context.getString(R.string.abandono)) || myScore.equals(context.getString(R.string.caducada))){
				resId = R.drawable.list_selector_perdida;
				color = Color.parseColor("#e00b10");
			}
		}

        // Set on every row, as a recycled view keeps the background of the row it showed before
        if (resId != 0) {
            v.setBackgroundResource(resId);
        }

        // The same nested layout is assumed as in RelativeLinearAdapter, with TextViews at
        // children 1 to 5.
        RelativeLayout rl = (RelativeLayout) v;
        LinearLayout ll = (LinearLayout) rl.getChildAt(0);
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
