/*
 * Lists the user's finished matches against opponents. onCreate starts ClosedMatchesTask and shows
 * a loading dialog. onResult closes the dialog and fills rows with the match id, the opponent name
 * and both scores, which formatResult turns into text. A tap opens the match details for that
 * row's id.
 */
package es.sydevik.enroscate;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import es.sydevik.enroscate.adapters.ResultColorAdapter;
import es.sydevik.enroscate.fonts.FontHelper;
import es.sydevik.enroscate.model.FinishedGame;
import es.sydevik.enroscate.model.FinishedGamesResult;
import es.sydevik.enroscate.callbacks.FinishedGamesListener;
import es.sydevik.enroscate.callbacks.ClosedMatchesTask;
import es.sydevik.enroscate.util.AnalyticsHelper;
import es.sydevik.enroscate.util.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PartidasTerminadasActivity extends TemplateActivity implements OnItemClickListener, FinishedGamesListener {

	ListView listView;
	
	private ProgressDialog progressDialog; 
	  
	/**
	 * Rebuilt on each result and handed to the adapter as the same list.
	 */
	List items = new ArrayList();

	private AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ViewGroup vg = (ViewGroup)findViewById(R.id.actividad);
		ViewGroup.inflate(this, R.layout.activity_partidas_terminadas, vg);
		
		listView = (ListView) findViewById(R.id.listaPartidasTerminadas);
		listView.setOnItemClickListener(this);
		
		FontHelper fntHelper = new FontHelper();
		fntHelper.loadTypeface(getAssets());
		
		TextView txt = (TextView)findViewById(R.id.idTitPartidasTerminadas);
		fntHelper.applyToTextView(txt);
		
		new ClosedMatchesTask(this, AppConfig.userName).execute();
		progressDialog = ProgressDialog.show(this, "", getString(R.string.cargando));		
		
		//Publi
		adView = (AdView)findViewById(R.id.publiPartidasTerminadas);
				
		if(AppConfig.adsEnabled.equals("NO"))
		{
			adView.setVisibility(View.GONE);
		}else{		
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}		
		
	}

	@Override
	public void onItemClick(AdapterView adapter, View view, int position, long row) {
		
		// getChildAt only counts rows on screen, so the position is shifted by the first visible
		// one: tapping position 9 with row 6 topmost reads child 3.
		int idx = position - adapter.getFirstVisiblePosition();
		View layout = adapter.getChildAt(idx);
		TextView idPartida = (TextView) layout.findViewById(R.id.idPartidaTerminada);
		
		String partida = idPartida.getText().toString();
		
		Intent intent = new Intent(this, InfoPartidaActivity.class);
		// Here the id is sent as a String extra, while the solo list sends an Integer.
		intent.putExtra("idPartida", partida);
		startActivity(intent);	
		
	}

	@Override
	public void onResult(FinishedGamesResult fResult) {

		progressDialog.dismiss();
		
		List partidas = new ArrayList();
		
		// A null result leaves an empty list, so an adapter with no rows is still set.
		if(fResult != null){
			partidas = fResult.getItemsList();
		}
		
		items = new ArrayList();
		
		Iterator iter = partidas.iterator();
		while (iter.hasNext()) {
			FinishedGame partida = (FinishedGame) iter.next();
			
			Map<String,String> temp = new HashMap<String,String>();
			
            temp.put("1", String.valueOf(partida.getId()));	
            temp.put("2", String.valueOf(AnalyticsHelper.getOpponentName(partida)));
            // Scores pass through formatResult so the -2 and -1 codes show as words; the key order
            // matches the from and to arrays below.
            temp.put("3", this.formatResult(AnalyticsHelper.getOpponentScore(partida)));
            temp.put("4", this.formatResult(AnalyticsHelper.getMyScore(partida)));
    		
            items.add(temp);		
            
		}
		
		String [] from = {"1", "2", "3", "4"};
        int [] to = {        			  
        			R.id.idPartidaTerminada, R.id.jugadorContrarioTerminada,
        			R.id.puntosContrarioTerminada, R.id.puntosJugadorTerminada
        		    };
        
        FontHelper fntHelper = new FontHelper();
		fntHelper.loadTypeface(getAssets());
		
		TextView txt = (TextView)findViewById(R.id.idTitPartidasTerminadas);
		fntHelper.applyToTextView(txt);
		
		ListAdapter adapter = new ResultColorAdapter(getApplicationContext(), items, R.layout.terminadas_listitem, from, to, fntHelper);
    	
    	listView.setAdapter(adapter);
	}
	
	/**
	 * Turns a score code into display text: -2 gives the caducada string, -1 the abandono string,
	 * and any other value its digits, so 15 becomes "15" and 0 becomes "0".
	 */
	private String formatResult(int puntos){
		
		String puntosText = "";
		
		if(puntos == -2){
			puntosText = getApplicationContext().getString(R.string.caducada);
		}else if(puntos== -1){
			puntosText = getApplicationContext().getString(R.string.abandono);
		}else{
			puntosText = String.valueOf(puntos);
		}

		return puntosText;	
	}	
}
