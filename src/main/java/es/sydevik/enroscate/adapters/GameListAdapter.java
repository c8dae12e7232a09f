/*
 * Builds each row of the active games list on top of SimpleAdapter's text binding. It wires the
 * row's surrender and info buttons to the game id, swaps two turn numbers for small icons and
 * applies the shared font. Row maps are read by string keys: "1" holds the game id, "2" the user's
 * turn and "5" the opponent's. The listeners it creates read this adapter's context field, which
 * getView fills from the parent list, so a button click always follows at least one getView call.
 */
package es.sydevik.enroscate.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import es.sydevik.enroscate.R;
import es.sydevik.enroscate.fonts.FontHelper;

import java.util.List;
import java.util.Map;

public class GameListAdapter extends SimpleAdapter{

	/**
	 * The same list handed to SimpleAdapter; getView indexes it by row position, so it must stay
	 * in step with the data the super class binds.
	 */
	public List items;
	/**
	 * Set from the parent on each getView call; the constructor's context argument only goes to
	 * SimpleAdapter.
	 */
	Context context = null;
    private FontHelper styler;
	
	public GameListAdapter(Context context, List items, int resource, String[] from, int[] to, FontHelper styler) {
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
        TextView hiddenText = (TextView) v.findViewById(R.id.idPartida);
        // The id stays bound as text but hidden; INVISIBLE, unlike GONE, still reserves its space
        // in the layout.
        hiddenText.setVisibility(TextView.INVISIBLE);
        ImageButton surrenderButton = (ImageButton) v.findViewById(R.id.rendirse);
        surrenderButton.setTag(idPartida);
        // A new listener is made on every getView call; the tag carries the game id, so a recycled
        // button picks up the new row's id.
        surrenderButton.setOnClickListener(new SurrenderClickListener(this));
        ImageButton infoButton = (ImageButton) v.findViewById(R.id.infoPartidaMain);
        infoButton.setTag(idPartida);
        infoButton.setOnClickListener(new InfoClickListener(this));
        
        //turno contrario
        //Pone imagen de circulo peque en lista partidas
        final int turno = Integer.valueOf(data.get("5"));
        final ImageView imageTurno = (ImageView) v.findViewById(R.id.icoTurnoContrario);
        if(turno==0) imageTurno.setImageResource(R.drawable.ico_turno_0_peque); 
        else if(turno==1) imageTurno.setImageResource(R.drawable.ico_turno_1_peque); 
        else if(turno==2) imageTurno.setImageResource(R.drawable.ico_turno_2_peque);
        else if(turno==3) imageTurno.setImageResource(R.drawable.ico_turno_3_peque);                   
        
        // The numeric turn text is hidden once the icon shows it.
        hiddenText = (TextView) v.findViewById(R.id.turnoContrario);
        hiddenText.setVisibility(TextView.INVISIBLE);
        //fin turno contrario
        
        //turno mio
      //Pone imagen de circulo peque en lista partidas
        final int turnoYo = Integer.valueOf(data.get("2"));
        // Same mapping as the opponent's turn: 0 to 3 pick an icon, anything else leaves the
        // current drawable in place.
        final ImageView imageTurnoYo = (ImageView) v.findViewById(R.id.icoTurnoMio);
        if(turnoYo==0) imageTurnoYo.setImageResource(R.drawable.ico_turno_0_peque);
        else if(turnoYo==1) imageTurnoYo.setImageResource(R.drawable.ico_turno_1_peque); 
        else if(turnoYo==2) imageTurnoYo.setImageResource(R.drawable.ico_turno_2_peque);
        else if(turnoYo==3) imageTurnoYo.setImageResource(R.drawable.ico_turno_3_peque);       
        
        hiddenText = (TextView) v.findViewById(R.id.turnoMio);
        hiddenText.setVisibility(TextView.INVISIBLE);
		//fin turno mio
      
        // Styler de Puntos, elo e ids
        TextView txtView = (TextView) v.findViewById(R.id.idPartida);
        // Hidden fields get the shared font as well as visible ones.
        styler.applyToTextView(txtView);
        
        txtView = (TextView) v.findViewById(R.id.jugadorContrario);
        styler.applyToTextView(txtView);
        
        txtView = (TextView) v.findViewById(R.id.turnoContrario);
        styler.applyToTextView(txtView);
        
        txtView = (TextView) v.findViewById(R.id.puntosContrario);
        styler.applyToTextView(txtView);
        
        txtView = (TextView) v.findViewById(R.id.eloContrario);
        styler.applyToTextView(txtView);
        
        txtView = (TextView) v.findViewById(R.id.txtTu);
        styler.applyToTextView(txtView);
        
        txtView = (TextView) v.findViewById(R.id.turnoMio);
        styler.applyToTextView(txtView);
        
        txtView = (TextView) v.findViewById(R.id.puntosMio);
        styler.applyToTextView(txtView);
        
        txtView = (TextView) v.findViewById(R.id.eloMio);
        styler.applyToTextView(txtView);


		return v;
	}	
}
