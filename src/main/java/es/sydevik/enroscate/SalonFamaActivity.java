/*
 * Shows the hall of fame ranking. onCreate starts HallOfFameTask behind a loading dialog, and
 * onResult turns the returned users into rows of rank, name and rating. Tapping a row reads that
 * user's full name from the row's data. Unless the name is empty or the player's own, a dialog
 * asks whether to challenge that user, with confirm and cancel listeners that are given this
 * activity. entries is shared: onResult rebuilds it and onItemClick indexes it by list position,
 * so its order must match the list.
 */
package es.sydevik.enroscate;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import es.sydevik.enroscate.fonts.FontHelper;
import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.callbacks.HallOfFameTask;
import es.sydevik.enroscate.callbacks.FamaResultListener;
import es.sydevik.enroscate.callbacks.IntegerUpdateCallback;
import es.sydevik.enroscate.adapters.RelativeLinearTripleAdapter;
import es.sydevik.enroscate.util.AnalyticsHelper;
import es.sydevik.enroscate.model.FamaResult;
import es.sydevik.enroscate.model.UserStats;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SalonFamaActivity extends TemplateActivity implements FamaResultListener, IntegerUpdateCallback, AdapterView.OnItemClickListener {

    Context context;
    ListView listView;
    String selectedUser;
    ProgressDialog progressDialog;
    private AdView adView;
    /**
     * Holds one map per row: "1" is the rank, "2" the shortened name, "3" the rating and "4" the
     * full name. A row's position in the list is its index here.
     */
    List entries = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ViewGroup.inflate(this, R.layout.activity_salon_fama, (ViewGroup) findViewById(R.id.actividad));
        context = this;

        listView = (ListView) findViewById(R.id.listaSalonFama);
        listView.setOnItemClickListener(this);

        FontHelper fontHelper = new FontHelper();
        fontHelper.loadTypeface(getAssets());
        fontHelper.applyToTextView((TextView) findViewById(R.id.idTitSalonFama));

        HallOfFameTask hf = new HallOfFameTask(this);
        hf.execute();

        progressDialog = ProgressDialog.show(this, "", getString(R.string.cargando));

        adView = (AdView) findViewById(R.id.publiSalonFama);
        if (AppConfig.adsEnabled.equals("NO")) {
            adView.setVisibility(View.GONE);
        } else {
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void onResult(FamaResult result) {
        progressDialog.dismiss();
        // A null result leaves users empty, so the list is shown with no rows rather than failing.
        List users = new ArrayList();
        if (result != null) {
            users = result.getUsers();
        }
        entries = new ArrayList();
        int i = 1;
        for (Object object : users) {
            UserStats user = (UserStats) object;
            Map entry = new HashMap();
            // Pads the rank and cuts it to two characters so the columns line up: 7 becomes "7 "
            // and 12 stays "12".
            String pos = String.valueOf(i) + "  ";
            entry.put("1", pos.substring(0, 2));
            // Pads the name with spaces and cuts it to eight characters: "ana" becomes "ana"
            // followed by five spaces, and longer names lose their tail.
            String name = user.getUserName() + "        ";
            entry.put("2", name.substring(0, 8));
            // The full name, for the tap.
            entry.put("4", user.getUserName());
            // The rating is fixed to four characters, so 985 becomes "985 ".
            String elo = user.getElo() + "    ";
            entry.put("3", elo.substring(0, 4));
            entries.add(entry);
            i++;
        }
        // Only keys 1 to 3 are bound to views. Key "4" stays in the row data for onItemClick.
        String[] keys = {"1", "2", "3"};
        int[] ids = {R.id.posicionfama, R.id.famaUsuario, R.id.famaElo};

        // A new font helper is loaded for the adapter, and the title's font is applied again.
        FontHelper fontHelper = new FontHelper();
        fontHelper.loadTypeface(getAssets());
        fontHelper.applyToTextView((TextView) findViewById(R.id.idTitSalonFama));
        RelativeLinearTripleAdapter adapter = new RelativeLinearTripleAdapter(getApplicationContext(), entries, R.layout.salon_fama_listitem, keys, ids, fontHelper);
        listView.setAdapter(adapter);
    }

    @Override
    public void onUpdate(Integer result) {
        // Only closes the dialog and reports; a result of 0 causes nothing more here.
        progressDialog.dismiss();
        if (result != null) {
            if (result == 0) {
            }
        }
        AnalyticsHelper.report(getApplicationContext(), "SolicitaPartida", result);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The cell holds the padded name cut to 8 characters, so the full name is read from the
        // row's data.
        selectedUser = String.valueOf(((Map) entries.get(position)).get("4")).trim();
        // Same guards as a direct challenge: an empty name or the player's own name shows a toast
        // and opens no dialog.
        if (selectedUser.equals("")) {
            Toast.makeText(this, getString(R.string.errorUsuarioVacio), Toast.LENGTH_LONG).show();
        } else if (selectedUser.equals(AppConfig.userName.trim())) {
            Toast.makeText(this, getString(R.string.errorMismoUsuario), Toast.LENGTH_LONG).show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.tituloDialogoRetaFama);
            builder.setMessage(getString(R.string.preguntaDialogoRetaFama) + " " + selectedUser + "?");
            // selectedUser is stored in a field before the dialog opens, so the chosen name
            // remains available after this method returns.
            builder.setPositiveButton(R.string.si, new SalonFamaConfirmListener(this));
            builder.setNegativeButton(R.string.no, new SalonFamaCancelListener(this));
            builder.show();
        }
    }
}
