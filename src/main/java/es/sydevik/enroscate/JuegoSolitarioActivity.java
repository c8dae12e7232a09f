/*
 * Runs one solo round of the word game: the player taps one of 22 board slots to pick a first
 * letter, then moves the turn's eight letter tiles between answerCells and the rackCells word row
 * until the row spells a word. onCreate sizes the layout from the screen, loads the tile, number
 * and icon bitmaps by resource name, builds the cells from the application's soloGame and starts
 * the timer task. onTouch routes each press to a slot, a tile or an icon, and checkAnswerWord
 * looks the row up in the palabra table, keeping the highest-scoring word for each slot in
 * letterCells and totalScore. saveTurn sends the recorded word ids through GameResultTask, and
 * onResult handles an integer result code.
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

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import es.sydevik.enroscate.database.DatabaseHelper;
import es.sydevik.enroscate.callbacks.GameResultTask;
import es.sydevik.enroscate.callbacks.IntegerListener;
import es.sydevik.enroscate.model2.LetterTile;
import es.sydevik.enroscate.util.AnalyticsHelper;
import es.sydevik.enroscate.util.AppConfig;
import es.sydevik.enroscate.model.GameInfo;
import es.sydevik.enroscate.model.MatchTurn;

/**
 * Serves as the touch listener of its own board view, and as the IntegerListener that is passed as
 * this to GameResultTask in saveTurn.
 */
public class JuegoSolitarioActivity extends TemplateActivity implements View.OnTouchListener, IntegerListener {

    private AdView adView;
    JuegoSolitarioTimerTask timerTask;
    GameBoardView boardView;
    /**
     * Half the screen width minus margin; lettersBottom is twice this plus a fraction of the
     * screen height.
     */
    int boardX;
    LinearLayout layout;
    Bitmap background; // Imagen del fondo
    Bitmap okIcon;
    Bitmap exitIcon;
    Bitmap barIcon;
    Bitmap percentIcon;
    DatabaseHelper dbHelper;
    /**
     * 1, 2 or 3 by screen height (below 500, below 900, otherwise); only level 1 sets a resource
     * suffix.
     */
    int sizeLevel = 1;
    /**
     * Appended to the tile drawable names, so at level 1 "letra5" becomes "letra5p".
     */
    String resourceSuffix = "";
    /**
     * Filled at indices 1 to 27 and index 0 stays null; the three 23-entry letter arrays likewise
     * use only 1 to 22.
     */
    Bitmap[] finalLetterBitmaps = new Bitmap[28];
    // Imagenes de las fichas con texto en su cara
    Bitmap[] verticalLetterBitmaps = new Bitmap[23];
    Bitmap[] letterBitmaps = new Bitmap[23];
    Bitmap[] mediumLetterBitmaps = new Bitmap[23];
    // Imagenes de numeros
    Bitmap[] numberBitmaps = new Bitmap[10];
    Bitmap[] redNumberBitmaps = new Bitmap[10];
    Bitmap[] smallNumberBitmaps = new Bitmap[10];
    // Valores pre-calculados que dependen de la resolucion
    float defaultSize = 30.0f;
    int hitSize = 100; // Lado del area que responde al contacto, en pixeles
    int textSize = 34;
    int largeTextSize = 60;
    GameInfo game = null; // Juego solitario
    LetterTile[] letterCells = new LetterTile[23]; // Las 22 casillas en el tablero de las primeras letras el indice 0 se ignora
    /**
     * Sum of the scores stored on the slots; checkAnswerWord adds only the difference when a
     * slot's word is replaced.
     */
    int totalScore = 0;
    LetterTile[] answerCells = new LetterTile[9]; // Las 8 letras del turno
    LetterTile[] rackCells = new LetterTile[10]; // Casillas de la palabra en formacion
    String[] letterNames = new String[23];
    int margin = 0;
    float startX = 0.0f, startY = 0.0f;
    float shuffleX = 0.0f, shuffleY = 0.0f;
    float finishX = 0.0f, finishY = 0.0f; // Icono para finalizar el turno
    /**
     * Word and score recorded for the slot being worked on, or "" and 0 when that slot has none.
     */
    String lastWord = "";
    int lastValue = 0;
    /**
     * Id of the expected solution for the chosen slot, read as game.getSolution(slot - 1); 0 skips
     * the lookup of targetValue.
     */
    int wordId = 0;
    /**
     * Value of that solution word; a recorded word whose score equals it marks its slot with hits
     * 4 instead of 1.
     */
    int targetValue = 0;
    int bonusValue = 0;
    int screenWidth, screenHeight;
    /**
     * Presses with y above this are tested against the board slots first.
     */
    float lettersBottom;
    float buttonsTop;
    /**
     * When false, onTouch consumes every event without acting on it.
     */
    boolean inputEnabled = true;
    int turnNumber = 1;
    int timerValue = 0; // Cuenta atras en segundos
    float scoreTextX = 0.0f, scoreTextY = 0.0f; // Posicion de los marcadores

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates this screen into the actividad container found in the current content view.
        ViewGroup.inflate(this, R.layout.activity_juego, (ViewGroup) findViewById(R.id.actividad));

        layout = (LinearLayout) findViewById(R.id.layout2);

        Display display = getWindowManager().getDefaultDisplay();
        // Display.getSize exists from API 13 (Honeycomb MR2); older devices use the deprecated
        // getWidth and getHeight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            this.readScreenSize(display);
        } else {
           this.readScreenSizeLegacy(display);
        }

        // Example at 720x1280: margin 72, boardX 360 - 72 = 288, lettersBottom 576 + 128 = 704,
        // buttonsTop 704 + 128 = 832.
        margin = screenWidth / 10;
        boardX = screenWidth / 2 - margin;
        lettersBottom = boardX * 2 + screenHeight / 10;
        buttonsTop = lettersBottom + screenHeight / 10;

        // Establecer valores por defecto a partir de las dimensiones de la pantalla
        if (screenHeight < 500) {
            // Small screens get the small resource set, smaller hit squares and text, the
            // relativeLayout1 block hidden, and an eighth of the height below the board. Example
            // at 320x480: boardX 128, lettersBottom 256 + 60 = 316, buttonsTop 316 + 48 = 364.
            sizeLevel = 1;
            resourceSuffix = "p";
            hitSize = 40;
            textSize = 10;
            largeTextSize = 30;
            this.findViewById(R.id.relativeLayout1).setVisibility(View.GONE);
            lettersBottom = boardX * 2 + screenHeight / 8;
            buttonsTop = lettersBottom + screenHeight / 10;
        } else if (screenHeight < 900) {
            // Heights from 500 to 899 keep the unsuffixed resource names, with mid-sized touch and
            // text values.
            sizeLevel = 2;
            hitSize = 65;
            textSize = 20;
            largeTextSize = 40;
        } else {
            // Restates the field defaults for heights of 900 and up.
            sizeLevel = 3;
            hitSize = 100;
            textSize = 34;
            largeTextSize = 60;
        }

        // Leer los bitmaps necesarios de los recursos.
        background = BitmapFactory.decodeResource(getResources(), R.drawable.fondo);
        okIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ico_ok_peque);
        exitIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ico_salir_peque);
        barIcon = BitmapFactory.decodeResource(getResources(), R.drawable.barra_peque);
        percentIcon = BitmapFactory.decodeResource(getResources(), R.drawable.porcentaje_peque);
        // Ids are looked up by name in the app package, so every index from 1 to 22 needs a
        // drawable named with the current suffix; getIdentifier returns 0 for a name it cannot
        // find.
        for (int i = 1; i <= 22; i++) {
            // Cargar los bitmaps de las imagenes de las fichas con texto en la cara
            int vletraId = getResources().getIdentifier("vletra" + i + resourceSuffix, "drawable", "es.sydevik.enroscate");
            verticalLetterBitmaps[i] = BitmapFactory.decodeResource(getResources(), vletraId);
            int letraId = getResources().getIdentifier("letra" + i + resourceSuffix, "drawable", "es.sydevik.enroscate");
            letterBitmaps[i] = BitmapFactory.decodeResource(getResources(), letraId);
            int mletraId = getResources().getIdentifier("mletra" + i + resourceSuffix, "drawable", "es.sydevik.enroscate");
            mediumLetterBitmaps[i] = BitmapFactory.decodeResource(getResources(), mletraId);
        }
        // Cargar los bitmaps fletra
        for (int i = 1; i <= 27; i++) {
            int fletraId = getResources().getIdentifier("fletra" + i + resourceSuffix, "drawable", "es.sydevik.enroscate");
            finalLetterBitmaps[i] = BitmapFactory.decodeResource(getResources(), fletraId);
        }
        // Cargar los bitmaps de los numeros
        for (int i = 0; i <= 9; i++) {
            int numeroId = getResources().getIdentifier("numero_" + i, "drawable", "es.sydevik.enroscate");
            numberBitmaps[i] = BitmapFactory.decodeResource(getResources(), numeroId);
        }
        for (int i = 0; i <= 9; i++) {
            int numeroRId = getResources().getIdentifier("numero_r_" + i, "drawable", "es.sydevik.enroscate");
            redNumberBitmaps[i] = BitmapFactory.decodeResource(getResources(), numeroRId);
        }
        for (int i = 0; i <= 9; i++) {
            int numeroPequeId = getResources().getIdentifier("numero_peque_" + i, "drawable", "es.sydevik.enroscate");
            smallNumberBitmaps[i] = BitmapFactory.decodeResource(getResources(), numeroPequeId);
        }

        dbHelper = new DatabaseHelper(this);

        // Coger el juego que debemos mostrar.
        game = ((Enroscate) getApplicationContext()).soloGame;
        if (game != null) {
            LinearLayout layout = (LinearLayout) this.findViewById(R.id.layout2);
            boardView = new GameBoardView(this, this);
            boardView.setOnTouchListener(this);
            layout.addView(boardView);

            // Crear las fichas de las letras
            for (int i = 1; i <= 22; i++) {
                // Every slot starts with hits 0, no word recorded. Later, hits 1 and 4 mean a word
                // is stored on the slot, and 3 makes taps ignore it and the shuffle icon skip it.
                letterCells[i] = new LetterTile(i, 0f, 0f, true);
                letterCells[i].hits = 0;
            }

            // The eight letters of the first turn become answer tiles 1 to 8, with the first
            // character of each letter mapped to a tile index.
            MatchTurn turn = game.getTurn(0);

            answerCells[1] = new LetterTile(AnalyticsHelper.tileOfLetter(turn.getLetter1().charAt(0)), 0f, 0f, false);
            answerCells[2] = new LetterTile(AnalyticsHelper.tileOfLetter(turn.getLetter2().charAt(0)), 0f, 0f, false);
            answerCells[3] = new LetterTile(AnalyticsHelper.tileOfLetter(turn.getLetter3().charAt(0)), 0f, 0f, false);
            answerCells[4] = new LetterTile(AnalyticsHelper.tileOfLetter(turn.getLetter4().charAt(0)), 0f, 0f, false);
            answerCells[5] = new LetterTile(AnalyticsHelper.tileOfLetter(turn.getLetter5().charAt(0)), 0f, 0f, false);
            answerCells[6] = new LetterTile(AnalyticsHelper.tileOfLetter(turn.getLetter6().charAt(0)), 0f, 0f, false);
            answerCells[7] = new LetterTile(AnalyticsHelper.tileOfLetter(turn.getLetter7().charAt(0)), 0f, 0f, false);
            answerCells[8] = new LetterTile(AnalyticsHelper.tileOfLetter(turn.getLetter8().charAt(0)), 0f, 0f, false);
            // Crear las fichas de las respuesta
            for (int i = 1; i <= 9; i++) {
                rackCells[i] = new LetterTile(0, 0f, 0f, false);
            }

            timerTask = new JuegoSolitarioTimerTask(this);
            timerTask.execute();

            // Keeps the display on while the round and its countdown run.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            adView = (AdView) findViewById(R.id.publiJuego);
            // Ads are hidden only when adsEnabled equals "NO"; any other value loads one.
            if (AppConfig.adsEnabled.equals("NO")) {
                adView.setVisibility(View.GONE);
            } else {
                adView.loadAd(new AdRequest.Builder().build());
            }
        } else {
            Toast.makeText(this,
                    getResources().getString(R.string.errorNull),
                    Toast.LENGTH_SHORT).show();
            finish();
        }
    }


    @SuppressWarnings("deprecation")
    private void readScreenSizeLegacy(Display display) {
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
    }

    @SuppressLint("NewApi")
    private void readScreenSize(Display display) {
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While input is disabled, every event is consumed and nothing changes.
        if (inputEnabled == false) {
            return true;
        }
        float x = event.getX(); // Las coordenadas son respecto al widget sobre el que se pulsa
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Board slots are tested first, and a hit on any slot returns at once, so the rack
                // and the icons are not tested for that press.
                if (y < lettersBottom) {
                    for (int i = 1; i <= 22; i++) {
                        if (isInside(x, y, letterCells[i].x, letterCells[i].y, hitSize)) {
                            // Ignorar las casillas en estado 3
                            if (letterCells[i].hits != 3) {
                                // Passes the slot's tile to the board as the first card, then
                                // sends rack positions 2 to 9 back to the answer cells so the new
                                // word starts from that tile alone.
                                boardView.setFirstCard(AnalyticsHelper.tileOfSlot(i));
                                placeLettersInAnswer(2);
                                if (letterCells[i].hits == 1 || letterCells[i].hits == 4) {
                                    lastWord = letterCells[i].label;
                                    lastValue = letterCells[i].score;
                                } else {
                                    lastWord = "";
                                    lastValue = 0;
                                }
                                // Solutions are indexed from 0 while slots start at 1, so slot 1
                                // reads solution 0. If the query finds no row, targetValue keeps
                                // its previous value.
                                wordId = game.getSolution(i - 1).getId();
                                SQLiteDatabase db = dbHelper.getReadableDatabase();
                                if (db != null && wordId != 0) {
                                    String consulta = "select palabra, valor "
                                            + " from palabra where id=" + wordId;
                                    Cursor pal = db.rawQuery(consulta, null);
                                    if (pal.moveToFirst()) {
                                        targetValue = pal.getInt(1);
                                    }
                                    pal.close();
                                } else {
                                    targetValue = 0;
                                }
                                db.close();
                                boardView.invalidate();
                            }
                            // Returned also for a slot in state 3; false leaves the event to the
                            // view's own onTouchEvent and skips the final invalidate.
                            return false;
                        }
                    }
                }
                // Y si no tocamos las letras...
                if (rackCells[1].index != 0) {
                    for (int i = 1; i <= 8; i++) {
                        // A tapped answer tile is handed to the board along with its answer
                        // position, and the row is then checked as a possible word.
                        if (isInside(x, y, answerCells[i].x, answerCells[i].y, hitSize)) {
                            boardView.placeCard(answerCells[i].index, i);
                            checkAnswerWord();
                            boardView.invalidate();
                        }
                    }
                    // Tapping a filled rack tile from position 2 on returns it and every tile
                    // after it to the answer cells; position 1 cannot be removed this way.
                    // Example: rack C,A,S,A tapped at 3 sends S and A back and leaves CA.
                    for (int i = 2; i <= 9; i++) {
                        if ((rackCells[i].index != 0)
                                && isInside(x, y, rackCells[i].x, rackCells[i].y, hitSize)) {
                            placeLettersInAnswer(i);
                            checkAnswerWord();
                            boardView.invalidate();
                        }
                    }
                }

                // Ahora gestionar los clicks en los iconos
                if (isInside(x, y, shuffleX, shuffleY, hitSize) && rackCells[1].index != 0) {
                    // Pasar a la siguiente casilla del tablero que no este en estado 3 (circular)
                    if (AnalyticsHelper.slotOfTile(rackCells[1].index) == 22) {
                        // Slot 22 is the last one; the tile is cleared here, and the i > 22 check
                        // below also wraps to slot 1.
                        rackCells[1].index = 0;
                    }
                    int i = AnalyticsHelper.slotOfTile(rackCells[1].index) + 1;
                    if (i > 22) {
                        i = 1;
                    }
                    // Moves forward circularly past slots in state 3. Example: from slot 5 with
                    // slots 6 and 7 in state 3, i goes 6, 7, 8 and stops at 8; from slot 22 it
                    // restarts at 1.
                    while (letterCells[i].hits == 3) {
                        i++;
                        if ((i > 22)) {
                            i = 1;
                        }
                    }
                    // Same setup as a direct tap on the slot: recorded word, target value, first
                    // card and emptied rack.
                    if (letterCells[i].hits == 1 || letterCells[i].hits == 4) {
                        lastWord = letterCells[i].label;
                        lastValue = letterCells[i].score;
                    } else {
                        lastWord = "";
                        lastValue = 0;
                    }
                    wordId = game.getSolution(i - 1).getId();
                    SQLiteDatabase db = dbHelper.getReadableDatabase();
                    if (db != null && wordId != 0) {
                        String consulta = "select palabra, valor "
                                + " from palabra where id=" + wordId;
                        Cursor pal = db.rawQuery(consulta, null);
                        if (pal.moveToFirst()) {
                            targetValue = pal.getInt(1);
                        }
                        pal.close();
                    } else {
                        targetValue = 0;
                    }
                    db.close();
                    boardView.setFirstCard(AnalyticsHelper.tileOfSlot(i));
                    placeLettersInAnswer(2);
                    boardView.invalidate();
                    return false;
                }
                // The finish icon only asks for confirmation; the reset and dismiss listeners
                // receive this activity and handle the answer.
                if (isInside(x, y, finishX, finishY, hitSize)) {
                    // Preguntar si quiere terminar el turno
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                    alertDialog.setTitle(R.string.tituloDialogoFinTurno);
                    alertDialog.setMessage(R.string.preguntaDialogoFinTurno);
                    alertDialog.setPositiveButton(R.string.si, new JuegoSolitarioResetListener(this));
                    alertDialog.setNegativeButton(R.string.no, new JuegoSolitarioDismissListener(this));
                    alertDialog.show();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Redraws after every press that did not return earlier.
        boardView.invalidate(); // re-draw
        return true;
    }

    /**
     * Moves each filled rack tile from position j to 9 into the first empty answer cell, keeping
     * rack order. Example: with j = 2, tiles at rack 2 and 3, and answer cells 4 and 7 empty, rack
     * 2 goes to cell 4 and rack 3 to cell 7. A tile with no empty cell left stays in the rack, and
     * a cleared position gets index 0 and AppConfig.letters[0].
     */
    private void placeLettersInAnswer(int j) {
        for (int i = j; i <= 9; i++) {
            if (rackCells[i].index != 0) {
                for (int z = 1; z <= 8; z++) {
                    if (answerCells[z].index == 0) {
                        answerCells[z].index = rackCells[i].index;
                        answerCells[z].letter = AppConfig.letters[answerCells[z].index];
                        rackCells[i].index = 0;
                        rackCells[i].letter = AppConfig.letters[rackCells[i].index];
                        break;
                    }
                }
            }
        }
    }

    /**
     * Reads the rack as a word, looks it up, and stores it on the chosen slot if it scores at
     * least as much as the word already there.
     */
    private void checkAnswerWord() {
        int valor = 0;
        int i;
        String palabra = "";
        boolean encontrada = false;
        boolean blancos = false;
        // Letters are taken from position 1 up to the first empty position, and a filled position
        // after a gap ends the check with nothing stored. Example: C,A,_,S returns, while C,A,S,_
        // checks CAS.
        for (i = 1; i <= 9; i++) {
            if (blancos) {
                if (rackCells[i].index != 0) {
                    return;
                }
            } else {
                if (rackCells[i].index != 0) {
                    palabra += rackCells[i].letter;
                } else {
                    blancos = true;
                }
            }
        }
        // The slot being scored is the board slot of the tile in rack position 1.
        i = AnalyticsHelper.slotOfTile(rackCells[1].index);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db != null) {
            // The word is looked up in upper case; a match sets encontrada and valor, and
            // otherwise valor stays 0.
            palabra = palabra.toUpperCase();
            String consulta = "select palabra, valor "
                    + " from palabra where palabra=?";
            Cursor pal = db.rawQuery(consulta, new String[]{palabra});
            if (pal.moveToFirst()) {
                encontrada = true;
                valor = pal.getInt(1);
            }
            pal.close();
        }
        db.close();

        // A slot without a word accepts any found word. A slot with a word keeps it only while its
        // stored score is higher, so a word of equal score replaces it.
        boolean actualizarPuntuacion = true;
        if ((letterCells[i].hits == 1) || (letterCells[i].hits == 4)) {
            if (letterCells[i].score > valor) {
                actualizarPuntuacion = false;
            } else {
                actualizarPuntuacion = true;
            }
        }

        if (actualizarPuntuacion) {
            if (encontrada) {
                // Only the difference is added: replacing a word worth 7 with one worth 10 raises
                // totalScore by 3. Hits becomes 4 instead of 1 when the new score equals
                // targetValue.
                totalScore = totalScore + valor - letterCells[i].score;
                i = AnalyticsHelper.slotOfTile(rackCells[1].index);
                letterCells[i].hits = 1;
                letterCells[i].label = palabra;
                letterCells[i].score = valor;
                if (letterCells[i].score == targetValue) {
                    letterCells[i].hits = 4;
                }
                lastWord = palabra;
                lastValue = valor;
            }
            db.close();
        }
    }

    /**
     * Strict bounds on a size-by-size square with its top-left at (left, top): with left 100 and
     * size 65, x = 130 hits while x = 100 and x = 165 both miss.
     */
    private boolean isInside(float x, float y, float left, float top, float size) {
        return ((x > left) && ((x < left + size) && ((y > top) && (y
                < top + size))));
    }

    /**
     * Looks up the database id of each recorded word (hits 1 or 4) in slot order and joins the ids
     * with dots; a word with no row in Palabra is left out. Example: ids 12 and 40 build "12.40."
     * and are trimmed to "12.40"; with none the string stays empty. The ids go to GameResultTask
     * with the game id and user name, and an exception is logged instead of rethrown.
     */
    final void saveTurn() {
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            String ids = "";
            for (int j = 1; j <= 22; j++) {
                if (letterCells[j].hits == 1 || letterCells[j].hits == 4) {
                    String consulta = "select id "
                            + " from Palabra where palabra=?";
                    Cursor palabraRecord = db.rawQuery(consulta, new String[]{String.valueOf(letterCells[j].label)});
                    if (palabraRecord.moveToNext()) {
                        int id = palabraRecord.getInt(0);
                        ids = ids + id + ".";
                    }
                    palabraRecord.close();
                }
            }
            db.close();
            if (ids.length() > 0) {
                ids = ids.substring(0, ids.length() - 1);
            }
            
            GameResultTask resultTask = new GameResultTask(this, game.getId(), AppConfig.userName, ids);
            resultTask.execute();

        } catch (Exception e) {
            Log.e("enroscate_bd",
                    "Error al insertar en TurnoPalabra" + e.getMessage());
        }
    }

    /**
     * Back does not close the screen directly; it asks the same question as the finish icon, with
     * the cancel and ignore listeners.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.tituloDialogoFinTurno);
        alertDialog.setMessage(R.string.preguntaDialogoFinTurno);
        alertDialog.setPositiveButton(R.string.si, new JuegoSolitarioCancelListener(this));
        alertDialog.setNegativeButton(R.string.no, new JuegoSolitarioIgnoreListener(this));
        alertDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Drops the view and bitmap references once the activity is destroyed.
        super.onDestroy();
        recycleBitmaps();
    }

    // Liberar las vistas y las referencias a los bitmaps
    public void recycleBitmaps() {
        // Detaches background callbacks and empties the layout that holds the board view, then
        // clears the letter arrays at the indices onCreate filled.
        recycleView(layout);
        background = null;
        okIcon = null;

        for (int i = 1; i <= 22; i++) {
            verticalLetterBitmaps[i] = null;
            letterBitmaps[i] = null;
            mediumLetterBitmaps[i] = null;
        }
        for (int i = 1; i <= 27; i++) {
            finalLetterBitmaps[i] = null;
        }
        
    }

    /**
     * Depth-first: each view's background callback is cleared and its children are handled before
     * removeAllViews, which must come after the loop because it would leave getChildCount at 0.
     */
    private void recycleView(View v) {
        if (v.getBackground() != null) {
            v.getBackground().setCallback(null);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                recycleView(((ViewGroup) v).getChildAt(i));
            }
            ((ViewGroup) v).removeAllViews();
        }
    }

    /**
     * A result of 0 opens InfoPartidaSolitarioActivity for this game and closes the round; any
     * other value, null included, is only reported to analytics under "ResultadoTurno".
     */
    @Override
    public void onResult(Integer re) {
        if (re == null || re != 0) {
            AnalyticsHelper.report(getApplicationContext(), "ResultadoTurno", re);
        } else {
            Intent i = new Intent(this, InfoPartidaSolitarioActivity.class);
            i.putExtra("idPartida", game.getId());
            startActivity(i);
            finish();
        }
    }

}
