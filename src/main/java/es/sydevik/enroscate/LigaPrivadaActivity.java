/*
 * Shows the members of one private league, named by the "liga" extra, as rows of rank, user name
 * and Elo, and lets the player challenge one of them. onStart runs LeagueUsersTask behind a
 * progress dialog, and onResult closes the dialog and binds the rows to the list. Tapping a row
 * checks the name and opens a yes/no dialog whose listeners receive this activity. onUpdate takes
 * an integer response: 0 moves to MainActivity, and every response is reported.
 */
package es.sydevik.enroscate;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import es.sydevik.enroscate.adapters.RelativeLinearTripleAdapter;
import es.sydevik.enroscate.callbacks.IntegerUpdateCallback;
import es.sydevik.enroscate.callbacks.LeagueUsersTask;
import es.sydevik.enroscate.callbacks.OnFriendsListListener;
import es.sydevik.enroscate.fonts.FontHelper;
import es.sydevik.enroscate.util.AnalyticsHelper;
import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.model.FamaResult;
import es.sydevik.enroscate.model.UserStats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LigaPrivadaActivity extends TemplateActivity implements AdapterView.OnItemClickListener, OnFriendsListListener, IntegerUpdateCallback {

    private AdView adView;
    ListView listView;
    ProgressDialog progressDialog;
    /**
     * One map per user with keys "1", "2" and "3", rebuilt from scratch on each result.
     */
    List famaRows = new ArrayList();
    String ligaName = "";
    /**
     * Name read from the tapped row, set before the challenge dialog is shown.
     */
    String selectedUser;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup.inflate(this, R.layout.activity_liga_privada, (ViewGroup) findViewById(R.id.actividad));
        context = this;
        listView = (ListView) findViewById(R.id.listaUsuariosLiga);
        this.listView.setOnItemClickListener(LigaPrivadaActivity.this);

        FontHelper fontHelper = new FontHelper();
        fontHelper.loadTypeface(getAssets());
        fontHelper.applyToTextView((TextView) findViewById(R.id.idTitUsuariosLiga2));

        adView = (AdView)findViewById(R.id.publiLigaPrivada);
        if (AppConfig.adsEnabled.equals("NO")) {
            adView.setVisibility(View.GONE);
        } else {
            // Lanzar anuncio
            adView.loadAd(new AdRequest.Builder().build());
        }

        Bundle b = getIntent().getExtras();
        // The league name comes from the "liga" extra, which LigasPrivadasActivity fills with the
        // tapped league's description.
        if (!b.isEmpty()) {
            ligaName = b.getString("liga");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reloaded on every onStart, so returning to the screen refreshes the list; the dialog is
        // dismissed in onResult. One still up from an earlier start is closed first.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        LeagueUsersTask leagueUsersTask = new LeagueUsersTask(this, ligaName);
        leagueUsersTask.execute();

        this.progressDialog = ProgressDialog.show(this, "",
                getString(R.string.cargando));
    }

    @Override
    public void onResult(FamaResult re2) {
        progressDialog.dismiss();

        List users = new ArrayList();
        // A null result leaves an empty user list, so the list view is cleared instead of failing.
        if (re2 != null) {
            users = re2.getUsers();
        }
        this.famaRows = new ArrayList();
        // Ranks start at 1 and follow the order in which the users are returned, not their Elo
        // values.
        int position = 1;
        Iterator iterator = users.iterator();
        while (iterator.hasNext()) {
            UserStats user = (UserStats) iterator.next();
            Map row = new HashMap();
            row.put("1", String.valueOf(position));
            row.put("2", String.valueOf(user.getUserName()));
            row.put("3", String.valueOf(user.getElo()));
            this.famaRows.add(row);
            position++;
        }
        // Keys "1", "2" and "3" feed posicionfama, famaUsuario and famaElo, in that order.
        String[] from = {"1", "2", "3"};
        int[] to = {R.id.posicionfama, R.id.famaUsuario,
                            R.id.famaElo};

        FontHelper fontHelper = new FontHelper();
        fontHelper.loadTypeface(getAssets());
        fontHelper.applyToTextView((TextView) findViewById(R.id.idTitUsuariosLiga2));
        
        RelativeLinearTripleAdapter adapter = new RelativeLinearTripleAdapter(getApplicationContext(), famaRows, R.layout.salon_fama_listitem, from, to, fontHelper);
        this.listView.setAdapter(adapter);
    }

    @Override
    public void onUpdate(Integer response) {
        progressDialog.dismiss();

        if (response != null) {
            // Only a response of 0 leaves for MainActivity; the report below runs for every
            // response, null included.
            if (response == 0) {
                Intent i = new Intent(this, MainActivity.class);
                startActivity(i);
                finish();
            }
        }
        AnalyticsHelper.report(this.getApplicationContext(), "SolicitaPartida", response);
    }

    @Override
    public void onItemClick(AdapterView v, View dummy, int index, long id) {
        // getChildAt counts only the rows on screen, so the index is offset by the first visible
        // position: index 12 with row 10 at the top reads child 2.
        TextView nameView = (TextView) v.getChildAt(index - v.getFirstVisiblePosition()).findViewById(R.id.famaUsuario);
        selectedUser = nameView.getText().toString().trim();
        // An empty name, or the player's own name compared after trimming, stops with a toast
        // before any dialog is shown.
        if (selectedUser.equals("")) {
            Toast.makeText(context, context.getString(R.string.errorUsuarioVacio), Toast.LENGTH_LONG).show();
            return;
        }

        if (selectedUser.equals(AppConfig.userName.trim())) {
            Toast.makeText(context, context.getString(R.string.errorMismoUsuario), Toast.LENGTH_LONG).show();
            return;
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.tituloDialogoRetaFama);
        alertDialog.setMessage(context.getString(R.string.preguntaDialogoRetaFama) + " " + selectedUser + "?");
        alertDialog.setPositiveButton(R.string.si, new LigaPrivadaConfirmListener(this));
        alertDialog.setNegativeButton(R.string.no, new LigaPrivadaCancelListener(this));
        alertDialog.show();
    }

}
