/*
 * Lists the private leagues returned by LeagueListTask, numbered in the order received, and
 * reloads them each time the screen starts. A progress dialog covers each load and is closed in
 * onResult, which rebuilds ligaRows and the adapter. Tapping a league opens LigaPrivadaActivity
 * with the row's description as the "liga" extra; nueva opens CreaLigaActivity.
 */
package es.sydevik.enroscate;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import es.sydevik.enroscate.adapters.LinearTextAdapter;
import es.sydevik.enroscate.callbacks.LeagueListCallback;
import es.sydevik.enroscate.callbacks.LeagueListTask;
import es.sydevik.enroscate.fonts.FontHelper;
import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.model.LeagueList;
import es.sydevik.enroscate.model.LigaEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LigasPrivadasActivity extends TemplateActivity implements AdapterView.OnItemClickListener, LeagueListCallback {

    private AdView adView;
    ListView listView;
    private ProgressDialog progressDialog;
    /**
     * One map per league: key "1" holds its position from 1, and key "2" its description.
     */
    List ligaRows = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so it already holds while the parent's onCreate runs.
        showNewButton = true;
        super.onCreate(savedInstanceState);
        ViewGroup.inflate(this, R.layout.activity_ligas_privadas, (ViewGroup) findViewById(R.id.actividad));
        listView = (ListView) findViewById(R.id.listaLigasPrivadas);
        this.listView.setOnItemClickListener(LigasPrivadasActivity.this);

        FontHelper fontHelper = new FontHelper();
        fontHelper.loadTypeface(getAssets());
        fontHelper.applyToTextView((TextView) findViewById(R.id.idTitLigasPrivadas));

        adView = (AdView)findViewById(R.id.publiLigasPrivadas);
        if (AppConfig.adsEnabled.equals("NO")) {
            adView.setVisibility(View.GONE);
        } else {
            // Lanzar anuncio
            adView.loadAd(new AdRequest.Builder().build());
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reloaded on every onStart so newly created leagues appear after returning; the dialog is
        // dismissed in onResult. One still up from an earlier start is closed first.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        LeagueListTask leagueListTask = new LeagueListTask(this);
        leagueListTask.execute();

        this.progressDialog = ProgressDialog.show(this, "",
                getString(R.string.cargando));
    }

    /**
     * Takes a View so it can serve as a click handler; it opens the league creation screen.
     */
    public void nueva(View v) {
        Intent i = new Intent(this, CreaLigaActivity.class);
        startActivity(i);
    }

    @Override
    public void onResult(LeagueList re2) {
        progressDialog.dismiss();

        List leagues = new ArrayList();
        // A null result shows an empty list.
        if (re2 != null) {
            leagues = re2.getLeagues();
        }
        this.ligaRows = new ArrayList();
        int position = 1;
        Iterator iterator = leagues.iterator();
        while (iterator.hasNext()) {
            LigaEntry league = (LigaEntry) iterator.next();
            Map row = new HashMap();
            row.put("1", String.valueOf(position));
            row.put("2", String.valueOf(league.getDescription()));
            this.ligaRows.add(row);
            position++;
        }
        FontHelper fontHelper = new FontHelper();
        fontHelper.loadTypeface(getAssets());
        fontHelper.applyToTextView((TextView) findViewById(R.id.idTitLigasPrivadas));
        // Key "1" feeds posicionliga and key "2" feeds descripcionliga.
        String[] from = {"1", "2"};
        int[] to = {R.id.posicionliga, R.id.descripcionliga};
        LinearTextAdapter adapter = new LinearTextAdapter(getApplicationContext(), ligaRows, R.layout.ligas_privadas_listitem, from, to, fontHelper);
        this.listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView v, View dummy, int index, long id) {
        // Offset by the first visible row, as getChildAt counts only rows on screen; the untrimmed
        // description text is passed on as the league name.
        TextView nameView = (TextView) v.getChildAt(index - v.getFirstVisiblePosition()).findViewById(R.id.descripcionliga);
        String liga = nameView.getText().toString();
        Intent i = new Intent(this, LigaPrivadaActivity.class);
        i.putExtra("liga", liga);
        startActivity(i);
    }

}
