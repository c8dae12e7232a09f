package es.sydevik.enroscate.model;

import com.google.b.ct;
import com.google.b.de;
import com.google.b.df;
import com.google.b.dm;
import com.google.b.eb;

/**
 * Fills the static descriptor and accessor fields of TablasDescriptor once the file descriptor is
 * available.
 */
class DescriptorAssigner implements df {
    @Override
    public dm a(
            de fileDescriptor) {
        // This must be stored first, because each lookup below goes through getDescriptor().
        TablasDescriptor.fileDescriptor = fileDescriptor;
        // The indexes 0 to 17 follow the order of the messages in the file descriptor. Reordering
        // the messages there changes which descriptor each field receives.
        TablasDescriptor.letrasDescriptor =
                (ct) TablasDescriptor.getDescriptor().d().get(0);
        // The names in each array must match that message's fields in the same order. The last
        // entry of each array ends in a trailing comma, which Java allows.
        TablasDescriptor.letrasAccessor = new
                eb(
                TablasDescriptor.letrasDescriptor,
                new String[]{"Letra1", "Letra2", "Letra3", "Letra4", "Letra5", "Letra6", "Letra7", "Letra8",});
        TablasDescriptor.turnoDescriptor =
                (ct) TablasDescriptor.getDescriptor().d().get(1);
        TablasDescriptor.turnoAccessor =
                new eb(
                TablasDescriptor.turnoDescriptor,
                new String[]{"IdPalabra", "Letra", "Turno",});
        TablasDescriptor.puntuacionDescriptor =
                (ct) TablasDescriptor.getDescriptor().d().get(2);
        TablasDescriptor.puntuacionAccessor =
                new eb(
                TablasDescriptor.puntuacionDescriptor,
                new String[]{"Puntuacion", "Turno",});
        TablasDescriptor.partidaDescriptor =
                (ct) TablasDescriptor.getDescriptor().d().get(3);
        TablasDescriptor.partidaAccessor =
                new eb(
                TablasDescriptor.partidaDescriptor,
                new String[]{"IdPartida", "Estado", "Jugador1", "Jugador2", "TurnoJugador1", "TurnoJugador2", "LetrasDeTurnos", "ResultadoJugador1", "ResultadoJugador2", "PuntuacionesJugador1", "PuntuacionesJugador2", "PuntuacionTotalJugador1", "PuntuacionTotalJugador2", "EloJugador1", "EloJugador2",});
        TablasDescriptor.partidaResumenDescriptor =
                (ct) TablasDescriptor.getDescriptor().d().get(4);
        TablasDescriptor.partidaResumenAccessor =
                new eb(
                TablasDescriptor.partidaResumenDescriptor,
                new String[]{"IdPartida", "Estado", "Jugador1", "Jugador2", "TurnoJugador1", "TurnoJugador2", "PuntuacionTotalJugador1", "PuntuacionTotalJugador2", "EloJugador1", "EloJugador2", "PuntuacionesJugador1", "PuntuacionesJugador2",});
        TablasDescriptor.listaPartidasDescriptor =
                (ct) TablasDescriptor.getDescriptor().d().get(5);
        TablasDescriptor.listaPartidasAccessor =
                new eb(
                TablasDescriptor.listaPartidasDescriptor,
                new String[]{"ListaPartidas",});
        TablasDescriptor.solicitudDescriptor =
                (ct) TablasDescriptor.getDescriptor().d().get(6);
        TablasDescriptor.solicitudAccessor =
                new eb(
                TablasDescriptor.solicitudDescriptor,
                new String[]{"IdSolicitud", "Jugador1", "EloJugador1", "Jugador2", "EloJugador2", "Fecha",});
        TablasDescriptor.listaSolicitudesDescriptor =
                (ct) TablasDescriptor.getDescriptor().d().get(7);
        TablasDescriptor.listaSolicitudesAccessor =
                new eb(
                TablasDescriptor.listaSolicitudesDescriptor,
                new String[]{"ListaSolicitudes",});
        TablasDescriptor.jugadorDescriptor =
                (ct) TablasDescriptor.getDescriptor().d().get(8);
        TablasDescriptor.jugadorAccessor =
                new eb(
                TablasDescriptor.jugadorDescriptor,
                new String[]{"IdJugador", "Login", "Elo", "NumPartidasFinalizadas",
                        "NumPartidasGanadas", "NumPartidasPerdidas", "NumPartidasEmpatadas",
                        "PosicionRanking", "NumTotalUsuarios", "NumAbandonos",
                        "NumPartidasSolitario", "PorcentajeSolitario", "PorcentajeSolitarioDecimal",
                        "PosicionRankingSolitario",});
        TablasDescriptor.listaJugadoresDescriptor =
                (ct) TablasDescriptor.getDescriptor().d().get(9);
        TablasDescriptor.listaJugadoresAccessor =
                new eb(
                TablasDescriptor.listaJugadoresDescriptor,
                new String[]{"ListaJugadores",});
        TablasDescriptor.resultadoPartidaDescriptor =
                (ct) TablasDescriptor.getDescriptor().d().get(10);
        TablasDescriptor.resultadoPartidaAccessor =
                new eb(
                TablasDescriptor.resultadoPartidaDescriptor,
                new String[]{"IdPartida", "Jugador1", "EloJugador1", "VariacionEloJugador1", "PuntuacionJugador1", "Jugador2", "EloJugador2", "VariacionEloJugador2", "PuntuacionJugador2", "Resultado",});
        TablasDescriptor.palabraDescriptor =
                (ct) TablasDescriptor.getDescriptor().d().get(11);
        TablasDescriptor.palabraAccessor =
                new eb(
                TablasDescriptor.palabraDescriptor,
                new String[]{"IdPalabra", "Palabra", "Puntuacion",});
        TablasDescriptor.listaPalabrasDescriptor =
                (ct) TablasDescriptor.getDescriptor().d().get(12);
        TablasDescriptor.listaPalabrasAccessor =
                new eb(
                TablasDescriptor.listaPalabrasDescriptor,
                new String[]{"ListaPalabras",});
        TablasDescriptor.ligaDescriptor =
                (ct) TablasDescriptor.getDescriptor().d().get(13);
        TablasDescriptor.ligaAccessor =
                new eb(
                TablasDescriptor.ligaDescriptor,
                new String[]{"Id", "Descripcion", "PosicionJugador", "TotalUsuarios",});
        TablasDescriptor.listaLigasDescriptor =
                (ct) TablasDescriptor.getDescriptor().d().get(14);
        TablasDescriptor.listaLigasAccessor =
                new eb(
                TablasDescriptor.listaLigasDescriptor,
                new String[]{"ListaLigasPrivadas",});
        TablasDescriptor.partidaSolitarioDescriptor =
                (ct) TablasDescriptor.getDescriptor().d().get(15);
        TablasDescriptor.partidaSolitarioAccessor =
                new eb(
                TablasDescriptor.partidaSolitarioDescriptor,
                new String[]{"IdPartida", "Estado", "Jugador", "LetrasDeTurnos", "ResultadoJugador", "MejorResultado", "PuntuacionTotalJugador", "MejorPuntuacionTotal", "PorcentajeJugador", "PorcentajeJugadorDecimal",});
        TablasDescriptor.partidaSolitarioResumenDescriptor =
                (ct) TablasDescriptor.getDescriptor().d().get(16);
        TablasDescriptor.partidaSolitarioResumenAccessor =
                new eb(
                TablasDescriptor.partidaSolitarioResumenDescriptor,
                new String[]{"IdPartida", "Estado", "Jugador", "PuntuacionTotalJugador", "PorcentajeJugador", "PorcentajeJugadorDecimal",});
        TablasDescriptor.listaPartidasSolitarioDescriptor =
                (ct) TablasDescriptor.getDescriptor().d().get(17);
        TablasDescriptor.listaPartidasSolitarioAccessor =
                new eb(
                TablasDescriptor.listaPartidasSolitarioDescriptor,
                new String[]{"ListaPartidas",});
        // Returning null means no extensions are registered.
        return null;
    }
}
