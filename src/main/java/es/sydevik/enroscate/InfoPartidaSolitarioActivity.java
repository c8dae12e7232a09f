/*
 * Shows the result of a solitaire game against the computer. onCreate inflates the layout, opens
 * the local database and applies the typeface. When the intent carries extras, it starts a
 * SolitaireInfoTask for the int game id behind a progress dialog. onResult fills the header with
 * the maximum score and the player's points with percentage. It then builds a 22-row table with
 * one letter per row, the computer's word in the second column and the player's word in the third,
 * each text read from the database before it is closed. Ads load unless AppConfig.adsEnabled is
 * "NO".
 */
package es.sydevik.enroscate;

import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import es.sydevik.enroscate.adapters.TableRowAdapter;
import es.sydevik.enroscate.database.DatabaseHelper;
import es.sydevik.enroscate.fonts.FontHelper;
import es.sydevik.enroscate.model.GameInfo;
import es.sydevik.enroscate.model.Jugador;
import es.sydevik.enroscate.callbacks.GameInfoCallback;
import es.sydevik.enroscate.callbacks.SolitaireInfoTask;
import es.sydevik.enroscate.util.AnalyticsHelper;
import es.sydevik.enroscate.util.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Muestra la información de una partida de solitario.
 *
 * @description: Muestra la información de una partida de solitario.
 * @activity: activity_info_partida_solitario
 */
public class InfoPartidaSolitarioActivity extends TemplateActivity implements GameInfoCallback {

    private TextView title, scoreView, pointsView;
    private ProgressDialog progressDialog;

    /**
     * Stays open from onCreate until the end of onResult, where wordFor reads each shown word from
     * it.
     */
    SQLiteDatabase database;
    DatabaseHelper dbHelper;

    List wordRows = new ArrayList();
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup content = (ViewGroup) findViewById(R.id.actividad);
        ViewGroup.inflate(InfoPartidaSolitarioActivity.this, R.layout.activity_info_partida_solitario, content);


        // Base de datos
        dbHelper = new DatabaseHelper(InfoPartidaSolitarioActivity.this);
        database = dbHelper.getWritableDatabase();

        // Controles.
        title = (TextView) findViewById(R.id.infoContrario);
        pointsView = (TextView) findViewById(R.id.infoPuntosContrario);
        scoreView = (TextView) findViewById(R.id.infoPuntosYo);

        //Fuentes
        FontHelper fontHelper = new FontHelper();
        fontHelper.loadTypeface(getAssets());
        TextView tv = (TextView) findViewById(R.id.idTitInfoPartida);
        fontHelper.applyToTextView(tv);
        tv = (TextView) findViewById(R.id.infoContrario);
        fontHelper.applyToTextView(tv);
        tv = (TextView) findViewById(R.id.infoTu);
        fontHelper.applyToTextView(tv);
        tv = (TextView) findViewById(R.id.infoPuntosContrarioEtiqueta);
        fontHelper.applyToTextView(tv);
        tv = (TextView) findViewById(R.id.infoPuntosContrario);
        fontHelper.applyToTextView(tv);
        tv = (TextView) findViewById(R.id.infoPuntosYo);
        fontHelper.applyToTextView(tv);

        // Añade tabla de palabras.
        Bundle extras = getIntent().getExtras();
        if (extras != null && !extras.isEmpty()) {
            // Read with getInt, so the extra must be stored as an int; a missing key gives 0.
            Integer idPartida = extras.getInt("idPartida");
            SolitaireInfoTask infoTask = new SolitaireInfoTask(InfoPartidaSolitarioActivity.this, idPartida);
            infoTask.execute();
            // Only created here, and dismissed at the start of onResult.
            progressDialog = ProgressDialog.show(InfoPartidaSolitarioActivity.this, "", getString(R.string.cargando));
        }

        // Publicidad
        adView = (AdView) findViewById(R.id.publiInfoPartida);
        if (AppConfig.adsEnabled.equals("NO")) {
            adView.setVisibility(View.GONE);
        } else {
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Callback de SolitaireInfoTask.
     */
    @Override
    public void onResult(GameInfo game) {
        progressDialog.dismiss();
        if (game != null) {
            // Labels de la cabecera.
            title.setText(getString(R.string.maximo));
            pointsView.setText(String.valueOf(game.getMaxScore()));
            // Renders as points followed by the percent in parentheses, for example 45 (60%).
            scoreView.setText(String.valueOf(game.getPoints()) + " (" + String.valueOf(game.getPercent()) + "%)");
            // Tabla.
            List<Jugador> gameWords = game.getWords();
            // getWords holds the player's words and getComputerWords the computer's; they go to
            // the third and second columns respectively.
            List<Jugador> computerWords = game.getComputerWords();

            // Construye la lista y la pasa a los controles.
            wordRows = new ArrayList();
            int gameWordIndex = 0;
            int computerWordIndex = 0;
            Jugador gameWord = null;
            Jugador computerWord = null;
            char letter;
            // Same merge as in the two-player screen but with no turn limit. Each cursor advances
            // only when its current word starts with the row letter, so both lists must follow the
            // order of AppConfig.letters[1..22].
            for (int i = 1; i <= 22; i++) {
                Map columnMap = new HashMap();
                letter = AppConfig.letters[i];
                if (gameWordIndex < gameWords.size()) {
                    gameWord = gameWords.get(gameWordIndex);
                }
                if (computerWordIndex < computerWords.size()) {
                    computerWord = computerWords.get(computerWordIndex);
                }
                // Guarda la letra en la primera columna.
                columnMap.put("1", String.valueOf(letter).toUpperCase());
                // Segunda columna, palabra máquina.
                if (computerWord != null && letter == computerWord.getPalabra().toLowerCase().charAt(0)) {
                    columnMap.put("2", AnalyticsHelper.wordFor(database, computerWord.getId()));
                    computerWordIndex++;
                } else {
                    columnMap.put("2", " ");
                }
                // Tercera columna, mi palabra.
                if (gameWord != null && letter == gameWord.getPalabra().toLowerCase().charAt(0)) {
                    columnMap.put("3", AnalyticsHelper.wordFor(database, gameWord.getId()));
                    gameWordIndex++;
                } else {
                    columnMap.put("3", " ");
                }

                // Añade la fila.
                wordRows.add(columnMap);
            }
            // Key "1" maps to infoLetra, "2" to infoPalabraContrario and "3" to infoPalabraMia, by
            // position.
            String[] cols = {"1", "2", "3"};
            int[] id = {R.id.infoLetra, R.id.infoPalabraContrario, R.id.infoPalabraMia};
            FontHelper fontHelper = new FontHelper();
            fontHelper.loadTypeface(getAssets());
            TableRowAdapter adapter = new TableRowAdapter(getApplicationContext(), wordRows, R.layout.infopartida_listitem, cols, id, fontHelper);
            ListView lista = (ListView) findViewById(R.id.listaInfoPartida);
            lista.setAdapter(adapter);
        } else {
            // A null game is reported to analytics with a null result, under the same
            // "InfoPartida" label as the two-player screen.
            AnalyticsHelper.report(getApplicationContext(), "InfoPartida", null);
        }
        // Closes the database on both branches once the table is built.
        dbHelper.close();
    }
}
