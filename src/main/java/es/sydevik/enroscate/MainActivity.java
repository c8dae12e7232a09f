/*
 * Shows the signed-in player's home screen: open games, incoming challenges and sent requests.
 * When the stored player row is missing it sends the user to the welcome screen instead. Otherwise
 * onCreate loads credentials and the ads flag from SQLite, refreshes words and the ads setting at
 * most once a day, and starts three list tasks through loadLists. The activity implements many
 * callback interfaces, and each one updates one part of the screen. The three list callbacks share
 * emptyCount, which loadLists resets, and they share the items field. Each of them replaces items
 * with its own rows. Other callbacks re-run loadLists after a successful accept or cancel, open a
 * game after a turn is reset, or react to version and advertising values.
 */
package es.sydevik.enroscate;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import es.sydevik.enroscate.adapters.GameListAdapter;
import es.sydevik.enroscate.adapters.PendingRequestAdapter;
import es.sydevik.enroscate.adapters.SentRequestAdapter;
import es.sydevik.enroscate.database.DatabaseHelper;
import es.sydevik.enroscate.dialogs.UpdateDialog;
import es.sydevik.enroscate.fonts.FontHelper;
import es.sydevik.enroscate.model.FinishedGame;
import es.sydevik.enroscate.model.FinishedGamesResult;
import es.sydevik.enroscate.model.ListaPartidas;
import es.sydevik.enroscate.model.Match;
import es.sydevik.enroscate.model.PartidaSummary;
import es.sydevik.enroscate.model.Turno;
import es.sydevik.enroscate.model.WordList;
import es.sydevik.enroscate.callbacks.AdvertisingTask;
import es.sydevik.enroscate.callbacks.FinishedGamesCallback;
import es.sydevik.enroscate.callbacks.IntegerCodeCallback;
import es.sydevik.enroscate.callbacks.IntegerDoneCallback;
import es.sydevik.enroscate.callbacks.IntegerRetryCallback;
import es.sydevik.enroscate.callbacks.IntegerAlternateCallback;
import es.sydevik.enroscate.callbacks.FirstValidVersionTask;
import es.sydevik.enroscate.callbacks.MatchCallback;
import es.sydevik.enroscate.callbacks.MatchInfoTask;
import es.sydevik.enroscate.callbacks.NewWordsTask;
import es.sydevik.enroscate.callbacks.OnCountListener;
import es.sydevik.enroscate.callbacks.OnIntegerResultListener;
import es.sydevik.enroscate.callbacks.OnValueListener;
import es.sydevik.enroscate.callbacks.OpenMatchesTask;
import es.sydevik.enroscate.callbacks.PendingChallengesTask;
import es.sydevik.enroscate.callbacks.ListaPartidasCallback;
import es.sydevik.enroscate.callbacks.PendingRequestsTask;
import es.sydevik.enroscate.callbacks.ListaPartidasAlternateCallback;
import es.sydevik.enroscate.callbacks.VersionCheckTask;
import es.sydevik.enroscate.callbacks.WordListCallback;
import es.sydevik.enroscate.util.AnalyticsHelper;
import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.util.GcmRegistrar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MainActivity extends TemplateActivity implements OnIntegerResultListener, OnCountListener, OnValueListener,
        IntegerDoneCallback, MatchCallback, WordListCallback, FinishedGamesCallback,  ListaPartidasCallback,  ListaPartidasAlternateCallback, IntegerRetryCallback, IntegerCodeCallback, IntegerAlternateCallback {

    /**
     * Holds this activity itself and is assigned only in the branch of onCreate that builds the
     * main layout.
     */
    public Context context;
    /**
     * Several methods reuse this one dialog reference. A later show replaces the reference, so
     * only the newest dialog can be dismissed.
     */
    ProgressDialog progressDialog;
    DatabaseHelper dbHelper;
    /**
     * Id of the game that onAlternate(Integer) clears and reloads. It must hold a numeric id
     * before that callback runs, because it is concatenated into SQL and passed to
     * Integer.valueOf.
     */
    String partidaId;

    ListView partidasList;
    ListView pendientesList;
    ListView solMiasList;
    Button newGameButton;
    TextView welcomeText;

    /**
     * Row maps for whichever list was rendered last. Each list callback replaces it with a new
     * list, so it never holds rows from two lists together.
     */
    List items = new ArrayList();
    // Number of lists that came back empty; the welcome text shows once all three are empty
    int emptyCount = 0;

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showMainButtons = true;
        super.onCreate(savedInstanceState);
        checkCurrentVersion();
        dbHelper = new DatabaseHelper(this);
        // The database stays open until after refreshIfStale has run, because that method still
        // writes to it. It is closed on both branches below.
        SQLiteDatabase sqLiteDatabase = this.dbHelper.getWritableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("select jugador, contrasena, fecha_ult_act, publicidad from Jugador ", null);
        // With no row in Jugador there are no stored credentials. The activity hands off to the
        // welcome screen and finishes without inflating the main layout, so none of the view
        // fields are set.
        if (!cursor.moveToNext()) {
            cursor.close();
            sqLiteDatabase.close();
            startActivity(new Intent(this, BienvenidaActivity.class));
            finish();
        } else {
            ViewGroup.inflate(this, R.layout.activity_main, (ViewGroup)findViewById(R.id.actividad));
            FontHelper fh = new FontHelper();
            fh.loadTypeface(getAssets());

            fh.applyToTextView((TextView)findViewById(R.id.idTitSolPendientes));
            fh.applyToTextView((TextView)findViewById(R.id.idTitPartidasEnCurso));
            fh.applyToTextView((TextView)findViewById(R.id.idTitSolMias));
            fh.applyToTextView((TextView)findViewById(R.id.idTextoInicio));
            fh.applyToTextView((TextView)findViewById(R.id.botonMainCreaPartidaNueva));

            this.context = this;

            this.partidasList = (ListView) findViewById(R.id.listaPartidas);
            this.pendientesList = (ListView) findViewById(R.id.listaPendientes);
            this.solMiasList = (ListView) findViewById(R.id.listaSolMias);
            this.newGameButton = (Button) findViewById(R.id.botonMainCreaPartidaNueva);
            this.welcomeText = (TextView) findViewById(R.id.idTextoInicio);

            this.partidasList.setOnItemClickListener(new MainListItemClickListener(this));

            // The name is trimmed and lower-cased once here, and every task below uses that
            // normalized name.
            AppConfig.userName = cursor.getString(0).trim().toLowerCase();
            AppConfig.password = cursor.getString(1);

            // The publicidad column is stored as 0 or non-zero. Any non-zero value enables ads,
            // and onAdvertising writes that same column back.
            if (cursor.getInt(3) == 0) {
                AppConfig.adsEnabled = "NO";
            } else {
                AppConfig.adsEnabled = "SI";
            }
            // Must run before the cursor and database are closed, because it reads the last-update
            // column and writes to the same database.
            refreshIfStale(sqLiteDatabase, cursor.getString(2));
            cursor.close();
            sqLiteDatabase.close();
            GcmRegistrar.register(this, this, AppConfig.userName, AppConfig.password);

            // Starts the three list fetches and shows the loading dialog.
            loadLists();
            adView = (AdView)findViewById(R.id.publiMain);
            if (AppConfig.adsEnabled.equals("NO")) {
                adView.setVisibility(View.GONE);
            } else {
                adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
            }
        }
    }

    // Once a day: fetch new words and the advertising setting
    private void refreshIfStale(SQLiteDatabase sqLiteDatabase, String dateStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date now = new Date();
        Date today;
        try {
            // Formatting and then re-parsing with a date-only pattern cuts the current time down
            // to midnight of today.
            today = simpleDateFormat.parse(simpleDateFormat.format(now));
        } catch (ParseException parseException) {
            today = new Date();
        }
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date lastUpdateDate;
        try {
            // A stored value of yesterday parses to yesterday at midnight, which is before today
            // and so triggers a refresh. A value of today parses to today at midnight, which is
            // equal and not before, so nothing happens.
            lastUpdateDate = simpleDateFormat.parse(dateStr);
        } catch (ParseException parseException) {
            // An unparseable stored date falls back to the current time, which is never before
            // today's midnight, so a bad value skips the refresh.
            lastUpdateDate = new Date();
        }

        if (lastUpdateDate.before(today))
        {
            sqLiteDatabase.execSQL("update jugador set fecha_ult_act=date('now')");
            // The highest local word _id is sent to NewWordsTask, so only words beyond it are
            // requested. If max(_id) yields no row, no word fetch starts.
            Cursor cursor = sqLiteDatabase.rawQuery("select max(_id) from Palabra ", null);
            if (cursor.moveToNext()) {
                String wordsMax = cursor.getString(0);
                new NewWordsTask(this, wordsMax).execute(new Void[0]);
            }
            cursor.close();
            new AdvertisingTask(this).execute(new Void[0]);
        }
    }


    @Override
    public void onResult(Match paramMatch) {
        this.progressDialog.dismiss();
        Integer result;
        if (paramMatch != null)
        {
            if (!paramMatch.getState().equals("CR") && !paramMatch.getState().equals("EJ")) {
                result = -1;
            } else if (AnalyticsHelper.getTurnNumber(paramMatch) + 1 > 3) {

                result = -1;
            } else {
                ((Enroscate)getApplicationContext()).currentMatch = paramMatch;
                startActivity(new Intent(this, JuegoActivity.class));
                result = 0;
            }
        }
        else
        {
            result = null;
        }
        AnalyticsHelper.report(getApplicationContext(), "InfoPartida", result);
    }

    @Override
    public void onAlternate(Integer result) {
        this.progressDialog.dismiss();
        if (result != null) {
            if (result == 0) {
                SQLiteDatabase sqLiteDatabase = this.dbHelper.getWritableDatabase();
                sqLiteDatabase.execSQL("delete from TurnoPalabra where id_partida=" + this.partidaId);
                new MatchInfoTask(this, Integer.valueOf(this.partidaId)).execute(new Void[0]);
                this.progressDialog = ProgressDialog.show(this, "", getString(R.string.cargando));
            }
        }
        AnalyticsHelper.report(getApplicationContext(), "ResultadoTurno", result);
    }

    @Override
    public void onResult(FinishedGamesResult paramLista)
    {
        List lista;
        if (paramLista != null) {
            lista = paramLista.getItemsList();
        } else {
            lista = new ArrayList();
        }
        this.items = new ArrayList();
        Iterator<FinishedGame> localIterator = lista.iterator();
        while (localIterator.hasNext())
        {
            FinishedGame partida = localIterator.next();
            Map<String,String> lhm = new HashMap<String,String>();
            lhm.put("1", String.valueOf(partida.getId()));

            lhm.put("2", String.valueOf(AnalyticsHelper.getMyTurn(partida)));
            lhm.put("3", String.valueOf(AnalyticsHelper.getMyScore(partida)));
            lhm.put("4", String.valueOf(AnalyticsHelper.getOpponentName(partida)));
            lhm.put("5", String.valueOf(AnalyticsHelper.getOpponentTurn(partida)));
            lhm.put("6", String.valueOf(AnalyticsHelper.getOpponentScore(partida)));
            lhm.put("7", String.valueOf(AnalyticsHelper.getMyElo(partida)));
            lhm.put("8", String.valueOf(AnalyticsHelper.getOpponentElo(partida)));
            // Overwritten for every game, so AppConfig.myElo ends up with the value from the last
            // game in the list.
            AppConfig.myElo = AnalyticsHelper.getMyElo(partida);

            this.items.add(lhm);
        }
        TextView pend = (TextView)findViewById(R.id.idTitPartidasEnCurso);
        if (this.items.size() == 0) {
            pend.setVisibility(View.GONE);
            this.partidasList.setVisibility(View.GONE);
            emptyCount += 1;
            // The check is for exactly 3, so only the third empty list shows the welcome view. A
            // non-empty list in any of the callbacks hides it again.
            if (emptyCount == 3) {
                this.newGameButton.setVisibility(View.VISIBLE);
                this.welcomeText.setVisibility(View.VISIBLE);
            }
        } else {
            pend.setVisibility(View.VISIBLE);
            this.newGameButton.setVisibility(View.GONE);
            this.welcomeText.setVisibility(View.GONE);
            this.partidasList.setVisibility(View.VISIBLE);
            String[] keys = new String[] {"1", "2", "3", "4", "5", "6", "7", "8"};
            int[] views = new int[] {R.id.idPartida, R.id.turnoMio, R.id.puntosMio, R.id.jugadorContrario, R.id.turnoContrario, R.id.puntosContrario,
                    R.id.eloMio, R.id.eloContrario};
            FontHelper fh = new FontHelper();
            fh.loadTypeface(getAssets());
            GameListAdapter simpleAdapter = new GameListAdapter(getApplicationContext(), this.items, R.layout.main_listitem, keys, views, fh) ;
            this.partidasList.setAdapter(simpleAdapter);
            // The list height is set from its content; a plausible reason is that the three lists
            // are shown one under another.
            AnalyticsHelper.setListViewHeight(partidasList);
        }
    }

    public void nueva(View view)
    {
        startActivity(new Intent(this, CreaPartidaActivity.class));
    }
    /**
     * Does the same work as loadLists. It resets emptyCount so empty results from an earlier load
     * do not count toward the new total of 3.
     */
    public void refrescar(View view) {
        new OpenMatchesTask(this, AppConfig.userName).execute(new Void[0]);
        new PendingChallengesTask(this, AppConfig.userName).execute(new Void[0]);
        new PendingRequestsTask(this, AppConfig.userName).execute(new Void[0]);
        emptyCount = 0;
        this.progressDialog = ProgressDialog.show(this, "", getString(R.string.cargando));
    }

    /**
     * Starts all three list tasks before resetting emptyCount and showing the dialog. Their
     * callbacks each count an empty result, so the welcome view appears only when all three come
     * back empty.
     */
    public void loadLists() {
        new OpenMatchesTask(this, AppConfig.userName).execute(new Void[0]);
        new PendingChallengesTask(this, AppConfig.userName).execute(new Void[0]);
        new PendingRequestsTask(this, AppConfig.userName).execute(new Void[0]);
        emptyCount = 0;
        this.progressDialog = ProgressDialog.show(this, "", getString(R.string.cargando));
    }

    public void configuracion (View view) {
        startActivity(new Intent(this, ConfiguracionActivity.class));
    }

    @Override
    public void onCode(Integer result) {
        if (result != null) {
            if (result == 0) {
                loadLists();
            }
        }
        AnalyticsHelper.report(getApplicationContext(), "RendirsePartida", result);
    }

    @Override
    public void onResult(ListaPartidas paramLista)
    {
        this.progressDialog.dismiss();
        List lista;
        if (paramLista != null) {
            lista = paramLista.getItemsList();
        }
        else {
            lista = new ArrayList();
        }
        this.items = new ArrayList();
        Iterator<PartidaSummary> localIterator = lista.iterator();
        while (localIterator.hasNext())
        {
            PartidaSummary partida = localIterator.next();
            Map<String,String> lhm = new HashMap<String,String>();
            lhm.put("1", String.valueOf(partida.getId()));
            lhm.put("2", String.valueOf(AnalyticsHelper.getRequestOpponent(partida)));
            lhm.put("3", String.valueOf(AnalyticsHelper.getRequestOpponentElo(partida)));

            this.items.add(lhm);
        }
        TextView pend = (TextView)findViewById(R.id.idTitSolPendientes);
        if (this.items.size() == 0) {
            pend.setVisibility(View.GONE);
            this.pendientesList.setVisibility(View.GONE);
            emptyCount += 1;
            if (emptyCount == 3) {
                newGameButton.setVisibility(View.VISIBLE);
                welcomeText.setVisibility(View.VISIBLE);
            }
        } else {
            newGameButton.setVisibility(View.GONE);
            welcomeText.setVisibility(View.GONE);
            pend.setVisibility(View.VISIBLE);
            this.pendientesList.setVisibility(View.VISIBLE);
            String[] keys = new String[] {"1", "2", "3"};
            int[] views = new int[] {R.id.idPartidaPendiente, R.id.jugadorContrarioPendiente, R.id.eloContrarioPendiente};
            FontHelper fh = new FontHelper();
            fh.loadTypeface(getAssets());
            PendingRequestAdapter simpleAdapter = new PendingRequestAdapter(getApplicationContext(), this.items, R.layout.pendientes_listitem, keys, views, fh) ;
            this.pendientesList.setAdapter(simpleAdapter);
            AnalyticsHelper.setListViewHeight(pendientesList);
        }
    }

    @Override
    public void onAlternate(ListaPartidas paramLista)
    {
        List lista;
        if (paramLista != null) {
            lista = paramLista.getItemsList();
        }
        else {
            lista = new ArrayList();
        }
        this.items = new ArrayList();
        Iterator<PartidaSummary> localIterator = lista.iterator();
        while (localIterator.hasNext())
        {
            PartidaSummary partida = localIterator.next();
            Map<String,String> lhm = new HashMap<String,String>();
            lhm.put("1", String.valueOf(partida.getId()));
            lhm.put("2", String.valueOf(AnalyticsHelper.getRequestOpponent(partida)));
            lhm.put("3", String.valueOf(AnalyticsHelper.getRequestOpponentElo(partida)));

            this.items.add(lhm);
        }
        TextView mias = (TextView)findViewById(R.id.idTitSolMias);
        if (this.items.size() == 0) {
            mias.setVisibility(View.GONE);
            this.solMiasList.setVisibility(View.GONE);
            emptyCount += 1;
            if (emptyCount == 3) {
                newGameButton.setVisibility(View.VISIBLE);
                welcomeText.setVisibility(View.VISIBLE);
            }
        } else {
            newGameButton.setVisibility(View.GONE);
            welcomeText.setVisibility(View.GONE);
            mias.setVisibility(View.VISIBLE);
            this.solMiasList.setVisibility(View.VISIBLE);
            String[] keys = new String[] {"1", "2", "3"};
            int[] views = new int[] {R.id.idPartidaPendienteMia, R.id.jugadorContrarioPendienteMio, R.id.eloContrarioPendienteMio};
            FontHelper fh = new FontHelper();
            fh.loadTypeface(getAssets());
            SentRequestAdapter simpleAdapter = new SentRequestAdapter(getApplicationContext(), this.items, R.layout.pendientesmias_listitem, keys, views, fh) ;
            this.solMiasList.setAdapter(simpleAdapter);
            AnalyticsHelper.setListViewHeight(solMiasList);
        }
    }

    @Override
    public void onResult(Integer result) {
        if (result != null) {
            if (result == 0) {
                loadLists();
            }
        }
        AnalyticsHelper.report(getApplicationContext(), "AceptaPartida", result);
    }

    @Override
    public void onDone(Integer result) {
        if (result != null) {
            if (result == 0) {
                loadLists();
            }
        }
        AnalyticsHelper.report(getApplicationContext(), "CancelaSolicitud", result);
    }

    @Override
    public void onResult(WordList wordList) {
        this.progressDialog.dismiss();
        List lista;
        if (wordList != null) {
            lista = wordList.getWords();
        } else {
            lista = new ArrayList();
        }
        for (Iterator iterator = lista.iterator(); iterator.hasNext();) {
            Turno word = (Turno) iterator.next();
            // Each iteration gets the writable database again and runs one insert. No transaction
            // groups these inserts.
            this.dbHelper.getWritableDatabase().execSQL("INSERT INTO Palabra(id,palabra,valor) VALUES(?,?,?)",
                    new Object[] {word.getId(), word.getPalabra(), word.getPuntuacion()});
        }
        checkFirstValidVersion();
    }

    /**
     * Started from onCreate before the stored player row is checked. Its outcome arrives through
     * one of the version callbacks below.
     */
    private void checkCurrentVersion() {
        new VersionCheckTask(this).execute(new Void[0]);
    }

    private void checkFirstValidVersion() {
        new FirstValidVersionTask(this).execute(new Void[0]);
    }

    // A newer required version blocks the app with a non-cancelable dialog
    @Override
    public void onValue(Integer version) {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (version != null && version.intValue() > packageInfo.versionCode) {
                UpdateDialog updateDialog = new UpdateDialog(this);
                updateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                updateDialog.setCancelable(false);
                updateDialog.setCanceledOnTouchOutside(false);
                updateDialog.show();
            }
        } catch (Exception exception) {}
    }

    @Override
    public void onCount(Integer version) {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (version != null && version.intValue() > packageInfo.versionCode) {
                Toast.makeText(this, R.string.version_nueva, Toast.LENGTH_LONG).show();
            }
        } catch (Exception exception) {}
    }

    @Override
    public void onAdvertising(Integer advertising) {
        if (advertising != null) {
            int value = advertising;
            String sql = null;
            if (value == 0) {
                AppConfig.adsEnabled = "NO";
                sql = "update jugador set publicidad=0";
            } else if (1 == value) {
                AppConfig.adsEnabled = "SI";
                sql = "update jugador set publicidad=1";
            }
            if (sql != null) {
                this.dbHelper.getWritableDatabase().execSQL(sql);
            }
        }
    }

}
