/*
 * Screen that either creates a private league or joins an existing one, each named in its own text
 * field. botonOk reads both fields, trimmed and lower-cased, and requires exactly one to be
 * filled; the filled one selects the task, started with the value 1 while a loading dialog shows.
 * Each task answers through its own callback, which closes the dialog, clears only the field that
 * was used when the result is 0, and reports to analytics under its own label.
 */
package es.sydevik.enroscate;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import es.sydevik.enroscate.fonts.FontHelper;
import es.sydevik.enroscate.util.AnalyticsHelper;
import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.callbacks.CreatePrivateLeagueTask;
import es.sydevik.enroscate.callbacks.IntegerResultCallback;
import es.sydevik.enroscate.callbacks.LeagueEnrollTask;
import es.sydevik.enroscate.callbacks.OnFriendResultListener;

public class CreaLigaActivity extends TemplateActivity implements
        OnFriendResultListener, IntegerResultCallback {

    /** Control de la nueva liga */
    EditText nuevaLigaEdit = null;
    EditText inscribeLigaEdit = null;
    ProgressDialog progressDialog;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showOkButton = true;
        super.onCreate(savedInstanceState);
        ViewGroup.inflate(this, R.layout.activity_crea_liga,
                (ViewGroup) findViewById(R.id.actividad));

        // Fuente especial
        FontHelper fontHelper = new FontHelper();
        fontHelper.loadTypeface(getAssets());
        fontHelper.applyToTextView((TextView) findViewById(R.id.idTitCreaLiga));

        // Fuente especial
        fontHelper.applyToTextView((EditText) findViewById(R.id.nuevaLiga));

        // Fuente especial
        fontHelper.applyToTextView((TextView) findViewById(R.id.idTitInscribeLiga));
        fontHelper.applyToTextView((EditText) findViewById(R.id.inscribeLiga));

        // Si no hay publicidad
        if (AppConfig.adsEnabled.equals("NO")) {
            // Desactivamos la ViewAdd
            adView = (AdView) this.findViewById(R.id.publiCreaLiga);
            // Only the exact value "NO" hides the banner; any other value requests an ad.
            adView.setVisibility(View.GONE);
        } else {
            // Get the adView for the ad
            adView = (AdView) this.findViewById(R.id.publiCreaLiga);

            // Request the ad
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    // Botón ok
    public void botonOk(View v) {
        // Obtenemos la liga nueva
        nuevaLigaEdit = (EditText) findViewById(R.id.nuevaLiga);
        // Both fields are looked up again on each press and kept in the fields, since the result
        // callbacks clear them through those references.
        String nuevaLiga = nuevaLigaEdit.getText().toString().trim()
                .toLowerCase();
        // Obtenemos la liga a inscribirnos
        inscribeLigaEdit = (EditText) findViewById(R.id.inscribeLiga);
        String inscribeLiga = inscribeLigaEdit.getText().toString().trim()
                .toLowerCase();

        // Four cases: both empty and both filled each show an error and start nothing; "amigos" in
        // the first field with the second blank creates a league named "amigos", and the reverse
        // joins one.
        if (nuevaLiga.equals("") && inscribeLiga.equals("")) {
            Toast.makeText(this, getString(R.string.errorLigasVacias),
                    Toast.LENGTH_LONG).show();
        } else if (!nuevaLiga.equals("") && !inscribeLiga.equals("")) {
            Toast.makeText(this, getString(R.string.errorLigasLlenas),
                    Toast.LENGTH_LONG).show();
        } else {
            // When only one field has text, that field chooses the task: creating goes through
            // onResult and joining through onFriendResult.
            if (!nuevaLiga.equals("")) {
                new CreatePrivateLeagueTask(this, 1, nuevaLiga).execute();
                progressDialog = ProgressDialog.show(
                        this, "", getString(R.string.cargando));
            } else {
                new LeagueEnrollTask(this, 1, inscribeLiga).execute();
                progressDialog = ProgressDialog.show(
                        this, "", getString(R.string.cargando));
            }
        }
    }

    // Registramos el resultado de crear la liga
    @Override
    public void onResult(Integer result) {
        // Creation results are reported as "Liga" whatever the outcome; a null result leaves the
        // field as it was.
        progressDialog.dismiss();
        if (result != null)
            if (result == 0) {
                nuevaLigaEdit.setText("");
            }
        AnalyticsHelper.report(getApplicationContext(), "Liga", result);
    }

    // Registramos el resultado de inscribir la liga
    @Override
    public void onFriendResult(Integer result) {
        // Join results are reported as "InscribeLiga"; on 0 only the join field is cleared,
        // leaving any text in the creation field.
        progressDialog.dismiss();
        if (result != null)
            if (result == 0) {
                inscribeLigaEdit.setText("");
            }

        AnalyticsHelper.report(
                getApplicationContext(), "InscribeLiga", result);
    }
}
