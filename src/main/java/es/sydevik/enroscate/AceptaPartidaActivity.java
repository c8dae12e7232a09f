/*
 * Screen that answers a pending game request from another player: it shows the requester's name,
 * and its two buttons send acceptance or refusal to the server through PartidaResponseTask. Each
 * button starts the task and opens a loading dialog, and onResult closes that dialog when the task
 * answers, so a button press has to come before any result. A result of 0 sends the user back to
 * MainActivity; any other answer, including null, is only reported to analytics.
 */
package es.sydevik.enroscate;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import es.sydevik.enroscate.fonts.FontHelper;
import es.sydevik.enroscate.util.AnalyticsHelper;
import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.callbacks.OnIntegerResultListener;
import es.sydevik.enroscate.callbacks.PartidaResponseTask;

public class AceptaPartidaActivity extends TemplateActivity implements
        OnIntegerResultListener {

    String adversario;
    String solicitudId;
    TextView partidaTxt;
    ProgressDialog progressDialog;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup.inflate(this, R.layout.activity_acepta_partida,
                (ViewGroup) findViewById(R.id.actividad));

        // Fuente especial
        FontHelper fontHelper = new FontHelper();
        fontHelper.loadTypeface(getAssets());
        fontHelper.applyToTextView((TextView) findViewById(R.id.idTitAceptaPartida));

        // Fuente especial
        fontHelper.applyToTextView((TextView) findViewById(R.id.solicitaPartidaTxt));

        // Obtenemos los datos de la solicitud
        Bundle bundle = getIntent().getExtras();
        // Both values come from the launching intent's extras, so that intent must carry a bundle;
        // a missing key gives null, which the text below would print as "null" before the request
        // message.
        adversario = bundle.getString("adversario");
        solicitudId = bundle.getString("idSolicitud");

        partidaTxt = (TextView) findViewById(R.id.solicitaPartidaTxt);
        partidaTxt.setText(adversario + " "
                + getResources().getString(R.string.solicitaPartidaTxt));

        // Si no hay publicidad
        if (AppConfig.adsEnabled.equals("NO")) {
            // Desactivamos la ViewAdd
            adView = (AdView) this.findViewById(R.id.publiAceptaPartida);
            // Only the exact value "NO" hides the banner; any other value of adsEnabled loads an
            // ad in the else branch.
            adView.setVisibility(View.GONE);
        } else {
            // Get the adView for the ad
            adView = (AdView) this.findViewById(R.id.publiAceptaPartida);

            // Request the ad
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    public void aceptaPartida(View v) {
        // The second argument carries the answer: 1 here accepts, and 0 in rechazaPartida refuses,
        // both for the same solicitudId.
        new PartidaResponseTask(this, 1, solicitudId).execute();
        progressDialog = ProgressDialog.show(
                this, "", getString(R.string.cargando));
    }

    public void rechazaPartida(View v) {
        new PartidaResponseTask(this, 0, solicitudId).execute();
        progressDialog = ProgressDialog.show(
                this, "", getString(R.string.cargando));
    }

    @Override
    public void onResult(Integer result) {
        progressDialog.dismiss();
        // Only failures are reported: a result of 0 leaves without an analytics call, while any
        // other code or null goes to the report under "AceptaPartida".
        if (result != null) {
            if (result == 0) {
                // Volvemos a la actividad principal
                Intent i = new Intent(this, MainActivity.class);
                startActivity(i);
                finish();
            } else {
                AnalyticsHelper.report(
                        getApplicationContext(), "AceptaPartida", result);
            }
        } else {
            AnalyticsHelper.report(getApplicationContext(), "AceptaPartida", result);
        }
    }
}
