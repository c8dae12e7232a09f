/*
 * Runs one turn of a word game in which 22 letter slots can each take a word built from eight rack
 * letters. onCreate sizes the layout from the screen and loads the letter, digit and icon bitmaps.
 * It then reads the current match from the application object and seeds the TurnoPalabra table
 * with one row per slot for the next turn number. onTouch routes taps to slot selection, rack and
 * word moves, the next-slot button and the end-turn dialog, while checkWord scores the built word
 * against the palabra table. The arrays letterSlots, answerLetters and wordSlots carry the turn
 * state that saveTurnAndNext writes back before handing over to SeleccionaPalabrasActivity.
 */
package es.sydevik.enroscate;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import es.sydevik.enroscate.database.DatabaseHelper;
import es.sydevik.enroscate.model2.LetterTile;
import es.sydevik.enroscate.util.AnalyticsHelper;
import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.model.Jugador;
import es.sydevik.enroscate.model.Match;
import es.sydevik.enroscate.model.MatchTurn;

import java.util.List;

public class JuegoActivity extends TemplateActivity implements View.OnTouchListener {

    /**
     * onCreate sets sizeLevel to 1, 2 or 3 from the screen height; sizeSuffix becomes "p" only on
     * the smallest screens, where it selects the small letter drawables.
     */
    int sizeLevel = 1;
    String sizeSuffix = "";

    private AdView adView;
    LinearLayout layout;
    Bitmap background, okIcon, exitIcon;

    TableroView boardView;

    DatabaseHelper dbHelper;

    int screenWidth, screenHeight;
    float letterAreaBottom, lowerAreaY;
    int originX;

    /**
     * Letter bitmap arrays are indexed from 1, so slot 0 stays null: the three 23-entry arrays use
     * 1..22 and the final-letter array uses 1..27.
     */
    Bitmap[] finalLetterBitmaps = new Bitmap[28];
    Bitmap[] vLetterBitmaps = new Bitmap[23];
    Bitmap[] letterBitmaps = new Bitmap[23];
    Bitmap[] mLetterBitmaps = new Bitmap[23];

    /**
     * Digit arrays are indexed 0..9, one bitmap per digit.
     */
    Bitmap[] numberBitmaps = new Bitmap[10];

    Bitmap[] redNumberBitmaps = new Bitmap[10];

    Bitmap[] smallNumberBitmaps = new Bitmap[10];

    /**
     * Turn icons are loaded for indexes 0..3.
     */
    Bitmap[] turnIconBitmaps = new Bitmap[4];

    float cellSize = 30;
    /**
     * hitSize is the side of the square touch area that isPointInside tests against; onCreate
     * overwrites this default and the text sizes per sizeLevel.
     */
    int hitSize = 100;
    int textSize = 34;
    int largeTextSize = 60;

    Match gameState = null;

    /**
     * All three tile arrays leave index 0 unused: letterSlots holds slots 1..22, answerLetters
     * holds rack positions 1..8, and wordSlots holds the word positions 1..9. A tile index of 0
     * marks an empty position.
     */
    LetterTile[] letterSlots = new LetterTile[23];
    LetterTile[] answerLetters = new LetterTile[9];
    LetterTile[] wordSlots = new LetterTile[10];
    String[] letterNames = new String[23];

    int margin = 0;
    float scoreTextY = 0, scoreTextX = 0;
    /**
     * onTouch reads these as the top-left corners of the next-slot and end-turn hit squares.
     */
    float nextButtonX = 0, nextButtonY = 0;
    float endTurnX = 0, endTurnY = 0;

    /**
     * checkWord adds the net gain of each accepted word, meaning its value minus the score of the
     * word it replaces in the same slot.
     */
    int totalScore = 0;

    /**
     * Word and score shown for the selected slot; both reset to "" and 0 when that slot has no
     * word yet (hits other than 1).
     */
    String currentWord = "";
    int currentScore = 0;
    int secondsLeft = 0;
    /**
     * While false, onTouch ignores every event and returns true.
     */
    boolean touchEnabled = true;

    JuegoTurnTimerTask turnTimerTask;
    /**
     * onCreate reuses this as a cursor into the completed entries while locking slots.
     */
    int wordIndex = 1;

    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity layout is inflated into the template's frame, so layout2 and the ad view
        // are found only after this call.
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(R.id.actividad);
        ViewGroup.inflate(this, R.layout.activity_juego, contentFrameLayout);

        layout = (LinearLayout) findViewById(R.id.layout2);
        Display display = getWindowManager().getDefaultDisplay();

        // Display.getSize exists from API 13; older devices fall back to the deprecated getWidth
        // and getHeight.
        if (Build.VERSION.SDK_INT >= 13) {
            readDisplaySize(display);
        } else {
            readDisplaySizeLegacy(display);
        }

        // Integer layout arithmetic. For 720x1280: margin 72, originX 288, letterAreaBottom
        // 576+128=704, lowerAreaY 704+128=832. Taps above letterAreaBottom are treated as
        // letter-slot taps.
        margin = screenWidth / 10;
        originX = screenWidth / 2 - margin;
        letterAreaBottom = originX * 2 + screenHeight / 10;
        lowerAreaY = letterAreaBottom + screenHeight / 10;

        // Below 500 px the extra relativeLayout1 is hidden and the letter area grows to height/8.
        // For 320x480: originX 128, letterAreaBottom 256+60=316, lowerAreaY 316+48=364.
        if (screenHeight < 500)
        {
            sizeLevel = 1;
            sizeSuffix = "p";
            hitSize = 40;
            textSize = 10;
            largeTextSize = 30;

            findViewById(R.id.relativeLayout1).setVisibility(View.GONE);
            letterAreaBottom = originX * 2 + screenHeight / 8;
            lowerAreaY = letterAreaBottom + screenHeight / 10;
        } else if (screenHeight < 900)
        {
            sizeLevel = 2;
            hitSize = 65;
            textSize = 20;
            largeTextSize = 40;
        } else
        {
            sizeLevel = 3;
            hitSize = 100;
            textSize = 34;
            largeTextSize = 60;
        }

        background = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.fondo);
        okIcon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.ico_ok_peque);
        exitIcon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.ico_salir_peque);

        // Drawable names are built as prefix, index and suffix, for example "letra5p" on a small
        // screen, and are looked up by name at run time.
        for (int i = 1; i <= 22; i++) {
            int rId = this.getResources().getIdentifier(
                    "vletra" + i + sizeSuffix, "drawable", "es.sydevik.enroscate");
            vLetterBitmaps[i] = BitmapFactory.decodeResource(
                    this.getResources(), rId);

            rId = this.getResources().getIdentifier("letra" + i + sizeSuffix,
                    "drawable", "es.sydevik.enroscate");
            letterBitmaps[i] = BitmapFactory.decodeResource(this.getResources(),
                    rId);
            rId = this.getResources().getIdentifier("mletra" + i + sizeSuffix,
                    "drawable", "es.sydevik.enroscate");
            mLetterBitmaps[i] = BitmapFactory.decodeResource(
                    this.getResources(), rId);
        }

        for (int i = 1; i <= 27; i++) {
            int rId = this.getResources().getIdentifier("fletra" + i
                    + sizeSuffix, "drawable", "es.sydevik.enroscate");
            finalLetterBitmaps[i] = BitmapFactory.decodeResource(
                    this.getResources(), rId);
        }

        // Digit and turn-icon drawables carry no size suffix, so they are the same on every screen
        // size.
        for (int i = 0; i <= 9; i++) {
            int rId = this.getResources().getIdentifier("numero_" + i,
                    "drawable", "es.sydevik.enroscate");
            numberBitmaps[i] = BitmapFactory.decodeResource(this.getResources(),
                    rId);
        }

        for (int i = 0; i <= 9; i++) {
            int rId = this.getResources().getIdentifier("numero_r_" + i,
                    "drawable", "es.sydevik.enroscate");
            redNumberBitmaps[i] = BitmapFactory.decodeResource(
                    this.getResources(), rId);
        }

        for (int i = 0; i <= 9; i++) {
            int rId = this.getResources().getIdentifier("numero_peque_" + i,
                    "drawable", "es.sydevik.enroscate");
            smallNumberBitmaps[i] = BitmapFactory.decodeResource(
                    this.getResources(), rId);
        }

        for (int i = 0; i <= 3; i++) {
            int rId = this.getResources().getIdentifier(
                    "ico_turno_" + i + "_peque", "drawable", "es.sydevik.enroscate");
            turnIconBitmaps[i] = BitmapFactory.decodeResource(
                    this.getResources(), rId);
        }

        dbHelper = new DatabaseHelper(this);

        // Current match kept by the application class
        Enroscate application = ((Enroscate) getApplicationContext());
        // With no current match, a toast is shown and finish() is called. The else branch skips
        // all remaining setup, because finish() does not return from onCreate.
        gameState = application.currentMatch;

        if (gameState==null){
            Toast.makeText(this, this.getResources().getString(R.string.errorNull),
                    Toast.LENGTH_SHORT).show();
            finish();
        }else{

        final LinearLayout layout2 = (LinearLayout) this
                .findViewById(R.id.layout2);
        boardView = new TableroView(this, this);
        boardView.setOnTouchListener(this);

        layout2.addView(boardView);

        // Rows for the next turn (current turn number plus one) are deleted first, so re-entering
        // the activity does not duplicate the 22 rows inserted below.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        Cursor cu = db
                .rawQuery(
                        "select * from TurnoPalabra where id_partida="
                                + gameState.getId() + " and id_turno="
                                + (AnalyticsHelper.getTurnNumber(gameState) + 1),
                        null);

        if (cu.moveToFirst()) {
            db.execSQL("delete from TurnoPalabra where id_partida="
                    + gameState.getId() + " and id_turno="
                    + (AnalyticsHelper.getTurnNumber(gameState) + 1));
        }
        cu.close();

        List<Jugador> cadenaCompleta = AnalyticsHelper.getCompletedEntries(gameState);

        // The loop walks slots 1..22 and the completed entries together. An entry locks slot i
        // (hits 3) only when its word's first letter maps to slot i, and only then does the cursor
        // advance, so entries are matched in slot order. For example, entries starting in slots 3
        // and 7 lock exactly those two slots, and every other slot gets hits 0.
        wordIndex = 0;

        for (int i = 1; i <= 22; i++) {
            letterSlots[i] = new LetterTile(i, 0, 0, true);

            Jugador j;

            if (wordIndex < cadenaCompleta.size()) {
                j = cadenaCompleta.get(wordIndex);
            } else {
                j = null;
            }
            // Letters already completed in earlier turns are locked
            if ((j != null) && (AnalyticsHelper.slotOfLetter(j.getPalabra()
                    .charAt(0)) == i)) {
                letterSlots[i].hits = 3;
                wordIndex = wordIndex + 1;
            } else {
                letterSlots[i].hits = 0;
            }

            // Each slot's index, hits (stored as estado) and label are written as the initial row
            // for the next turn.
            db.execSQL("insert into TurnoPalabra (id_partida, id_turno, letra, estado, palabra) values ("
                    + gameState.getId()
                    + ","
                    + (AnalyticsHelper.getTurnNumber(gameState) + 1)
                    + ",'"
                    + letterSlots[i].index
                    + "','"
                    + letterSlots[i].hits
                    + "','"
                    + letterSlots[i].label + "')");

        }
        db.close();

        // The rack letters come from the current turn, not the next one. Each of the eight letter
        // strings contributes its first character, converted to a tile index.
        MatchTurn turno = gameState.getTurn(
                AnalyticsHelper.getTurnNumber(gameState));

        answerLetters[1] = new LetterTile(
                AnalyticsHelper.tileOfLetter(turno.getLetter1().charAt(0)), 0, 0, false);
        answerLetters[2] = new LetterTile(AnalyticsHelper.tileOfLetter(turno
                .getLetter2().charAt(0)), 0, 0, false);
        answerLetters[3] = new LetterTile(AnalyticsHelper.tileOfLetter(turno
                .getLetter3().charAt(0)), 0, 0, false);
        answerLetters[4] = new LetterTile(AnalyticsHelper.tileOfLetter(turno
                .getLetter4().charAt(0)), 0, 0, false);
        answerLetters[5] = new LetterTile(AnalyticsHelper.tileOfLetter(turno
                .getLetter5().charAt(0)), 0, 0, false);
        answerLetters[6] = new LetterTile(AnalyticsHelper.tileOfLetter(turno
                .getLetter6().charAt(0)), 0, 0, false);
        answerLetters[7] = new LetterTile(AnalyticsHelper.tileOfLetter(turno
                .getLetter7().charAt(0)), 0, 0, false);
        answerLetters[8] = new LetterTile(AnalyticsHelper.tileOfLetter(turno
                .getLetter8().charAt(0)), 0, 0, false);

        // Word positions start with index 0, which onTouch and checkWord treat as empty.
        for (int i = 1; i <= 9; i++) {
            wordSlots[i] = new LetterTile(0, 0, 0, false);
        }

        turnTimerTask = new JuegoTurnTimerTask(this);
        turnTimerTask.execute();

        // The screen is kept on while the turn timer runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        adView = (AdView) findViewById(R.id.publiJuego);

        // Ads are hidden only when adsEnabled equals "NO"; any other value loads an ad.
        if (AppConfig.adsEnabled.equals("NO")) {
            adView.setVisibility(View.GONE);
        } else {

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        }


    }

    /**
     * NewApi is suppressed because the only caller checks for API 13 or higher before calling
     * getSize.
     */
    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    private void readDisplaySize(Display display) {
        Point point = new Point();
        display.getSize(point);
        screenWidth = point.x;
        screenHeight = point.y;
    }

    @SuppressWarnings("deprecation")
    private void readDisplaySizeLegacy(Display display) {
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
    }

    /**
     * Only ACTION_DOWN is handled. Returning false after selecting a slot or pressing next stops
     * the rest of that gesture from being delivered; every other path returns true.
     */
    @Override
    public boolean onTouch(View arg0, MotionEvent event) {

        if (touchEnabled) {

            float x = event.getX(), y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    // Locked slots (hits 3) are hit-tested but ignored, and the tap still ends
                    // with return false.
                    if (y < letterAreaBottom) {
                        for (int i = 1; i <= 22; i++) {
                            if (isPointInside(x, y, letterSlots[i].x,
                                    letterSlots[i].y, hitSize)) {
                                if (letterSlots[i].hits != 3) {
                                    // The board places the selected slot's tile first, then
                                    // moveLettersToAnswer(2) sends word positions 2..9 back to the
                                    // rack, so only the first letter remains.
                                    boardView
                                            .placeFirstRackPiece(AnalyticsHelper.tileOfSlot(i));
                                    moveLettersToAnswer(2);

                                    if (letterSlots[i].hits == 1) {
                                        currentWord = letterSlots[i].label;
                                        currentScore = letterSlots[i].score;
                                    } else {
                                        currentWord = "";
                                        currentScore = 0;
                                    }

                                    boardView.invalidate();

                                }

                                return false;
                            }
                        }
                    }
                    // Rack and word taps count only once a first letter is in place in
                    // wordSlots[1].
                    if (wordSlots[1].index != 0) {
                        for (int i = 1; i <= 8; i++) {
                            if (isPointInside(x, y, answerLetters[i].x,
                                    answerLetters[i].y, hitSize)) {
                                // Each rack tile under the tap is moved by the board view into the
                                // word, and the word is rechecked.
                                boardView.moveToRack(answerLetters[i].index, i);
                                checkWord();
                                boardView.invalidate();
                            }
                        }
                        // Position 1 cannot be removed. Tapping position i from 2 upward returns
                        // that letter and every letter after it, because moveLettersToAnswer runs
                        // from i to 9.
                        for (int i = 2; i <= 9; i++) {
                            if (wordSlots[i].index != 0)
                                if (isPointInside(x, y, wordSlots[i].x,
                                        wordSlots[i].y, hitSize)) {
                                    moveLettersToAnswer(i);
                                    checkWord();
                                    boardView.invalidate();
                                }
                        }
                    }

                    // Next moves to the following unlocked slot, wrapping 22 to 1. For example,
                    // from slot 5 with slots 6 and 7 locked, aux ends at 8, and that slot's stored
                    // word and score become current.
                    if (isPointInside(x, y, nextButtonX, nextButtonY,
                            hitSize)) {

                        if (wordSlots[1].index != 0) {
                            if (AnalyticsHelper.slotOfTile(wordSlots[1].index) == 22)
                                wordSlots[1].index = 0;

                            int aux = AnalyticsHelper.slotOfTile(wordSlots[1].index) + 1;
                            if (aux > 22)
                                aux = 1;

                            // Skip letters that are already locked
                            while (letterSlots[aux].hits == 3) {
                                aux++;
                                if (aux > 22) {
                                    aux = 1;
                                }
                            }

                            if (letterSlots[aux].hits == 1) {
                                currentWord = letterSlots[aux].label;
                                currentScore = letterSlots[aux].score;
                            } else {
                                currentWord = "";
                                currentScore = 0;
                            }

                            boardView.placeFirstRackPiece(AnalyticsHelper
                                    .tileOfSlot(aux));

                            moveLettersToAnswer(2);
                            boardView.invalidate();

                            return false;
                        }
                    }

                    // End turn asks for confirmation; the yes and no actions are handled by the
                    // two listener objects.
                    if (isPointInside(x, y, endTurnX, endTurnY, hitSize)) {
                        AlertDialog.Builder alert = new AlertDialog.Builder(this);

                        alert.setTitle(R.string.tituloDialogoFinTurno);
                        alert.setMessage(R.string.preguntaDialogoFinTurno);
                        alert.setPositiveButton(R.string.si,
                                new JuegoResetTurnListener(this));
                        alert.setNegativeButton(R.string.no,
                                new JuegoDismissListener(this));

                        alert.show();
                    }
            }
            // Any other down event, or one that hit nothing, just redraws the board.
            boardView.invalidate();
        }
        return true;
    }

    // Returns the word letters from position i onward to free answer slots
    private void moveLettersToAnswer(int i) {
        for (; i <= 9; i++) {
            if (wordSlots[i].index != 0) {
                for (int k = 1; k <= 8; k++) {
                    if (answerLetters[k].index == 0) {
                        answerLetters[k].index = wordSlots[i].index;
                        answerLetters[k].letter = AppConfig.letters[answerLetters[k].index];
                        wordSlots[i].index = 0;
                        wordSlots[i].letter = AppConfig.letters[wordSlots[i].index];
                        break;
                    }
                }
            }
        }
    }

    /**
     * The word is the run of non-empty positions starting at 1. If a filled position follows a
     * gap, the method returns without scoring, so a word with a hole never counts.
     */
    private void checkWord() {
        String wordString = "";
        boolean found = false, foundEnd = false;
        int value = 0, letterIndex;
        for (int i = 1; i <= 9; i++) {
            if (foundEnd) {
                if (wordSlots[i].index != 0) {
                    return;
                }
            } else if (wordSlots[i].index != 0) {
                wordString = wordString + wordSlots[i].letter;
            } else {
                foundEnd = true;
            }
        }

        // The slot being scored is derived from the tile in position 1.
        letterIndex = AnalyticsHelper.slotOfTile(wordSlots[1].index);

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        if (db != null) {
            // The uppercased word is looked up with a bound parameter, and its value is read from
            // the second selected column.
            wordString = wordString.toUpperCase();
            Cursor cur = db.rawQuery(
                    "select " + "palabra, valor  " + "from palabra "
                            + "where palabra=?", new String[] { wordString });

            if ((cur.moveToFirst())) {
                value = cur.getInt(1);
                found = true;
            }
            cur.close();
        }

        db.close();

        // A found word replaces the slot's word unless the slot already holds one (hits 1) with a
        // higher score; an equal or higher value replaces it. For example, a slot scoring 5 and a
        // new word worth 8 raises totalScore by 3 and stores 8, while a new word worth 3 leaves
        // everything unchanged. A word not in the table changes nothing.
        if ((letterSlots[letterIndex].hits == 1)
                && (letterSlots[letterIndex].score > value)) {
        } else {
            if (found) {
                totalScore = totalScore + value
                        - letterSlots[letterIndex].score;

                letterIndex = AnalyticsHelper.slotOfTile(wordSlots[1].index);

                letterSlots[letterIndex].hits = 1;
                letterSlots[letterIndex].label = wordString;
                letterSlots[letterIndex].score = value;

                currentWord = wordString;
                currentScore = value;
            }

            db.close();
        }

    }

    /**
     * The hit area is a square with (rectX, rectY) as its top-left corner and side r. The bounds
     * are strict, so points exactly on an edge miss.
     */
    private boolean isPointInside(float x, float y, float rectX,
                                  float rectY, float r) {
        if ((x > rectX) && (x < rectX + r)) {
            if ((y > rectY) && (y < rectY + r)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Any existing next-turn rows are deleted and 22 rows are rewritten, each with the id of its
     * slot's word from Palabra, or 0 when the label matches no word. Then the next screen is
     * opened for the same match and the next turn number.
     */
    final void saveTurnAndNext() {
        try
        {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

        // Comprobar si habia alguna palabra antigua y borrarla
        Cursor cu = db
                .rawQuery(
                        "select * from TurnoPalabra where id_partida="
                                + gameState.getId() + " and id_turno="
                                + (AnalyticsHelper.getTurnNumber(gameState) + 1),
                        null);

        if (cu.moveToFirst()) {
            db.execSQL("delete from TurnoPalabra where id_partida="
                    + gameState.getId() + " and id_turno="
                    + (AnalyticsHelper.getTurnNumber(gameState) + 1));
        }
        cu.close();

        // num is read after the delete and reused for every insert, so all 22 rows share one turn
        // number.
        int num = AnalyticsHelper.getTurnNumber(gameState);

        for (int i = 1; i <= 22; i++) {
            Cursor cur = db.rawQuery("select id  "
                    + "from Palabra " + "where palabra=?",
                    new String[] { String.valueOf(letterSlots[i].label) });
            int idPalabra;
            if ((cur.moveToNext()))
                idPalabra = cur.getInt(0);
            else
                idPalabra = 0;
            cur.close();

            db.execSQL("insert into TurnoPalabra (id_partida, id_turno, letra, estado, palabra"
                    + ", id_palabra"
                    + ") values ("
                    + gameState.getId()
                    + ","
                    + (num + 1)
                    + ",'"
                    + letterSlots[i].index
                    + "','"
                    + letterSlots[i].hits
                    + "','"
                    + letterSlots[i].label
                    + "'"
                    + ","
                    + idPalabra
                    + ")");

        }
        db.close();

        Intent inten = new Intent(this,
                SeleccionaPalabrasActivity.class);

        inten.putExtra("idPartida", gameState.getId());
        inten.putExtra("idTurno", AnalyticsHelper.getTurnNumber(gameState) + 1);
        startActivity(inten);
        finish();
        }catch(Exception ex)
        {
            Log.e("enroscate_bd", "Error al insertar en TurnoPalabra"+ex.getMessage());
        }

    }

    /**
     * Back does not close the activity directly; it shows the same end-turn question, with its own
     * yes and no listeners.
     */
    @Override
     public void onBackPressed() {

         AlertDialog.Builder alert = new AlertDialog.Builder(this);

         alert.setTitle(R.string.tituloDialogoFinTurno);
         alert.setMessage(R.string.preguntaDialogoFinTurno);
         alert.setPositiveButton(R.string.si, new JuegoCancelTaskListener( this));
         alert.setNegativeButton(R.string.no, new JuegoIgnoreListener(this));

         alert.show();

    }

    /*
     * (non-Javadoc)
     * android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseBitmaps();
    }

    /**
     * References to the background, the OK icon and the letter bitmaps are dropped, and the view
     * tree under layout is detached.
     */
    public void releaseBitmaps() {
        recycleView(layout);
        background = null;
        okIcon = null;
        for (int i = 1; i <= 22; i++) {
            vLetterBitmaps[i] = null;
            letterBitmaps[i] = null;
            mLetterBitmaps[i] = null;
        }
        for (int i = 1; i <= 27; i++) {
            finalLetterBitmaps[i] = null;
        }

    }

    /**
     * The tree is walked depth first: each background's drawable callback is cleared, each child
     * group is handled, and only then is its parent emptied with removeAllViews.
     */
    private void recycleView(View view) {

        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                recycleView(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

}
