/*
 * Screen for adding a friend by user name. botonOk checks the typed name and, if it passes, starts
 * FriendToggleTask with the value 1 while a loading dialog shows; the task answers through
 * onResult, which closes the dialog, clears the field on success and reports the outcome to
 * analytics. An optional ad banner sits below.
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
import es.sydevik.enroscate.callbacks.FriendToggleTask;
import es.sydevik.enroscate.callbacks.ResultCallback;

public class CreaAmigoActivity extends TemplateActivity implements ResultCallback {

    /** Control del nombre del amigo nuevo */
    EditText nuevoAmigoEdit = null;
    ProgressDialog progressDialog;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showOkButton = true;
        super.onCreate(savedInstanceState);
        ViewGroup.inflate(this, R.layout.activity_crea_amigo,
                (ViewGroup) findViewById(R.id.actividad));

        // Fuente especial
        FontHelper fontHelper = new FontHelper();
        fontHelper.loadTypeface(getAssets());
        fontHelper.applyToTextView((TextView) findViewById(R.id.idTitCreaAmigo));

        // Fuente especial
        fontHelper.applyToTextView((EditText) findViewById(R.id.nuevoAmigo));

        // Si no hay publicidad
        if (AppConfig.adsEnabled.equals("NO")) {
            // Desactivamos la ViewAdd
            adView = (AdView) this.findViewById(R.id.publiCreaAmigo);
            adView.setVisibility(View.GONE);
        } else {
            // Get the adView for the ad
            adView = (AdView) this.findViewById(R.id.publiCreaAmigo);

            // Request the ad
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    // Botón ok
    public void botonOk(View v) {
        // Obtenemos el amigo nuevo
        nuevoAmigoEdit = (EditText) findViewById(R.id.nuevoAmigo);
        // The name is trimmed and lower-cased before the checks, so "  Ana " becomes "ana", and
        // blank input counts as empty.
        String nuevoAmigo = nuevoAmigoEdit.getText().toString().trim()
                .toLowerCase();
        if (nuevoAmigo.equals("")) {
            Toast.makeText(this, getString(R.string.errorUsuarioVacio),
                    Toast.LENGTH_LONG).show();
        } else if (nuevoAmigo.equals(AppConfig.userName.trim())) {
            Toast.makeText(this, getString(R.string.errorMismoUsuario),
                    Toast.LENGTH_LONG).show();
        } else {
            // The field is stored in nuevoAmigoEdit during this press, and onResult uses that
            // reference to clear it, so a result is only expected after this button has run.
            new FriendToggleTask(this, 1, nuevoAmigo).execute();
            progressDialog = ProgressDialog.show(
                    this, "", getString(R.string.cargando));
        }
    }

    // Registramos el resultado
    @Override
    public void onResult(Integer result) {
        progressDialog.dismiss();
        if (result != null)
            if (result == 0) {
                nuevoAmigoEdit.setText("");
            }
        // Every outcome, whether 0, an error code or null, is reported under "Amigo".
        AnalyticsHelper.report(getApplicationContext(), "Amigo", result);
    }

}
