/*
 * Holds the column names of the Jugador table as public static, mutable strings.
 */
package es.sydevik.enroscate.model2;

public class JugadorColumns {
	public static String rowId      = "_id";
	public static String userId     = "id";
	public static String playerName = "jugador";
	public static String password   = "contrasena";
	public static String regId      = "regid";
	public static String appVersion = "appversion";
	public static String expTime    = "exptime";
}
