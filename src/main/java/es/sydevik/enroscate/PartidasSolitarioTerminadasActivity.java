/*
 * Lists the user's finished solo games. onCreate starts ClosedSoloGamesTask and shows a loading
 * dialog. onResult closes the dialog and fills the shared finished-games row layout, and a tap
 * opens the solo game details for that row's id.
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

import es.sydevik.enroscate.adapters.ResultColorSimpleAdapter;
import es.sydevik.enroscate.fonts.FontHelper;
import es.sydevik.enroscate.model.SoloFinishedResult;
import es.sydevik.enroscate.model.SoloGame;
import es.sydevik.enroscate.callbacks.SoloFinishedCallback;
import es.sydevik.enroscate.callbacks.ClosedSoloGamesTask;
import es.sydevik.enroscate.util.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PartidasSolitarioTerminadasActivity extends TemplateActivity implements OnItemClickListener, SoloFinishedCallback {

	ListView listView;
	
	private ProgressDialog progressDialog; 
	  
	/**
	 * Rebuilt on each result; the adapter is given this same list.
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
		
		new ClosedSoloGamesTask(this, AppConfig.userName).execute();
		progressDialog = ProgressDialog.show(this, "", getString(R.string.cargando));		
		
		//Publi
		adView = (AdView) findViewById(R.id.publiPartidasTerminadas);
				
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
		
		// getChildAt only knows on-screen rows, so the adapter position is shifted by the first
		// visible one: position 4 with row 2 topmost reads child 2.
		int idx = position - adapter.getFirstVisiblePosition();
		View layout = adapter.getChildAt(idx);
		TextView idPartida = (TextView) layout.findViewById(R.id.idPartidaTerminada);
		
		String partida = idPartida.getText().toString();
		
		Intent intent = new Intent(this, InfoPartidaSolitarioActivity.class);
		// The id text must be integer text, since Integer.valueOf parses it and the value is sent
		// as an Integer extra.
		intent.putExtra("idPartida", Integer.valueOf(partida));
		startActivity(intent);	
		
	}

	@Override
	public void onResult(SoloFinishedResult finishedResult) {

		progressDialog.dismiss();
		
		List partidas = new ArrayList();
		
		// A null result is treated as an empty list, so the adapter is still set with no rows.
		if(finishedResult != null){
			partidas = finishedResult.getItemsList();
		}
		
		items = new ArrayList();
		
		Iterator iter = partidas.iterator();
		while (iter.hasNext()) {
			SoloGame partida = (SoloGame) iter.next();
			
			Map<String,String> temp = new HashMap<String,String>();
			
            // The finished-games row layout is reused: the opponent slot shows the percentage
            // label, the opponent-score slot the percentage and the player-score slot the points,
            // paired by position through the from and to arrays below.
            temp.put("1", String.valueOf(partida.getId()));	
            temp.put("2", getString(R.string.porcentaje));
            temp.put("3", String.valueOf(partida.getPercentage()));
            temp.put("4", String.valueOf(partida.getPoints()));
    		
            items.add(temp);		
            
		}
		
		String [] from = {"1", "2", "3", "4"};
        int [] to = {        			  
        			R.id.idPartidaTerminada, R.id.jugadorContrarioTerminada,
        			R.id.puntosContrarioTerminada, R.id.puntosJugadorTerminada
        		    };

		FontHelper fntHelper = new FontHelper();
		fntHelper.loadTypeface(getAssets());
		
		// The title font is applied again here, as in onCreate.
		TextView txt = (TextView)findViewById(R.id.idTitPartidasTerminadas);
		fntHelper.applyToTextView(txt);
        
		ListAdapter adapter = new ResultColorSimpleAdapter(getApplicationContext(), items, R.layout.terminadas_listitem, from, to, fntHelper);
    	
    	listView.setAdapter(adapter);
	}
}
