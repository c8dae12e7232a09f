/*
 * Shows the detail of a two-player match. onCreate inflates the layout into the template's content
 * area, opens the local database and applies the custom typeface. It then starts a MatchInfoTask
 * for the match id taken from the intent extras while a progress dialog is shown. The task reports
 * back through onResult, which fills the header with names, turns and scores from AnalyticsHelper.
 * It also builds a 22-row letter table that merges the opponent's and the player's words, looking
 * up each word's text in the database, which is then closed. Ads load unless AppConfig.adsEnabled
 * is "NO".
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
import es.sydevik.enroscate.model.Jugador;
import es.sydevik.enroscate.model.Match;
import es.sydevik.enroscate.callbacks.MatchCallback;
import es.sydevik.enroscate.callbacks.MatchInfoTask;
import es.sydevik.enroscate.util.AnalyticsHelper;
import es.sydevik.enroscate.util.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Muestra la información de una partida.
 *
 * @description: Muestra la información de una partida.
 * @activity: activity_info_partida
 */
public class InfoPartidaActivity extends TemplateActivity implements MatchCallback {

    private TextView opponentTitle, hintView, opponentWordView, opponentTurnView, opponentPointsView, myTurnView, myPointsView;
    private ProgressDialog progressDialog;

    /**
     * Opened writable in onCreate and kept open until the end of onResult, because
     * AnalyticsHelper.wordFor reads each displayed word from it while the table is built.
     */
    SQLiteDatabase database;
    DatabaseHelper dbHelper;

    /**
     * Rows for TableRowAdapter: one map per letter, with keys "1", "2" and "3" for the letter, the
     * opponent's word and the player's word.
     */
    List wordRows = new ArrayList();
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewGroup content = (ViewGroup) findViewById(R.id.actividad);
        ViewGroup.inflate(InfoPartidaActivity.this, R.layout.activity_info_partida, content);

        // Base de datos
        dbHelper = new DatabaseHelper(InfoPartidaActivity.this);
        database = dbHelper.getWritableDatabase();

        // Controles.
        opponentTitle = (TextView) findViewById(R.id.idTitInfoPartidaAdversario);
        hintView = (TextView) findViewById(R.id.idTxtInfoPartida);
        opponentWordView = (TextView) findViewById(R.id.infoContrario);
        opponentTurnView = (TextView) findViewById(R.id.infoTurnoContrario);
        opponentPointsView = (TextView) findViewById(R.id.infoPuntosContrario);
        myTurnView = (TextView) findViewById(R.id.infoTurnoYo);
        myPointsView = (TextView) findViewById(R.id.infoPuntosYo);

        //Fuentes
        FontHelper fontHelper = new FontHelper();
        fontHelper.loadTypeface(getAssets());
        TextView tv = (TextView) findViewById(R.id.idTxtInfoPartida);
        fontHelper.applyToTextView(tv);
        tv = (TextView) findViewById(R.id.idTitInfoPartida);
        fontHelper.applyToTextView(tv);
        tv = (TextView) findViewById(R.id.idTitInfoPartidaAdversario);
        fontHelper.applyToTextView(tv);
        tv = (TextView) findViewById(R.id.infoContrario);
        fontHelper.applyToTextView(tv);
        tv = (TextView) findViewById(R.id.infoTu);
        fontHelper.applyToTextView(tv);
        tv = (TextView) findViewById(R.id.infoTurnoEtiqueta);
        fontHelper.applyToTextView(tv);
        tv = (TextView) findViewById(R.id.infoTurnoContrario);
        fontHelper.applyToTextView(tv);
        tv = (TextView) findViewById(R.id.infoTurnoYo);
        fontHelper.applyToTextView(tv);
        tv = (TextView) findViewById(R.id.infoPuntosContrarioEtiqueta);
        fontHelper.applyToTextView(tv);
        tv = (TextView) findViewById(R.id.infoPuntosContrario);
        fontHelper.applyToTextView(tv);
        tv = (TextView) findViewById(R.id.infoPuntosYo);
        fontHelper.applyToTextView(tv);

        // Añade tabla de palabras.
        Bundle extras = getIntent().getExtras();
        if (!extras.isEmpty()) {
            // The id arrives as a String extra and is parsed; Integer.valueOf throws
            // NumberFormatException if the text is not numeric.
            Integer idPartida = Integer.valueOf(extras.getString("idPartida"));
            MatchInfoTask infoTask = new MatchInfoTask(InfoPartidaActivity.this, idPartida);
            infoTask.execute();
            // Shown after the task starts; onResult dismisses it before doing anything else.
            progressDialog = ProgressDialog.show(InfoPartidaActivity.this, "", getString(R.string.cargando));
        }

        // Publicidad
        adView = (AdView) findViewById(R.id.publiInfoPartida);
        // Any value other than "NO" loads an ad.
        if (AppConfig.adsEnabled.equals("NO")) {
            adView.setVisibility(View.GONE);
        } else {
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Callback de MatchInfoTask.
     */
    @Override
    public void onResult(Match match) {
        progressDialog.dismiss();
        // 3 columnas:
        // Letra
        // Palabra contrario
        // Palabra mía
        if (match != null) {
            // Labels cabecera:
            opponentTitle.setText(" " + AnalyticsHelper.opponentName(match));
            opponentWordView.setText(" " + AnalyticsHelper.opponentName(match));
            opponentTurnView.setText(String.valueOf(AnalyticsHelper.opponentTurns(match)));
            myTurnView.setText(String.valueOf(AnalyticsHelper.getTurnNumber(match)));
            opponentPointsView.setText(String.valueOf(AnalyticsHelper.getRivalScore(match)));
            myPointsView.setText(String.valueOf(AnalyticsHelper.getOwnScore(match)));

            // Lista
            int limitTurns = 5;
            // In these three states the hint is hidden and every opponent word up to turn 5 is
            // shown.
            if (match.getState().equals("EM") || match.getState().equals("V1") || match.getState().equals("V2")) {
                hintView.setVisibility(View.INVISIBLE);
                limitTurns = 5;
            } else {
                // Limita los turnos mostrados según los turnos jugados.
                if (AnalyticsHelper.opponentTurns(match) <= AnalyticsHelper.getTurnNumber(match)) {
                    hintView.setVisibility(View.INVISIBLE);
                    limitTurns = 5;
                } else {
                    limitTurns = AnalyticsHelper.getTurnNumber(match);
                }
            }
            List<Jugador> myWords = AnalyticsHelper.myWords(match);
            List<Jugador> opponentWords = AnalyticsHelper.opponentWords(match);
            // Construye la lista y la pasa a los controles.
            wordRows = new ArrayList();
            int myWordIndex = 0;
            int opponentWordIndex = 0;
            Jugador myWord = null;
            Jugador opponentWord = null;
            char letter;
            // Walks letters[1] to letters[22] while advancing two cursors over the word lists. A
            // word is placed only in the row whose letter equals its first letter, so the lists
            // must follow the same letter order as AppConfig.letters.
            for (int i = 1; i <= 22; i++) {
                Map columnMap = new HashMap();
                letter = AppConfig.letters[i];
                if (myWordIndex < myWords.size()) {
                    myWord = myWords.get(myWordIndex);
                }
                if (opponentWordIndex < opponentWords.size()) {
                    opponentWord = opponentWords.get(opponentWordIndex);
                }
                // Guarda la letra en la primera columna.
                columnMap.put("1", String.valueOf(letter).toUpperCase());
                // Segunda columna, palabra del contrario.
                if (opponentWord != null && opponentWord.getTurno() <= limitTurns) {
                    // Sólo se muestra si no supera el límite de turnos.
                    if (letter == opponentWord.getPalabra().toLowerCase().charAt(0)) {
                        columnMap.put("2", AnalyticsHelper.wordFor(database, opponentWord.getId()));
                        opponentWordIndex++;
                    } else {
                        columnMap.put("2", " ");
                    }
                } else {
                    columnMap.put("2", " ");
                    opponentWordIndex++;
                }
                // Tercera columna, palabra mía.
                if (myWord != null && letter == myWord.getPalabra().toLowerCase().charAt(0)) {
                    columnMap.put("3", AnalyticsHelper.wordFor(database, myWord.getId()));
                    myWordIndex++;
                } else {
                    columnMap.put("3", " ");
                }
                // Añade la fila.
                wordRows.add(columnMap);
            }
            // Keys and view ids pair up by position: "1" fills infoLetra, "2" infoPalabraContrario
            // and "3" infoPalabraMia.
            String[] cols = {"1", "2", "3"};
            int[] id = {R.id.infoLetra, R.id.infoPalabraContrario, R.id.infoPalabraMia};
            FontHelper fontHelper = new FontHelper();
            fontHelper.loadTypeface(getAssets());
            TableRowAdapter adapter = new TableRowAdapter(getApplicationContext(), wordRows, R.layout.infopartida_listitem, cols, id, fontHelper);
            ListView lista = (ListView) findViewById(R.id.listaInfoPartida);
            lista.setAdapter(adapter);
        } else {
            // A null match is reported to analytics with a null result, and the table stays empty.
            AnalyticsHelper.report(getApplicationContext(), "InfoPartida", null);
        }
        // Closes the database opened in onCreate on both branches, after the table has been built.
        dbHelper.close();
    }
}
