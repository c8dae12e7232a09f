/*
 * Lets the player check the words of one turn before sending it. onCreate reads the turn's words
 * from the local TurnoPalabra and palabra tables for the idPartida and idTurno extras, then lists
 * the words whose estado is 1 with their value and sums those values into totalPoints. Tapping a
 * row switches it between kept and dropped, recolouring it and updating the total. botonOk writes
 * each word's outcome back to TurnoPalabra and sends the ids of the kept words through
 * TurnResultTask. onAlternate handles that reply, and on turn 3 it requests the match through
 * MatchInfoTask, whose reply in onResult opens the result screen or the main screen.
 */
package es.sydevik.enroscate;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import es.sydevik.enroscate.database.DatabaseHelper;
import es.sydevik.enroscate.fonts.FontHelper;
import es.sydevik.enroscate.model2.LetterTile;
import es.sydevik.enroscate.util.AnalyticsHelper;
import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.adapters.RelativeTextAdapter;
import es.sydevik.enroscate.callbacks.MatchInfoTask;
import es.sydevik.enroscate.callbacks.TurnResultTask;
import es.sydevik.enroscate.callbacks.MatchCallback;
import es.sydevik.enroscate.callbacks.IntegerAlternateCallback;
import es.sydevik.enroscate.model.Match;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeleccionaPalabrasActivity extends TemplateActivity implements MatchCallback, IntegerAlternateCallback, View.OnClickListener {

    int partidaId = 0;
    int turnoId = 0;
    int wordCount = 0;
    int totalPoints = 0;
    /**
     * Filled from index 1 and index 0 stays null, so the query must return at most 22 rows.
     */
    LetterTile[] tiles = new LetterTile[23];
    /**
     * One map per listed word, with "1" the word and "2" its value as text; the entry at each
     * index in wordStates is that word's kept flag.
     */
    List foundWords = new ArrayList();
    List wordStates = new ArrayList();
    TextView pointsText;
    DatabaseHelper dbHelper;
    LinearLayout wordList;
    ProgressDialog progressDialog;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Set before super.onCreate runs; botonOk is the handler for that button.
        showOkButton = true;
        super.onCreate(savedInstanceState);
        ViewGroup.inflate(this, R.layout.activity_sel_palabra, (ViewGroup) findViewById(R.id.actividad));

        FontHelper fontHelper = new FontHelper();
        fontHelper.loadTypeface(getAssets());
        fontHelper.applyToTextView((TextView) findViewById(R.id.idTitSelPalabra));
        fontHelper.applyToTextView((TextView) findViewById(R.id.idTxtSelPalabra));
        fontHelper.applyToTextView((TextView) findViewById(R.id.idPuntosPalabras));

        Intent i = getIntent();
        partidaId = i.getIntExtra("idPartida", 0);
        turnoId = i.getIntExtra("idTurno", 0);

        dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The match and turn ids are whole numbers joined straight into the SQL. distinct plus the
        // join on the word's text gives one row for each distinct combination of letter, state,
        // word and value, in word order.
        Cursor c = db.rawQuery("select distinct t.letra, t.estado, t.palabra, p.valor  " + "from TurnoPalabra t, palabra p  " + "where t.id_partida=" + partidaId + " and t.palabra=p.palabra  " + "and t.id_turno=" + turnoId + " order by t.palabra ", null);

        int i2 = 1;
        while (c.moveToNext()) {
            // The first column is used as an index into AppConfig.letters, so it must lie within
            // that array.
            LetterTile tile = new LetterTile(c.getInt(0), 0f, 0f, true);
            tile.letter = AppConfig.letters[tile.index];
            tile.hits = c.getInt(1);
            tile.label = c.getString(2);
            // Only rows whose estado is 1 are listed and start as kept; the other rows are kept
            // only in tiles. With values "4" and "6" the starting total is 10.
            if (tile.hits == 1) {
                Map pmap = new HashMap();
                pmap.put("1", tile.label);
                pmap.put("2", c.getString(3));
                foundWords.add(pmap);
                totalPoints += Integer.valueOf(c.getString(3));
                wordStates.add(new Boolean(true));
            }
            tiles[i2] = tile;
            i2++;
        }
        // i2 started at 1, so after three rows it is 4; subtracting 1 gives the row count, 3.
        i2 = i2 - 1;
        wordCount = i2;
        c.close();
        db.close();

        String[] from = {"1", "2"};
        RelativeTextAdapter adapter = new RelativeTextAdapter(getApplicationContext(), foundWords, R.layout.sel_palabra_listitem, from, new int[]{R.id.palabraConseguida, R.id.puntosPalabraConseguida}, fontHelper);

        wordList = (LinearLayout) findViewById(R.id.listaSelPalabra);
        LayoutInflater inflater = LayoutInflater.from(this);

        // this populates the list
        wordList.removeAllViews();

        for (int i3 = 0; i3 < foundWords.size(); i3++) {
            Map map = (Map) foundWords.get(i3);

            View bLayout = inflater.inflate(R.layout.sel_palabra_listitem, null);
            TextView tv = (TextView) bLayout.findViewById(R.id.palabraConseguida);
            tv.setText((CharSequence) map.get("1"));
            fontHelper.applyToTextView(tv);

            tv = (TextView) bLayout.findViewById(R.id.puntosPalabraConseguida);
            tv.setText((CharSequence) map.get("2"));
            fontHelper.applyToTextView(tv);

            // The tag is the row's index in foundWords and wordStates, which onClick reads back.
            bLayout.setTag(Integer.valueOf(i3));

            // On turn 3 the rows ignore taps, so the words are sent exactly as listed.
            if (turnoId == 3) {
                bLayout.setClickable(false);
            } else {
                bLayout.setOnClickListener(this);
            }
            wordList.addView(bLayout);
        }
        if (turnoId == 3) {
            wordList.setClickable(false);
        } else {
            // The container also gets the listener, but it has no tag, so onClick does nothing for
            // it.
            wordList.setOnClickListener(this);
        }
        pointsText = (TextView) findViewById(R.id.idPuntosPalabras);
        pointsText.setText(String.valueOf(totalPoints));

        adView = (AdView) findViewById(R.id.publiSeleccionaPalabras);
        if (AppConfig.adsEnabled.equals("NO")) {
            adView.setVisibility(View.GONE);
        } else {
            adView.loadAd(new AdRequest.Builder().build());
        }

    }

    @Override
    public void onClick(View v) {
        // The cast requires each tapped view to be a LinearLayout, so the row layout's root must
        // be one.
        LinearLayout bLayout = (LinearLayout) v;
        Integer elementTag = (Integer) v.getTag();
        if (elementTag != null) {
            int selectedIndex = elementTag.intValue();
            LinearLayout listSelectorLayout = (LinearLayout) bLayout.findViewById(R.id.rl_list_selector_ganada);
            TextView tv = (TextView) listSelectorLayout.findViewById(R.id.palabraConseguida);
            TextView ptv = (TextView) listSelectorLayout.findViewById(R.id.puntosPalabraConseguida);
            int color;
            // A kept word becomes dropped: it turns red and its value is taken off the total, so a
            // 5-point word with a total of 12 leaves 7.
            if (((Boolean) wordStates.get(selectedIndex)).booleanValue()) {
                color = Color.parseColor("#e00b10");
                listSelectorLayout.setBackgroundResource(R.drawable.list_selector_perdida);
                tv.setTextColor(color);
                ptv.setTextColor(color);
                wordStates.set(selectedIndex, new Boolean(false));
                // The value is read back from the shown text. If the text is not a number, the
                // value counts as 0 and the total does not change.
                String ptout = ptv.getText().toString().trim();
                int pt = 0;
                try {
                    pt = Integer.valueOf(ptout);
                } catch (Exception e) {
                    // ignore
                }
                totalPoints -= pt;
            } else {
                color = Color.parseColor("#005100");
                listSelectorLayout.setBackgroundResource(R.drawable.list_selector_ganada);
                tv.setTextColor(color);
                ptv.setTextColor(color);
                wordStates.set(selectedIndex, new Boolean(true));
                String ptout = ptv.getText().toString().trim();
                int pt = 0;
                try {
                    pt = Integer.valueOf(ptout);
                } catch (Exception e) {
                    // ignore
                }
                // Adding the same value back makes switching a row twice return the total to where
                // it started.
                totalPoints += pt;
            }
            pointsText.setText(String.valueOf(totalPoints));
        }
    }

    /**
     * Kept words get estado 3 and the id found in Palabra, and dropped words get estado 2 and id
     * 0. With kept ids 12 and 40 the string sent is "12.40" once the trailing dot is removed; if
     * nothing is kept, an empty string is sent.
     */
    public void botonOk(View view) {
        SQLiteDatabase wdb = dbHelper.getWritableDatabase();
        String idPalabrasValidas = "";
        int valor = 0;
        int idPalabra = 0;

        for (int i = 0; i < wordStates.size(); i++) {
            Boolean b = (Boolean) wordStates.get(i);
            if (b.booleanValue()) {
                valor = 3;
            } else {
                valor = 2;
                // Reset so a dropped word does not take the id of the kept word before it.
                idPalabra = 0;
            }
            if (valor == 3) { // guardamos la palabra como acertada y pedimos su id para enviarlo
                Cursor cu = wdb.rawQuery("select id "

                        + " from Palabra " + "where palabra=?", new String[]{(String) ((Map) foundWords.get(i)).get("1")});
                if (cu.moveToNext()) {
                    idPalabra = cu.getInt(0);
                    idPalabrasValidas += idPalabra + ".";
                } else {
                    // A kept word with no entry in Palabra is stored with id 0 and left out of the
                    // list that is sent.
                    idPalabra = 0;
                }
                cu.close();
            }
            // The row is found by its word text, which is passed as a bound parameter, within this
            // match and turn.
            wdb.execSQL("update TurnoPalabra " + "set estado=" + valor + " , id_palabra=" + idPalabra + " where id_partida=" + partidaId + "   and id_turno=" + turnoId + "   and palabra=?", new Object[]{(String) ((Map) foundWords.get(i)).get("1")});
        }
        // Local writes finish before the task starts, so the stored states already reflect what is
        // sent.
        wdb.close();
        if (idPalabrasValidas.length() > 0) {
            idPalabrasValidas = idPalabrasValidas.substring(0, idPalabrasValidas.length() - 1);
        }

        TurnResultTask trt = new TurnResultTask(this, partidaId, turnoId, AppConfig.userName, idPalabrasValidas);
        trt.execute();
        progressDialog = ProgressDialog.show(this, "", getString(R.string.cargando));

    }

    @Override
    public void onResult(Match result) {
        // V1, V2 and EM end the match. isWinner picks GANADOR or PERDEDOR, and EM replaces either
        // choice. No variacionElo extra is passed, so the result screen works out the change from
        // AppConfig.myElo. Any other state goes to the main screen, and a null result only sends
        // an analytics report.
        progressDialog.dismiss();
        if (result != null) {
            if (result.getState().equals("V1") || result.getState().equals("V2") || result.getState().equals("EM")) {
                boolean miVictoria = AnalyticsHelper.isWinner(result);
                String estado = miVictoria ? "GANADOR" : "PERDEDOR";
                estado = result.getState().equals("EM") ? "EM" : estado;
                Intent i = new Intent(this, ResultadoPartidaActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.putExtra("estado", estado);
                i.putExtra("adversario", AnalyticsHelper.opponentName(result));
                i.putExtra("puntosAdversario", AnalyticsHelper.getRivalScore(result));
                i.putExtra("nuevoElo", AnalyticsHelper.getNewElo(result));
                i.putExtra("puntosMios", AnalyticsHelper.getOwnScore(result));
                startActivity(i);
                finish();
            } else {
                Intent t = new Intent(this, MainActivity.class);
                t.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(t);
                finish();
            }
        } else {
            AnalyticsHelper.report(getApplicationContext(), "InfoPartida", null);
        }
    }

    @Override
    public void onAlternate(Integer result) {
        // Only a result of 0 deletes every local TurnoPalabra row of this match, for all turns. It
        // then either requests the match on turn 3, where onResult closes the new dialog, or
        // returns to the main screen. A null or non-zero result leaves the screen open, and the
        // report is sent in every case.
        progressDialog.dismiss();
        if (result != null) {
            if (result == 0) {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                db.execSQL("delete from TurnoPalabra where id_partida=" + partidaId);
                db.close();
                if (turnoId == 3) {
                    MatchInfoTask mi = new MatchInfoTask(this, this.partidaId);
                    mi.execute();
                    progressDialog = ProgressDialog.show(this, "", getString(R.string.cargando));
                } else {
                    Intent t = new Intent(this, MainActivity.class);
                    t.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(t);
                    finish();
                }
            }
        }
        AnalyticsHelper.report(getApplicationContext(), "ResultadoTurno", result);
    }
}
