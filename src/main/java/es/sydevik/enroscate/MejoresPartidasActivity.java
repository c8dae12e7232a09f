/*
 * Shows a ranked table of best games. onCreate starts BestGamesTask and shows a loading dialog,
 * and onResult later dismisses the dialog and fills the list. Each game becomes a row of three
 * fixed-width text cells: rank, user name and percentage. Ads are hidden when AppConfig.adsEnabled
 * is "NO" and loaded otherwise.
 */
package es.sydevik.enroscate;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import es.sydevik.enroscate.adapters.RelativeLinearTripleAdapter;
import es.sydevik.enroscate.fonts.FontHelper;
import es.sydevik.enroscate.model.SoloGame;
import es.sydevik.enroscate.model.SoloFinishedResult;
import es.sydevik.enroscate.callbacks.SoloFinishedListener;
import es.sydevik.enroscate.callbacks.BestGamesTask;
import es.sydevik.enroscate.util.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MejoresPartidasActivity extends TemplateActivity implements SoloFinishedListener {
    ListView bestGamesList;
    Context context;
    private ProgressDialog progressDialog;
    private AdView adView;
    /**
     * Rows from the latest result, replaced completely on each call to onResult.
     */
    List items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewGroup.inflate(this, R.layout.activity_mejores_partidas, (ViewGroup) findViewById(R.id.actividad));
        context = this;
        bestGamesList = (ListView) findViewById(R.id.listaMejoresPartidas);
        FontHelper fh = new FontHelper();
        fh.loadTypeface(getAssets());
        fh.applyToTextView((TextView) findViewById(R.id.idTitMejoresPartidas));
        new BestGamesTask(this).execute(new Void[0]);
        // Shown after the task starts and dismissed in onResult.
        progressDialog = ProgressDialog.show(this, "", getString(R.string.cargando));
        adView = (AdView) findViewById(R.id.publiMejoresPartidas);
        if (AppConfig.adsEnabled.equals("NO")) {
            adView.setVisibility(View.GONE);
        } else {
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void onResult(SoloFinishedResult result) {
        // A null result still dismisses the dialog and sets an adapter with zero rows.
        progressDialog.dismiss();
        List lista;
        if (result != null) {
            lista = result.getItemsList();
        } else {
            lista = new ArrayList<>();
        }
        items = new ArrayList<>();
        // Ranks are 1-based and follow the order of the result list. This screen does no sorting
        // of its own.
        int position = 1;
        for (SoloGame game : (List<SoloGame>) lista) {
            Map<String, String> row = new HashMap<>();
            // Fixed-width columns: pad with spaces, then cut
            row.put("1", new StringBuilder(String.valueOf(position)).append("  ").toString().substring(0, 2));
            // Eight-character name cell: shorter names are padded with spaces and longer ones are
            // truncated.
            row.put("2",
                    new StringBuilder(String.valueOf(game.getUserName())).append("        ").toString()
                    .substring(0, 8));
            // Seven-character percentage built from the whole and decimal parts. For example, 87
            // and 5 give "87.5%" plus two spaces.
            row.put("3",
                    new StringBuilder(String.valueOf(game.getPercentage())).append(".")
                    .append(String.valueOf(game.getPercentDecimal()))
                    .append("%      ").toString().substring(0, 7));
            items.add(row);
            position++;
        }
        String[] keys = {"1", "2", "3"};
        int[] views = {R.id.posicionMejorPartida, R.id.mejorPartidaUsuario, R.id.mejorPartidaPorcentaje};
        FontHelper fh = new FontHelper();
        fh.loadTypeface(getAssets());
        fh.applyToTextView((TextView) findViewById(R.id.idTitMejoresPartidas));
        RelativeLinearTripleAdapter adapter = new RelativeLinearTripleAdapter(getApplicationContext(), items,
                R.layout.mejores_partidas_listitem, keys, views, fh);
        bestGamesList.setAdapter(adapter);
    }
}
