/*
 * Shows how a finished match ended, using the intent extras: a result sentence chosen by the state
 * code, the rating change and the new rating, and an ad banner unless ads are switched off. From
 * here the player can go back to the main screen, ask the same rival for another match through
 * RequestGameTask, or send a friend request through FriendToggleTask. Each request opens a loading
 * dialog, and its callback closes it: onUpdate for the match request and onResult for the friend
 * request. Both callbacks report the outcome to analytics. progressDialog is shared between the
 * methods, and each callback expects a request to have set it first.
 */
package es.sydevik.enroscate;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import es.sydevik.enroscate.fonts.FontHelper;
import es.sydevik.enroscate.util.AnalyticsHelper;
import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.callbacks.FriendToggleTask;
import es.sydevik.enroscate.callbacks.ResultCallback;
import es.sydevik.enroscate.callbacks.RequestGameTask;
import es.sydevik.enroscate.callbacks.IntegerUpdateCallback;

public class ResultadoPartidaActivity extends TemplateActivity implements IntegerUpdateCallback, ResultCallback {

    /**
     * Filled once from the intent extras in onCreate and only read after that, by the text
     * builders and by nuevaPartida and hacerteAmigo.
     */
    int myPoints, rivalPoints, newElo, eloChange;
    String rival, estado;
    TextView resultText, newEloText;
    ProgressDialog progressDialog;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // Inflates this screen's layout into the container with id actividad, which is looked up
        // after super.onCreate has run.
        ViewGroup.inflate(this, R.layout.activity_resultado_partida, (ViewGroup) findViewById(R.id.actividad));
        FontHelper fontHelper = new FontHelper();
        fontHelper.loadTypeface(getAssets());
        fontHelper.applyToTextView((TextView) findViewById(R.id.idTitResultadoPartida));
        fontHelper.applyToTextView((TextView) findViewById(R.id.resultadoPartidaTxt));
        fontHelper.applyToTextView((TextView) findViewById(R.id.resulNuevoEloTxt));
        fontHelper.applyToTextView((TextView) findViewById(R.id.volverAJugarTxt));
        fontHelper.applyToTextView((TextView) findViewById(R.id.hacerteAmigo));
        fontHelper.applyToButton((Button) findViewById(R.id.volverMain));
        fontHelper.applyToButton((Button) findViewById(R.id.resulNuevaPartida));
        fontHelper.applyToButton((Button) findViewById(R.id.botonHacerteAmigo));

        Intent i = getIntent();
        // The intent must carry extras, because getExtras returns null when there are none; estado
        // and adversario are also used below without a null check.
        Bundle extras = i.getExtras();
        rival = extras.getString("adversario");
        estado = extras.getString("estado");
        rivalPoints = extras.getInt("puntosAdversario");
        myPoints = extras.getInt("puntosMios");
        newElo = extras.getInt("nuevoElo");
        // A notice brings its own change; otherwise it is positive when the new rating exceeds the
        // stored AppConfig.myElo, e.g. 1210 against 1200 gives 10, so the value must be read before
        // AppConfig.myElo is updated elsewhere.
        eloChange = extras.containsKey("variacionElo") ? Integer.valueOf(extras.getString("variacionElo")) : newElo - AppConfig.myElo;

        resultText = (TextView) findViewById(R.id.resultadoPartidaTxt);
        newEloText = (TextView) findViewById(R.id.resulNuevoEloTxt);

        // estado picks the sentence. A state that matches none of the five branches leaves
        // resultText as the layout set it. A draw (EM) shows only the rival's points, since both
        // scores are equal.
        if (estado.equals("EM")) {
            String textoEmpate = getResources().getString(R.string.textoEmpate) + " " + rival + ". " + getResources().getString(R.string.textoEmpatePuntos) + " " + rivalPoints + " " + getResources().getString(R.string.puntos2);
            resultText.setText(textoEmpate);
        } else if (estado.equals("GANADOR")) {
            // A 1 to 0 score counts as a win by resignation, so the sentence starts with the
            // rival's name and shows no scores.
            if (myPoints == 1 && rivalPoints == 0) {
                String textoGanador = rival + " " + getResources().getString(R.string.textoGanadorPorRenuncia);
                resultText.setText(textoGanador);
            } else {
                String textoGanador = getResources().getString(R.string.textoGanador) + " " + rival + ". " + getResources().getString(R.string.textoPuntos1) + " " + myPoints + " " + getResources().getString(R.string.textoPuntos2) + " " + rival + " " + getResources().getString(R.string.textoPuntos3) + " " + rivalPoints + ".";
                resultText.setText(textoGanador);
            }
        } else if (estado.equals("PERDEDOR")) {
            String textoPerdedor = getResources().getString(R.string.textoPerdedor) + " " + rival + ". " + getResources().getString(R.string.textoPuntos1) + " " + myPoints + " " + getResources().getString(R.string.textoPuntos2) + " " + rival + " " + getResources().getString(R.string.textoPuntos3) + " " + rivalPoints + ".";
            resultText.setText(textoPerdedor);
        } else if (estado.equals("GANADOR_CAD")) {
            String textoGanadorCad = getResources().getString(R.string.textoGanador) + " " + rival + ". " + getResources().getString(R.string.textoPartidaCaducada) + ".";
            resultText.setText(textoGanadorCad);
        } else if (estado.equals("PERDEDOR_CAD")) {
            String textoPerdedorCad = getResources().getString(R.string.textoPerdedor) + " " + rival + ". " + getResources().getString(R.string.textoPartidaCaducadaPerdida) + ".";
            resultText.setText(textoPerdedorCad);
        }

        // With eloChange 10 and newElo 1210 the line reads nuevoElo, then 10, then nuevoElo2, then
        // 1210 and a full stop; a loss shows a negative change such as -8.
        String textoNuevoElo = getString(R.string.nuevoElo) + " " + eloChange + " " + getString(R.string.nuevoElo2) + " " + newElo + ".";
        newEloText.setText(textoNuevoElo);

        adView = (AdView) findViewById(R.id.publiResultadoPartida);
        // Only the exact value "NO" hides the banner; any other value requests an ad.
        if (AppConfig.adsEnabled.equals("NO")) {
            adView.setVisibility(View.GONE);
        } else {
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Clears the task so Back cannot return to this result screen, then closes it.
     */
    public void volverMain(View view) {
        Intent i = new Intent(this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }

    /**
     * rival is checked as it came in the extras, while the player's own name is trimmed before the
     * comparison. Either failed check shows a toast and starts no request.
     */
    public void nuevaPartida(View view) {
        if (rival.equals("")) {
            Toast.makeText(this, getString(R.string.errorUsuarioVacio), Toast.LENGTH_LONG).show();
        } else if (rival.equals(AppConfig.userName.trim())) {
            Toast.makeText(this, getString(R.string.errorMismoUsuario), Toast.LENGTH_LONG).show();
        } else {
            RequestGameTask rgt = new RequestGameTask(this, this.rival);
            rgt.execute();
            // The dialog opens after execute; onUpdate closes it when the task reports back.
            progressDialog = ProgressDialog.show(this, "", getString(R.string.cargando));
        }
    }

    public void hacerteAmigo(View view) {
        // Passes 1 and the rival's name to the task; onResult closes the dialog opened below.
        FriendToggleTask ft = new FriendToggleTask(this, 1, this.rival);
        ft.execute();
        progressDialog = ProgressDialog.show(this, "", getString(R.string.cargando));
    }

    @Override
    public void onUpdate(Integer result) {
        // Only a result of 0 leaves for the main screen with a cleared task. A null or any other
        // value keeps this screen open, and the analytics report is sent in every case, including
        // null.
        progressDialog.dismiss();
        if (result != null) {
            if (result == 0) {
                Intent t = new Intent(this, MainActivity.class);
                t.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(t);
                finish();
            }
        }
        AnalyticsHelper.report(getApplicationContext(), "SolicitaPartida", result);
    }

    @Override
    public void onResult(Integer result) {
        // Closes the dialog and reports; whatever the result, the screen stays as it is.
        progressDialog.dismiss();
        if (result != null) {
        }
        AnalyticsHelper.report(getApplicationContext(), "Amigo", result);
    }
}
