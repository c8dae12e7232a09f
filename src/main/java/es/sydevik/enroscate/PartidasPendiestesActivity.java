/*
 * Lists the pending match requests for the configured user. onCreate starts PendingRequestsTask
 * and shows a loading dialog. onResult(ListaPartidas) closes the dialog and rebuilds the list, and
 * a tap opens the accept screen for that request. onResult(Integer) receives an accept outcome and
 * reloads the list when the outcome is 0.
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

import es.sydevik.enroscate.adapters.PendingRequestAdapter;
import es.sydevik.enroscate.fonts.FontHelper;
import es.sydevik.enroscate.model.ListaPartidas;
import es.sydevik.enroscate.model.PartidaSummary;
import es.sydevik.enroscate.callbacks.ListaPartidasCallback;
import es.sydevik.enroscate.callbacks.OnIntegerResultListener;
import es.sydevik.enroscate.callbacks.PendingRequestsTask;
import es.sydevik.enroscate.util.AnalyticsHelper;
import es.sydevik.enroscate.util.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PartidasPendiestesActivity extends TemplateActivity implements OnItemClickListener, OnIntegerResultListener, ListaPartidasCallback {

	ListView listView;
	
	private ProgressDialog progressDialog;
	  
	/**
	 * Replaced with a new list on every load. onItemClick indexes it by position, which matches
	 * the rows because the adapter is given this same list.
	 */
	List items = new ArrayList();

	private AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ViewGroup vg = (ViewGroup)findViewById(R.id.actividad);
		ViewGroup.inflate(this, R.layout.activity_partidas_pendientes, vg);
		
		FontHelper fntHelper = new FontHelper();
		fntHelper.loadTypeface(getAssets());
		
		TextView txt = (TextView)findViewById(R.id.idTitSolPendientes);
		fntHelper.applyToTextView(txt);
		
		txt = (TextView)findViewById(R.id.idTxtSolPendientes);
		fntHelper.applyToTextView(txt);
		
		txt = (TextView)findViewById(R.id.idListaVacia);
		fntHelper.applyToTextView(txt);
		
		listView = (ListView) findViewById(R.id.listaPartidasPendientes);
		listView.setOnItemClickListener(this);
		
		// The task and the loading dialog start together; onResult(ListaPartidas) is where the
		// dialog is dismissed.
		new PendingRequestsTask(this, AppConfig.userName).execute();
		progressDialog = ProgressDialog.show(this, "", getString(R.string.cargando));			
		
		//Publi
		adView = (AdView)findViewById(R.id.publiPartidasPendientes);
		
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
		// The row is taken straight from items rather than from the row views, so no
		// visible-position offset is needed. Key "1" is the request id and "2" the opponent.
		Map<String,String> item = (Map<String,String>) items.get(position);
		Intent i = new Intent(this, AceptaPartidaActivity.class);
		i.putExtra("adversario", item.get("2"));
		i.putExtra("idSolicitud", item.get("1"));
		startActivity(i);
	}

	@Override
	public void onResult(ListaPartidas listaPendientes) {

		progressDialog.dismiss();
		
		List partidas = new ArrayList();
		
		// A null result leaves partidas empty, so the adapter is still set and the list simply
		// shows no rows.
		if(listaPendientes != null){
			partidas = listaPendientes.getItemsList();
		}
		
		items = new ArrayList();
		
		Iterator iter = partidas.iterator();
		while (iter.hasNext()) {
			PartidaSummary partida = (PartidaSummary) iter.next();
			
			Map<String,String> temp = new HashMap<String,String>();
			
            // Keys "1" to "3" map in order to the id, opponent and opponent Elo views through the
            // from and to arrays below.
            temp.put("1", String.valueOf(partida.getId()));	
            temp.put("2", String.valueOf(AnalyticsHelper.getRequestOpponent(partida)));
            temp.put("3", String.valueOf(AnalyticsHelper.getRequestOpponentElo(partida)));
    		
            items.add(temp);		
            
		}
		
		String [] from = {"1", "2", "3"};
        int [] to = {        			  
        			R.id.idPartidaPendiente, R.id.jugadorContrarioPendiente,
        			R.id.eloContrarioPendiente
        		    };
		
        FontHelper fntHelper = new FontHelper();
		fntHelper.loadTypeface(getAssets());
        
		ListAdapter adapter = new PendingRequestAdapter(getApplicationContext(), items, R.layout.pendientes_listitem, from, to, fntHelper);
    	
    	listView.setAdapter(adapter);		
		
	}

	@Override
	public void onResult(Integer result) {
		
		// Only a 0 result starts a reload with a new loading dialog. Null and other codes are just
		// reported, and null is passed on as is.
		if(result != null){
			if(result == 0){
				new PendingRequestsTask(this, AppConfig.userName).execute();
				progressDialog = ProgressDialog.show(this, "", getString(R.string.cargando));					
			}
		}

		AnalyticsHelper.report(getApplicationContext(), "AceptaPartida", result);
	}
}
