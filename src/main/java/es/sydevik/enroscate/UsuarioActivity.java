/*
 * Shows the statistics screen for the user name held in AppConfig. onCreate inflates the stats
 * layout into the template's "actividad" container, looks up the value fields and applies the
 * asset typeface to titles, labels and values. It then starts UserStatsTask, with this activity as
 * its DataCallback, behind a loading dialog, and loads or hides the ad banner according to
 * AppConfig.adsEnabled. onResult closes the dialog and fills each field with a tab-prefixed value,
 * or reports an "Estadisticas" event through AnalyticsHelper when no stats arrive.
 */
package es.sydevik.enroscate;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import es.sydevik.enroscate.fonts.FontHelper;
import es.sydevik.enroscate.model.UserStats;
import es.sydevik.enroscate.callbacks.DataCallback;
import es.sydevik.enroscate.callbacks.UserStatsTask;
import es.sydevik.enroscate.util.AnalyticsHelper;
import es.sydevik.enroscate.util.AppConfig;

public class UsuarioActivity extends TemplateActivity implements DataCallback {
    /**
     * Value views are looked up once in onCreate and written in onResult, so onResult relies on
     * onCreate having run.
     */
    TextView datosText;
    TextView eloText;
    TextView finalizadasText;
    TextView ganadasText;
    TextView perdidasText;
    TextView empatadasText;
    TextView posicionRankingText;
    TextView totalUsuariosText;
    TextView abandonosText;
    TextView solitarioPartidasText;
    TextView porcentajeSolitarioText;
    TextView posicionSolitarioText;
    /**
     * Created in onCreate right after the task starts and dismissed in onResult, so it must be
     * assigned before a result is delivered.
     */
    private ProgressDialog progressDialog;
    /**
     * Banner in the layout; it is hidden or given an ad request once, in onCreate.
     */
    private AdView adView;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		// The stats layout is added inside the view with id actividad. Every findViewById below
		// depends on this line running first, or they would return null.
		View.inflate(this, R.layout.activity_usuario, (ViewGroup) findViewById(R.id.actividad));

        datosText = (TextView) findViewById(R.id.datosUsuario);
        // Values are prefixed with a tab, like every stat filled in onResult, so they line up with
        // their labels.
        datosText.setText("\t" + AppConfig.userName);
        eloText = (TextView) findViewById(R.id.elo);
        finalizadasText = (TextView) findViewById(R.id.numPartidasFinalizadas);
        ganadasText = (TextView) findViewById(R.id.numPartidasGanadas);
        perdidasText = (TextView) findViewById(R.id.numPartidasPerdidas);
        empatadasText = (TextView) findViewById(R.id.numPartidasEmpatadas);
        posicionRankingText = (TextView) findViewById(R.id.posicionRanking);
        totalUsuariosText = (TextView) findViewById(R.id.numTotalUsuarios);
        abandonosText = (TextView) findViewById(R.id.numAbandonos);
        solitarioPartidasText = (TextView) findViewById(R.id.numPartidasSolitario);
        porcentajeSolitarioText = (TextView) findViewById(R.id.porcentajeSolitario);
        posicionSolitarioText = (TextView) findViewById(R.id.posicionRankingSolitario);
        
        // The typeface is read from the app assets once and then applied to each view in turn.
        FontHelper fontHelper = new FontHelper();
        fontHelper.loadTypeface(getAssets());

        // Title, each "etiqueta" label and each value view get the same font; the solo-game rows
        // are styled in the second block.
        fontHelper.applyToTextView((TextView) findViewById(R.id.idTitEstadisticas));
        fontHelper.applyToTextView((TextView) findViewById(R.id.etiquetaDatosUsuario));
        fontHelper.applyToTextView((TextView) findViewById(R.id.datosUsuario));
        fontHelper.applyToTextView((TextView) findViewById(R.id.etiquetaElo));
        fontHelper.applyToTextView((TextView) findViewById(R.id.elo));
        fontHelper.applyToTextView((TextView) findViewById(R.id.etiquetaNumPartidasFinalizadas));
        fontHelper.applyToTextView((TextView) findViewById(R.id.numPartidasFinalizadas));
        fontHelper.applyToTextView((TextView) findViewById(R.id.etiquetaNumPartidasGanadas));
        fontHelper.applyToTextView((TextView) findViewById(R.id.numPartidasGanadas));
        fontHelper.applyToTextView((TextView) findViewById(R.id.etiquetaNumPartidasPerdidas));
        fontHelper.applyToTextView((TextView) findViewById(R.id.numPartidasPerdidas));
        fontHelper.applyToTextView((TextView) findViewById(R.id.etiquetaNumPartidasEmpatadas));
        fontHelper.applyToTextView((TextView) findViewById(R.id.numPartidasEmpatadas));
        fontHelper.applyToTextView((TextView) findViewById(R.id.etiquetaNumAbandonos));
        fontHelper.applyToTextView((TextView) findViewById(R.id.numAbandonos));
        fontHelper.applyToTextView((TextView) findViewById(R.id.etiquetaPosicionRanking));
        fontHelper.applyToTextView((TextView) findViewById(R.id.posicionRanking));
        fontHelper.applyToTextView((TextView) findViewById(R.id.etiquetaNumTotalUsuarios));
        fontHelper.applyToTextView((TextView) findViewById(R.id.numTotalUsuarios));

        fontHelper.applyToTextView((TextView) findViewById(R.id.etiquetaNumPartidasSolitario));
        fontHelper.applyToTextView((TextView) findViewById(R.id.numPartidasSolitario));
        fontHelper.applyToTextView((TextView) findViewById(R.id.etiquetaPorcentajeSolitario));
        fontHelper.applyToTextView((TextView) findViewById(R.id.porcentajeSolitario));
        fontHelper.applyToTextView((TextView) findViewById(R.id.etiquetaPosicionRankingSolitario));
        fontHelper.applyToTextView((TextView) findViewById(R.id.posicionRankingSolitario));
        
        // Get user stats
		UserStatsTask userStats = new UserStatsTask(this, AppConfig.userName);
		userStats.execute();
		
		// The dialog blocks the screen until onResult dismisses it, on success or failure.
		progressDialog = ProgressDialog.show(this, "", getString(R.string.cargando));

        // App Ads
        adView = (AdView) this.findViewById(R.id.publiUsuario);
        // Ads are hidden only when the flag is exactly "NO"; any other value loads an ad.
        if (AppConfig.adsEnabled.equals("NO")) {
            adView.setVisibility(View.GONE);
        } else {
            adView.loadAd(new AdRequest.Builder().build());
        }
	}
	
	@Override
	public void onResult(UserStats userStats) {
		// Dismissed before the null check, so the spinner closes whether or not stats arrived.
		progressDialog.dismiss();
		// A null result leaves every value view as the layout defined it and only reports the
		// event.
		if (userStats != null) {
            eloText.setText("\t" + String.valueOf(userStats.getElo()));
            finalizadasText.setText("\t" + String.valueOf(userStats.getFinalizadas()));
            ganadasText.setText("\t" + String.valueOf(userStats.getGanadas()));
            perdidasText.setText("\t" + String.valueOf(userStats.getPerdidas()));
            empatadasText.setText("\t" + String.valueOf(userStats.getEmpatadas()));
            posicionRankingText.setText("\t" + String.valueOf(userStats.getPosicionRanking()));
            totalUsuariosText.setText("\t" + String.valueOf(userStats.getTotalUsuarios()));
            abandonosText.setText("\t" + String.valueOf(userStats.getAbandonos()));
            solitarioPartidasText.setText("\t" + String.valueOf(userStats.getSolitarioPartidas()));
            // The solo-game percentage gets a "%" suffix; e.g. 42 shows as a tab then "42%".
            porcentajeSolitarioText.setText("\t" + String.valueOf(userStats.getPorcentajeSolitario()) + "%");
            posicionSolitarioText.setText("\t" + String.valueOf(userStats.getPosicionSolitario()));

		} else {
            AnalyticsHelper.report(getApplicationContext(), "Estadisticas", null);
		} 
	}	
}
