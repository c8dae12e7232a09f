/*
 * Holds one player's statistics as fourteen required int32 and string fields decoded from protobuf
 * bytes. parseFrom runs PARSER, whose parsing constructor sets one presence bit per field in
 * bitField0 as it stores each value. The has* methods read those bits, getters return the values,
 * and isInitialized demands all fourteen bits. UserStatsBuilder carries the same fields and mask:
 * mergeFrom ORs the masks and copies only the fields that are set, and buildPartial copies
 * everything into a new instance. The login arrives as raw bytes and is decoded to a String on
 * first read.
 */
package es.sydevik.enroscate.model;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Message Jugador: one player with the login, the Elo and the counters of the statistics screen
 * (matches finished, won, lost, drawn and abandoned, ranking positions, solo games). Every field is
 * required; IdJugador and PorcentajeSolitarioDecimal are read but nothing shows them.
 */
public final class UserStats extends GeneratedMessage {
    /**
     * Shared by parseFrom and getParserForType, so every parse goes through the constructor below.
     */
    public static Parser PARSER = new UserStatsParser();
    private static final UserStats defaultInstance;
    private final UnknownFieldSet unknownFields;
    /**
     * Field n uses bit 1 << (n - 1): 0x0001 is the id, 0x0004 the Elo and 0x2000 (1 << 13) the
     * fourteenth field, posicionSolitario.
     */
    int bitField0;
    int id;
    /**
     * A ByteString after parsing and a String after initFields or after the first getUserName call
     * on valid UTF-8.
     */
    Object userName;
    int elo;
    int finalizadas;
    int ganadas;
    int perdidas;
    int empatadas;
    int posicionRanking;
    int totalUsuarios;
    int abandonos;
    int solitarioPartidas;
    int porcentajeSolitario;
    int porcentajeSolitarioDecimal;
    int posicionSolitario;
    /**
     * Per-instance cache for isInitialized: -1 means not computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;

    static {
        // Created without field setup, then filled with zeros, an empty login and no presence
        // bits.
        defaultInstance = new UserStats(true);
        defaultInstance.initFields();
    }

    private UserStats(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private UserStats(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static UserStats defaultInstance() {
        return defaultInstance;
    }

    public UserStats getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * Parsing constructor. Each known tag sets its presence bit before it stores the value.
     */
    private UserStats(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Defaults are set first, so any field missing from the input reads as 0 or the empty
        // string, with its presence bit left clear.
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                try {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Each varint key is the field number times 8, from 8 for field 1 up to
                        // 112 for field 14. Only the login, field 2, is a string, so its key is 2
                        // * 8 + 2 = 18 rather than 16.
                        case 8: {
                            bitField0 |= 0x0001;
                            id = input.readInt32();
                            break;
                        }
                        case 18: {
                            bitField0 |= 0x0002;
                            // The bytes are stored as they arrive; getUserName decodes them later.
                            userName = input.readBytes();
                            break;
                        }
                        case 24: {
                            bitField0 |= 0x0004;
                            elo = input.readInt32();
                            break;
                        }
                        case 32: {
                            bitField0 |= 0x0008;
                            finalizadas = input.readInt32();
                            break;
                        }
                        case 40: {
                            bitField0 |= 0x0010;
                            ganadas = input.readInt32();
                            break;
                        }
                        case 48: {
                            bitField0 |= 0x0020;
                            perdidas = input.readInt32();
                            break;
                        }
                        case 56: {
                            bitField0 |= 0x0040;
                            empatadas = input.readInt32();
                            break;
                        }
                        case 64: {
                            bitField0 |= 0x0080;
                            posicionRanking = input.readInt32();
                            break;
                        }
                        case 72: {
                            bitField0 |= 0x0100;
                            totalUsuarios = input.readInt32();
                            break;
                        }
                        case 80: {
                            bitField0 |= 0x0200;
                            abandonos = input.readInt32();
                            break;
                        }
                        case 88: {
                            bitField0 |= 0x0400;
                            solitarioPartidas = input.readInt32();
                            break;
                        }
                        case 96: {
                            bitField0 |= 0x0800;
                            porcentajeSolitario = input.readInt32();
                            break;
                        }
                        case 104: {
                            bitField0 |= 0x1000;
                            porcentajeSolitarioDecimal = input.readInt32();
                            break;
                        }
                        // Key 112 is 14 * 8, the last field, and it sets the highest bit, 0x2000.
                        case 112: {
                            bitField0 |= 0x2000;
                            posicionSolitario = input.readInt32();
                            break;
                        }
                        // Unknown tags are kept in unknownFields; a false result, for an end-group
                        // tag, stops the loop.
                        default:
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly read message is attached so that a caller can inspect what was
                    // read before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                }
            }
        } finally {
            // Runs even when parsing throws, so the unknown fields are always built.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        // Depends on TablasDescriptor's static block having assigned jugadorAccessor.
        return TablasDescriptor.jugadorAccessor.ensureFieldAccessorsInitialized(
                UserStats.class, UserStatsBuilder.class);
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    public boolean hasId() {
        return (bitField0 & 0x0001) == 0x0001;
    }

    public boolean hasUserName() {
        return (bitField0 & 0x0002) == 0x0002;
    }

    /**
     * Decodes the ByteString on first use and caches the String only when the bytes are valid
     * UTF-8, so invalid bytes are decoded again on every call.
     */
    public String getUserName() {
        Object ref = userName;
        if (ref instanceof String) {
            return (String) ref;
        }
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            userName = s;
        }
        return s;
    }

    public boolean hasElo() {
        return (bitField0 & 0x0004) == 0x0004;
    }

    public int getElo() {
        return elo;
    }

    public boolean hasFinalizadas() {
        return (bitField0 & 0x0008) == 0x0008;
    }

    public int getFinalizadas() {
        return finalizadas;
    }

    public boolean hasGanadas() {
        return (bitField0 & 0x0010) == 0x0010;
    }

    public int getGanadas() {
        return ganadas;
    }

    public boolean hasPerdidas() {
        return (bitField0 & 0x0020) == 0x0020;
    }

    public int getPerdidas() {
        return perdidas;
    }

    public boolean hasEmpatadas() {
        return (bitField0 & 0x0040) == 0x0040;
    }

    public int getEmpatadas() {
        return empatadas;
    }

    public boolean hasPosicionRanking() {
        return (bitField0 & 0x0080) == 0x0080;
    }

    public int getPosicionRanking() {
        return posicionRanking;
    }

    public boolean hasTotalUsuarios() {
        return (bitField0 & 0x0100) == 0x0100;
    }

    public int getTotalUsuarios() {
        return totalUsuarios;
    }

    public boolean hasAbandonos() {
        return (bitField0 & 0x0200) == 0x0200;
    }

    public int getAbandonos() {
        return abandonos;
    }

    public boolean hasSolitarioPartidas() {
        return (bitField0 & 0x0400) == 0x0400;
    }

    public int getSolitarioPartidas() {
        return solitarioPartidas;
    }

    public boolean hasPorcentajeSolitario() {
        return (bitField0 & 0x0800) == 0x0800;
    }

    public int getPorcentajeSolitario() {
        return porcentajeSolitario;
    }

    public boolean hasPorcentajeSolitarioDecimal() {
        return (bitField0 & 0x1000) == 0x1000;
    }

    public boolean hasPosicionSolitario() {
        return (bitField0 & 0x2000) == 0x2000;
    }

    public int getPosicionSolitario() {
        return posicionSolitario;
    }

    /**
     * The same defaults as the builder's field initializers, so a parsed message and a built one
     * agree on fields that are not set.
     */
    private void initFields() {
        id = 0;
        userName = "";
        elo = 0;
        finalizadas = 0;
        ganadas = 0;
        perdidas = 0;
        empatadas = 0;
        posicionRanking = 0;
        totalUsuarios = 0;
        abandonos = 0;
        solitarioPartidas = 0;
        porcentajeSolitario = 0;
        porcentajeSolitarioDecimal = 0;
        posicionSolitario = 0;
    }

    /**
     * Every field is required. The answer is cached in memoizedIsInitialized: -1 means not computed
     * yet, 0 means false and 1 means true.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // Passes only when bitField0 & 0x3FFF equals 0x3FFF. A reply without the abandonment count
        // (bit 0x0200) gives false, and that result is cached.
        if (!hasId() || !hasUserName() || !hasElo() || !hasFinalizadas() || !hasGanadas() ||
                !hasPerdidas() || !hasEmpatadas() || !hasPosicionRanking() || !hasTotalUsuarios() ||
                !hasAbandonos() || !hasSolitarioPartidas() || !hasPorcentajeSolitario() ||
                !hasPorcentajeSolitarioDecimal() || !hasPosicionSolitario()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * AbstractParser.parseFrom also checks isInitialized, so a reply that lacks any of the
     * fourteen fields throws InvalidProtocolBufferException.
     */
    public static UserStats parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (UserStats) PARSER.parseFrom(data);
    }

    public static UserStatsBuilder newBuilder() {
        return UserStatsBuilder.create();
    }

    public UserStatsBuilder newBuilderForType() {
        return newBuilder();
    }

    public static UserStatsBuilder newBuilder(UserStats prototype) {
        // Copies the prototype through mergeFrom, so only fields with their presence bit set reach
        // the new builder.
        return newBuilder().mergeFrom(prototype);
    }

    public UserStatsBuilder toBuilder() {
        return newBuilder(this);
    }

    protected UserStatsBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new UserStatsBuilder(parent);
    }

    /**
     * Builder of UserStats for newBuilder() and toBuilder(): mergeFrom() collects the fields and
     * buildPartial() hands them to a new UserStats.
     */
    public static final class UserStatsBuilder extends GeneratedMessage.Builder<UserStatsBuilder> {
        /**
         * Mirrors the message's fields and presence mask; the defaults match initFields.
         */
        private int bitField0;
        private int id;
        private Object userName = "";
        private int elo;
        private int finalizadas;
        private int ganadas;
        private int perdidas;
        private int empatadas;
        private int posicionRanking;
        private int totalUsuarios;
        private int abandonos;
        private int solitarioPartidas;
        private int porcentajeSolitario;
        private int porcentajeSolitarioDecimal;
        private int posicionSolitario;

        private UserStatsBuilder() {
        }

        UserStatsBuilder(GeneratedMessage.BuilderParent parent) {
            super(parent);
        }

        static UserStatsBuilder create() {
            return new UserStatsBuilder();
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return TablasDescriptor.jugadorAccessor.ensureFieldAccessorsInitialized(
                    UserStats.class, UserStatsBuilder.class);
        }

        @Override
        public UserStats getDefaultInstanceForType() {
            return UserStats.defaultInstance();
        }

        @Override
        public UserStats build() {
            UserStats result = buildPartial();
            // Rejects a result with any required field missing; buildPartial alone would return
            // it.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public UserStats buildPartial() {
            UserStats result = new UserStats(this);
            // Copying the mask keeps has* on the result in step with what the builder had set.
            result.bitField0 = bitField0;
            result.id = id;
            // The Object is shared: an immutable String or ByteString, so both instances can hold
            // it.
            result.userName = userName;
            result.elo = elo;
            result.finalizadas = finalizadas;
            result.ganadas = ganadas;
            result.perdidas = perdidas;
            result.empatadas = empatadas;
            result.posicionRanking = posicionRanking;
            result.totalUsuarios = totalUsuarios;
            result.abandonos = abandonos;
            result.solitarioPartidas = solitarioPartidas;
            result.porcentajeSolitario = porcentajeSolitario;
            result.porcentajeSolitarioDecimal = porcentajeSolitarioDecimal;
            result.posicionSolitario = posicionSolitario;
            onBuilt();
            return result;
        }

        public UserStatsBuilder mergeFrom(UserStats other) {
            // Identity check: merging the shared default instance is a no-op.
            if (other == UserStats.defaultInstance()) {
                return this;
            }
            // ORing keeps bits that are already set. A field this builder holds survives unless
            // the other message also has it set; in that case the other message's value overwrites
            // it.
            bitField0 |= other.bitField0;
            if (other.hasId()) id = other.id;
            if (other.hasUserName()) userName = other.userName;
            if (other.hasElo()) elo = other.elo;
            if (other.hasFinalizadas()) finalizadas = other.finalizadas;
            if (other.hasGanadas()) ganadas = other.ganadas;
            if (other.hasPerdidas()) perdidas = other.perdidas;
            if (other.hasEmpatadas()) empatadas = other.empatadas;
            if (other.hasPosicionRanking()) posicionRanking = other.posicionRanking;
            if (other.hasTotalUsuarios()) totalUsuarios = other.totalUsuarios;
            if (other.hasAbandonos()) abandonos = other.abandonos;
            if (other.hasSolitarioPartidas()) solitarioPartidas = other.solitarioPartidas;
            if (other.hasPorcentajeSolitario()) porcentajeSolitario = other.porcentajeSolitario;
            if (other.hasPorcentajeSolitarioDecimal()) porcentajeSolitarioDecimal = other.porcentajeSolitarioDecimal;
            if (other.hasPosicionSolitario()) posicionSolitario = other.posicionSolitario;
            // Unknown fields from both sides are combined instead of replaced.
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }
    }

    /**
     * Parser behind PARSER: it reads one UserStats through the parsing constructor.
     */
    static final class UserStatsParser extends AbstractParser<UserStats> {
        @Override
        public UserStats parsePartialFrom(com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Parse failures come back as InvalidProtocolBufferException carrying the partial
            // message.
            return new UserStats(input, extensionRegistry);
        }
    }
}
