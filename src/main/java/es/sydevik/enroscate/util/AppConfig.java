package es.sydevik.enroscate.util;

/**
 * Values shared by every screen during a session. MainActivity, and the create-user and log-in
 * screens, fill in the player's name and password hash.
 */
public class AppConfig {

	/** Nombre del jugador, sin espacios y en minusculas; se envia como login. */
	public static String userName;

	/** Clave cifrada con Crypto.encrypt, tal como la guarda la tabla Jugador. */
	public static String password;

	/** "NO" oculta la publicidad; cualquier otro valor la muestra. */
	public static String adsEnabled = "SI";

	/** Elo del jugador, leido de la lista de partidas en curso. */
	public static int myElo;

	/**
	 * Unlike adsEnabled it has no default, so it stays null until a screen sets it.
	 */
	public static String selectedLabel;

	/**
	 * Letras del juego: 0 es el blanco, 1..22 las letras de las casillas del tablero y 23..27 las
	 * demas fichas.
	 */
	public static char[] letters = { ' ',
			'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'l',
			'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'z',
			'k', 'ñ', 'w', 'x', 'y' };
}
