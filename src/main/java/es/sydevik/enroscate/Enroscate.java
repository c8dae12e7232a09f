package es.sydevik.enroscate;

import android.app.Application;

import es.sydevik.enroscate.model.GameInfo;
import es.sydevik.enroscate.model.Match;

/**
 * Control de estado de la aplicación.
 * Guarda variables globales.
 * Campos:
 * -soloGame: valores del juego contra el ordenador en modo Solitario.
 * -currentMatch: valores de la partida para jugador contra jugador.
 *
 * @activity: -
 */
public class Enroscate extends Application {

    /**
     * There is one Application instance per process, so these fields are shared by all activities.
     * Both are null until some screen assigns them.
     */
    public GameInfo soloGame;
    public Match currentMatch;

}
