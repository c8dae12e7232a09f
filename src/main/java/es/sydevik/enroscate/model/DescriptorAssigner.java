/*
 * Fills the static descriptor and field-accessor slots of TablasDescriptor once the protobuf
 * runtime hands over the built FileDescriptor. assignDescriptors stores that descriptor first.
 * Then, for eighteen message types taken by position from getMessageTypes(), it stores each
 * Descriptor and a FieldAccessorTable naming that type's fields. The message classes in this
 * package call ensureFieldAccessorsInitialized on these tables for reflective access, so the
 * assignment has to run before any such call. The indexes and name arrays must follow the order in
 * which the file declares its messages and fields.
 */
package es.sydevik.enroscate.model;

import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

/**
 * Implements the protobuf runtime's InternalDescriptorAssigner callback. It keeps no instance
 * state, and every result is written to a static field of TablasDescriptor.
 */
class DescriptorAssigner implements InternalDescriptorAssigner {
    /**
     * Stores the file descriptor first. Each lookup below goes through
     * TablasDescriptor.getDescriptor() rather than through the parameter. If the file declares
     * fewer types than an index used here, getMessageTypes().get(i) throws
     * IndexOutOfBoundsException part-way, and the later slots keep whatever they held before.
     */
    @Override
    public ExtensionRegistry assignDescriptors(
            FileDescriptor fileDescriptor) {
        TablasDescriptor.fileDescriptor = fileDescriptor;
        TablasDescriptor.letrasDescriptor =
                (Descriptor) TablasDescriptor.getDescriptor().getMessageTypes().get(0);
        // FieldAccessorTable pairs the names with the descriptor's fields by position: Letra1 goes
        // with field 0 and Letra8 with field 7. When ensureFieldAccessorsInitialized runs later,
        // each name is used to find the matching accessor methods on the message and builder
        // classes, so every name here has to match those method names.
        TablasDescriptor.letrasAccessor = new
                FieldAccessorTable(
                TablasDescriptor.letrasDescriptor,
                new String[]{"Letra1", "Letra2", "Letra3", "Letra4", "Letra5", "Letra6", "Letra7", "Letra8",});
        // Index 1. Jugador and JugadorBuilder reach reflection through this turnoAccessor.
        TablasDescriptor.turnoDescriptor =
                (Descriptor) TablasDescriptor.getDescriptor().getMessageTypes().get(1);
        TablasDescriptor.turnoAccessor =
                new FieldAccessorTable(
                TablasDescriptor.turnoDescriptor,
                new String[]{"IdPalabra", "Letra", "Turno",});
        // Index 2. Puntuacion and PuntuacionBuilder bind to this table.
        TablasDescriptor.puntuacionDescriptor =
                (Descriptor) TablasDescriptor.getDescriptor().getMessageTypes().get(2);
        TablasDescriptor.puntuacionAccessor =
                new FieldAccessorTable(
                TablasDescriptor.puntuacionDescriptor,
                new String[]{"Puntuacion", "Turno",});
        // Index 3 has fifteen names, running from IdPartida to EloJugador2, and they are bound to
        // fields 0 to 14 in that order.
        TablasDescriptor.partidaDescriptor =
                (Descriptor) TablasDescriptor.getDescriptor().getMessageTypes().get(3);
        TablasDescriptor.partidaAccessor =
                new FieldAccessorTable(
                TablasDescriptor.partidaDescriptor,
                new String[]{"IdPartida", "Estado", "Jugador1", "Jugador2", "TurnoJugador1", "TurnoJugador2", "LetrasDeTurnos", "ResultadoJugador1", "ResultadoJugador2", "PuntuacionesJugador1", "PuntuacionesJugador2", "PuntuacionTotalJugador1", "PuntuacionTotalJugador2", "EloJugador1", "EloJugador2",});
        // Index 4 reuses names from index 3 in a different order, with the Elo names before the
        // Puntuaciones lists. Each table therefore follows its own message's field order rather
        // than a shared one.
        TablasDescriptor.partidaResumenDescriptor =
                (Descriptor) TablasDescriptor.getDescriptor().getMessageTypes().get(4);
        TablasDescriptor.partidaResumenAccessor =
                new FieldAccessorTable(
                TablasDescriptor.partidaResumenDescriptor,
                new String[]{"IdPartida", "Estado", "Jugador1", "Jugador2", "TurnoJugador1", "TurnoJugador2", "PuntuacionTotalJugador1", "PuntuacionTotalJugador2", "EloJugador1", "EloJugador2", "PuntuacionesJugador1", "PuntuacionesJugador2",});
        TablasDescriptor.listaPartidasDescriptor =
                (Descriptor) TablasDescriptor.getDescriptor().getMessageTypes().get(5);
        TablasDescriptor.listaPartidasAccessor =
                new FieldAccessorTable(
                TablasDescriptor.listaPartidasDescriptor,
                new String[]{"ListaPartidas",});
        TablasDescriptor.solicitudDescriptor =
                (Descriptor) TablasDescriptor.getDescriptor().getMessageTypes().get(6);
        TablasDescriptor.solicitudAccessor =
                new FieldAccessorTable(
                TablasDescriptor.solicitudDescriptor,
                new String[]{"IdSolicitud", "Jugador1", "EloJugador1", "Jugador2", "EloJugador2", "Fecha",});
        // Index 7. ListaPartidas and its builder both return this listaSolicitudesAccessor from
        // internalGetFieldAccessorTable.
        TablasDescriptor.listaSolicitudesDescriptor =
                (Descriptor) TablasDescriptor.getDescriptor().getMessageTypes().get(7);
        TablasDescriptor.listaSolicitudesAccessor =
                new FieldAccessorTable(
                TablasDescriptor.listaSolicitudesDescriptor,
                new String[]{"ListaSolicitudes",});
        // Index 8 spreads fourteen names over several lines. The line breaks do not change their
        // positions.
        TablasDescriptor.jugadorDescriptor =
                (Descriptor) TablasDescriptor.getDescriptor().getMessageTypes().get(8);
        TablasDescriptor.jugadorAccessor =
                new FieldAccessorTable(
                TablasDescriptor.jugadorDescriptor,
                new String[]{"IdJugador", "Login", "Elo", "NumPartidasFinalizadas",
                        "NumPartidasGanadas", "NumPartidasPerdidas", "NumPartidasEmpatadas",
                        "PosicionRanking", "NumTotalUsuarios", "NumAbandonos",
                        "NumPartidasSolitario", "PorcentajeSolitario", "PorcentajeSolitarioDecimal",
                        "PosicionRankingSolitario",});
        TablasDescriptor.listaJugadoresDescriptor =
                (Descriptor) TablasDescriptor.getDescriptor().getMessageTypes().get(9);
        TablasDescriptor.listaJugadoresAccessor =
                new FieldAccessorTable(
                TablasDescriptor.listaJugadoresDescriptor,
                new String[]{"ListaJugadores",});
        TablasDescriptor.resultadoPartidaDescriptor =
                (Descriptor) TablasDescriptor.getDescriptor().getMessageTypes().get(10);
        TablasDescriptor.resultadoPartidaAccessor =
                new FieldAccessorTable(
                TablasDescriptor.resultadoPartidaDescriptor,
                new String[]{"IdPartida", "Jugador1", "EloJugador1", "VariacionEloJugador1", "PuntuacionJugador1", "Jugador2", "EloJugador2", "VariacionEloJugador2", "PuntuacionJugador2", "Resultado",});
        // Index 11. Turno and TurnoBuilder use this palabraAccessor.
        TablasDescriptor.palabraDescriptor =
                (Descriptor) TablasDescriptor.getDescriptor().getMessageTypes().get(11);
        TablasDescriptor.palabraAccessor =
                new FieldAccessorTable(
                TablasDescriptor.palabraDescriptor,
                new String[]{"IdPalabra", "Palabra", "Puntuacion",});
        TablasDescriptor.listaPalabrasDescriptor =
                (Descriptor) TablasDescriptor.getDescriptor().getMessageTypes().get(12);
        TablasDescriptor.listaPalabrasAccessor =
                new FieldAccessorTable(
                TablasDescriptor.listaPalabrasDescriptor,
                new String[]{"ListaPalabras",});
        TablasDescriptor.ligaDescriptor =
                (Descriptor) TablasDescriptor.getDescriptor().getMessageTypes().get(13);
        TablasDescriptor.ligaAccessor =
                new FieldAccessorTable(
                TablasDescriptor.ligaDescriptor,
                new String[]{"Id", "Descripcion", "PosicionJugador", "TotalUsuarios",});
        // The accessor lookup uses the single name ListaLigasPrivadas as written, not the name of
        // the slot it is stored in.
        TablasDescriptor.listaLigasDescriptor =
                (Descriptor) TablasDescriptor.getDescriptor().getMessageTypes().get(14);
        TablasDescriptor.listaLigasAccessor =
                new FieldAccessorTable(
                TablasDescriptor.listaLigasDescriptor,
                new String[]{"ListaLigasPrivadas",});
        TablasDescriptor.partidaSolitarioDescriptor =
                (Descriptor) TablasDescriptor.getDescriptor().getMessageTypes().get(15);
        TablasDescriptor.partidaSolitarioAccessor =
                new FieldAccessorTable(
                TablasDescriptor.partidaSolitarioDescriptor,
                new String[]{"IdPartida", "Estado", "Jugador", "LetrasDeTurnos", "ResultadoJugador", "MejorResultado", "PuntuacionTotalJugador", "MejorPuntuacionTotal", "PorcentajeJugador", "PorcentajeJugadorDecimal",});
        TablasDescriptor.partidaSolitarioResumenDescriptor =
                (Descriptor) TablasDescriptor.getDescriptor().getMessageTypes().get(16);
        TablasDescriptor.partidaSolitarioResumenAccessor =
                new FieldAccessorTable(
                TablasDescriptor.partidaSolitarioResumenDescriptor,
                new String[]{"IdPartida", "Estado", "Jugador", "PuntuacionTotalJugador", "PorcentajeJugador", "PorcentajeJugadorDecimal",});
        // Index 17 is the highest used, so the file must declare at least eighteen message types.
        TablasDescriptor.listaPartidasSolitarioDescriptor =
                (Descriptor) TablasDescriptor.getDescriptor().getMessageTypes().get(17);
        TablasDescriptor.listaPartidasSolitarioAccessor =
                new FieldAccessorTable(
                TablasDescriptor.listaPartidasSolitarioDescriptor,
                new String[]{"ListaPartidas",});
        // No ExtensionRegistry is handed back to the runtime that invoked this callback.
        return null;
    }
}
