/*
 * Builds the protobuf schema of the server's replies in code and publishes one descriptor and one
 * accessor table per message type as static fields. The static block describes seventeen messages
 * with the helpers message, number, text and list. It checks the whole file with
 * FileDescriptor.buildFrom and passes the result to DescriptorAssigner. The message classes read
 * their accessor field in internalGetFieldAccessorTable, so these statics must be set before any
 * message is reflected on. The field numbers declared here have to match the tag values that the
 * parsing constructors switch on.
 */
package es.sydevik.enroscate.model;

import com.google.protobuf.DescriptorProtos.DescriptorProto;
import com.google.protobuf.DescriptorProtos.FieldDescriptorProto;
import com.google.protobuf.DescriptorProtos.FileDescriptorProto;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.DescriptorValidationException;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

/**
 * Schema of the server's protobuf replies (tablas.proto), built field by field. Field i of each
 * message has tag i + 1, in the order of DescriptorAssigner's name lists; scalars are required
 * int32 or string fields and lists are repeated messages. DescriptorAssigner then fills in the
 * descriptor and accessor table of every message.
 */
final class TablasDescriptor {
    static FileDescriptor fileDescriptor;
    /**
     * One Descriptor and FieldAccessorTable pair per message, in the same order as the static
     * block. For example, SoloGame reads partidaSolitarioResumenAccessor, UserStats reads
     * jugadorAccessor and SoloFinishedResult reads listaPartidasSolitarioAccessor.
     */
    static Descriptor letrasDescriptor;
    static FieldAccessorTable letrasAccessor;
    static Descriptor turnoDescriptor;
    static FieldAccessorTable turnoAccessor;
    static Descriptor puntuacionDescriptor;
    static FieldAccessorTable puntuacionAccessor;
    static Descriptor partidaDescriptor;
    static FieldAccessorTable partidaAccessor;
    static Descriptor partidaResumenDescriptor;
    static FieldAccessorTable partidaResumenAccessor;
    static Descriptor listaPartidasDescriptor;
    static FieldAccessorTable listaPartidasAccessor;
    static Descriptor solicitudDescriptor;
    static FieldAccessorTable solicitudAccessor;
    static Descriptor listaSolicitudesDescriptor;
    static FieldAccessorTable listaSolicitudesAccessor;
    static Descriptor jugadorDescriptor;
    static FieldAccessorTable jugadorAccessor;
    static Descriptor listaJugadoresDescriptor;
    static FieldAccessorTable listaJugadoresAccessor;
    static Descriptor resultadoPartidaDescriptor;
    static FieldAccessorTable resultadoPartidaAccessor;
    static Descriptor palabraDescriptor;
    static FieldAccessorTable palabraAccessor;
    static Descriptor listaPalabrasDescriptor;
    static FieldAccessorTable listaPalabrasAccessor;
    static Descriptor ligaDescriptor;
    static FieldAccessorTable ligaAccessor;
    static Descriptor listaLigasDescriptor;
    static FieldAccessorTable listaLigasAccessor;
    static Descriptor partidaSolitarioDescriptor;
    static FieldAccessorTable partidaSolitarioAccessor;
    static Descriptor partidaSolitarioResumenDescriptor;
    static FieldAccessorTable partidaSolitarioResumenAccessor;
    static Descriptor listaPartidasSolitarioDescriptor;
    static FieldAccessorTable listaPartidasSolitarioAccessor;
    /** Accessor table of PartidaSummary, which is message Solicitud. */
    static FieldAccessorTable fieldAccessors;

    static FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    static {
        // The messages must stay in this order: DescriptorAssigner picks them by index.
        FileDescriptorProto proto = FileDescriptorProto.newBuilder()
                .setName("tablas.proto")
                .setPackage("enroscate")
                .addMessageType(message("Letras", text("Letra1", 1), text("Letra2", 2),
                        text("Letra3", 3), text("Letra4", 4), text("Letra5", 5), text("Letra6", 6),
                        text("Letra7", 7), text("Letra8", 8)))
                .addMessageType(message("Turno", number("IdPalabra", 1), text("Letra", 2),
                        number("Turno", 3)))
                .addMessageType(message("Puntuacion", number("Puntuacion", 1), number("Turno", 2)))
                .addMessageType(message("Partida", number("IdPartida", 1), text("Estado", 2),
                        text("Jugador1", 3), text("Jugador2", 4), number("TurnoJugador1", 5),
                        number("TurnoJugador2", 6), list("LetrasDeTurnos", 7, "Letras"),
                        list("ResultadoJugador1", 8, "Turno"), list("ResultadoJugador2", 9, "Turno"),
                        list("PuntuacionesJugador1", 10, "Puntuacion"),
                        list("PuntuacionesJugador2", 11, "Puntuacion"),
                        number("PuntuacionTotalJugador1", 12), number("PuntuacionTotalJugador2", 13),
                        number("EloJugador1", 14), number("EloJugador2", 15)))
                .addMessageType(message("PartidaResumen", number("IdPartida", 1), text("Estado", 2),
                        text("Jugador1", 3), text("Jugador2", 4), number("TurnoJugador1", 5),
                        number("TurnoJugador2", 6), number("PuntuacionTotalJugador1", 7),
                        number("PuntuacionTotalJugador2", 8), number("EloJugador1", 9),
                        number("EloJugador2", 10), list("PuntuacionesJugador1", 11, "Puntuacion"),
                        list("PuntuacionesJugador2", 12, "Puntuacion")))
                .addMessageType(message("ListaPartidas", list("ListaPartidas", 1, "PartidaResumen")))
                .addMessageType(message("Solicitud", number("IdSolicitud", 1), text("Jugador1", 2),
                        number("EloJugador1", 3), text("Jugador2", 4), number("EloJugador2", 5),
                        text("Fecha", 6)))
                .addMessageType(message("ListaSolicitudes",
                        list("ListaSolicitudes", 1, "Solicitud")))
                .addMessageType(message("Jugador", number("IdJugador", 1), text("Login", 2),
                        number("Elo", 3), number("NumPartidasFinalizadas", 4),
                        number("NumPartidasGanadas", 5), number("NumPartidasPerdidas", 6),
                        number("NumPartidasEmpatadas", 7), number("PosicionRanking", 8),
                        number("NumTotalUsuarios", 9), number("NumAbandonos", 10),
                        number("NumPartidasSolitario", 11), number("PorcentajeSolitario", 12),
                        number("PorcentajeSolitarioDecimal", 13),
                        number("PosicionRankingSolitario", 14)))
                .addMessageType(message("ListaJugadores", list("ListaJugadores", 1, "Jugador")))
                .addMessageType(message("ResultadoPartida", number("IdPartida", 1),
                        text("Jugador1", 2), number("EloJugador1", 3),
                        number("VariacionEloJugador1", 4), number("PuntuacionJugador1", 5),
                        text("Jugador2", 6), number("EloJugador2", 7),
                        number("VariacionEloJugador2", 8), number("PuntuacionJugador2", 9),
                        text("Resultado", 10)))
                .addMessageType(message("Palabra", number("IdPalabra", 1), text("Palabra", 2),
                        number("Puntuacion", 3)))
                .addMessageType(message("ListaPalabras", list("ListaPalabras", 1, "Palabra")))
                .addMessageType(message("Liga", number("Id", 1), text("Descripcion", 2),
                        number("PosicionJugador", 3), number("TotalUsuarios", 4)))
                .addMessageType(message("ListaLigas", list("ListaLigasPrivadas", 1, "Liga")))
                .addMessageType(message("PartidaSolitario", number("IdPartida", 1),
                        text("Estado", 2), text("Jugador", 3), list("LetrasDeTurnos", 4, "Letras"),
                        list("ResultadoJugador", 5, "Turno"), list("MejorResultado", 6, "Turno"),
                        number("PuntuacionTotalJugador", 7), number("MejorPuntuacionTotal", 8),
                        number("PorcentajeJugador", 9), number("PorcentajeJugadorDecimal", 10)))
                .addMessageType(message("PartidaSolitarioResumen", number("IdPartida", 1),
                        text("Estado", 2), text("Jugador", 3), number("PuntuacionTotalJugador", 4),
                        number("PorcentajeJugador", 5), number("PorcentajeJugadorDecimal", 6)))
                .addMessageType(message("ListaPartidasSolitario",
                        list("ListaPartidas", 1, "PartidaSolitarioResumen")))
                .build();
        // buildFrom with no dependencies accepts only type references that resolve within this
        // file, such as .enroscate.Turno.
        try {
            new DescriptorAssigner().assignDescriptors(
                    FileDescriptor.buildFrom(proto, new FileDescriptor[0]));
        } catch (DescriptorValidationException e) {
            // A schema that fails validation makes class loading fail; every message class that
            // touches these fields then fails too.
            throw new ExceptionInInitializerError(e);
        }
        // Must come after assignDescriptors; if it ran earlier, it would copy a null accessor
        // table.
        fieldAccessors = solicitudAccessor;
    }

    /**
     * Holds only static state, so it is never instantiated.
     */
    private TablasDescriptor() {
    }

    /**
     * Fields are added in argument order, which sets the order of the message's field list.
     */
    private static DescriptorProto message(String name, FieldDescriptorProto... fields) {
        DescriptorProto.Builder message = DescriptorProto.newBuilder().setName(name);
        for (FieldDescriptorProto field : fields) {
            message.addField(field);
        }
        return message.build();
    }

    /** A required int32 field. */
    private static FieldDescriptorProto number(String name, int tag) {
        // Int32 values use varint wire type 0, so the key byte is the tag times 8: Elo, with tag
        // 3, arrives under key 24, as in UserStats.
        return field(name, tag, FieldDescriptorProto.Label.LABEL_REQUIRED)
                .setType(FieldDescriptorProto.Type.TYPE_INT32).build();
    }

    /** A required string field. */
    private static FieldDescriptorProto text(String name, int tag) {
        // Strings use wire type 2, so tag 2 gives key 18, the value matched for the state and
        // login fields.
        return field(name, tag, FieldDescriptorProto.Label.LABEL_REQUIRED)
                .setType(FieldDescriptorProto.Type.TYPE_STRING).build();
    }

    /** A repeated field of the message type of that name. */
    private static FieldDescriptorProto list(String name, int tag, String type) {
        // The leading dot marks a fully qualified name: ".enroscate." plus "Turno" gives
        // .enroscate.Turno in package enroscate. Each entry is length-delimited, so tag 1 gives
        // key 10, as in SoloFinishedResult.
        return field(name, tag, FieldDescriptorProto.Label.LABEL_REPEATED)
                .setType(FieldDescriptorProto.Type.TYPE_MESSAGE)
                .setTypeName(".enroscate." + type).build();
    }

    private static FieldDescriptorProto.Builder field(String name, int tag,
            FieldDescriptorProto.Label label) {
        // The shared start for every field; callers add the type and, for lists, the type name
        // before calling build().
        return FieldDescriptorProto.newBuilder().setName(name).setNumber(tag).setLabel(label);
    }
}
