/*
 * Holds the column names of the TurnoPalabra table as public static, mutable strings.
 */
package es.sydevik.enroscate.model2;

public class TurnoPalabraColumns {
	public static String rowId   = "_id";
	public static String gameId  = "id_partida";
	public static String turnId   = "id_turno";
	public static String letter   = "letra";
	public static String state   = "estado";
	public static String wordId  = "id_palabra";
	public static String word    = "palabra";
}
