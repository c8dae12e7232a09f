/*
 * Holds one match decoded from the protocol buffers wire format and lets callers read it or
 * rebuild it. Bytes enter through parseFrom or PARSER, which run the parsing constructor. That
 * constructor fills the fields, records which scalars arrived in bitField0 and freezes the lists.
 * The has*() methods read those bits, the string getters decode UTF-8 on first use, and
 * isInitialized() checks that every scalar bit is set and each nested entry is complete.
 * MatchBuilder copies a message with mergeFrom() and produces a new immutable one with
 * buildPartial(), or with build(), which also demands isInitialized().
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message Partida: a two-player match as the server sends it, with its state, both players, their
 * turn counters, the letters of every turn, the words each player has found, their scores per turn,
 * their totals and their Elo. Every scalar field is required.
 */
public final class Match extends GeneratedMessage {
    /**
     * Shared by parseFrom(byte[]) and getParserForType(), so every parse goes through MatchParser
     * and the parsing constructor.
     */
    public static Parser PARSER = new MatchParser();
    /**
     * Built once in the static block with no bits set, so every has*() is false on it,
     * isInitialized() returns false, and mergeFrom() treats it as nothing to merge.
     */
    private static final Match defaultInstance;
    private final UnknownFieldSet unknownFields;
    /**
     * Presence bits for the ten scalars: 0x0001 id, 0x0002 state, 0x0004 player1, 0x0008 player2,
     * 0x0010 and 0x0020 the turn counters, 0x0040 and 0x0080 the totals, 0x0100 and 0x0200 the Elo
     * values; lists have no bit here and are simply empty when absent.
     */
    int bitField0;
    int id;
    /**
     * Holds either the raw ByteString read from the wire or the String decoded from it; getState()
     * swaps the first for the second once the bytes prove to be valid UTF-8, and player1 and
     * player2 work the same way.
     */
    Object state;
    Object player1;
    Object player2;
    int turnPlayer1;
    int turnPlayer2;
    /**
     * An immutable empty list after initFields() and an unmodifiable list after parsing or
     * building, so callers can read these lists but not change them.
     */
    List<MatchTurn> turns;
    List<Jugador> wordsPlayer1;
    List<Jugador> wordsPlayer2;
    List<Puntuacion> scoresPlayer1;
    List<Puntuacion> scoresPlayer2;
    int totalPlayer1;
    int totalPlayer2;
    int eloPlayer1;
    int eloPlayer2;
    private byte memoizedIsInitialized = -1;

    static {
        // The boolean constructor skips initFields(), so it is called here to give the default
        // instance empty strings and empty lists instead of nulls.
        defaultInstance = new Match(true);
        defaultInstance.initFields();
    }

    /**
     * Used by MatchBuilder.buildPartial(); the unknown fields are taken here, and buildPartial()
     * sets every other field right after this returns.
     */
    private Match(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private Match(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static Match defaultInstance() {
        return defaultInstance;
    }

    public Match getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * Parsing constructor. Scalar tags set their presence bit, each repeated entry is appended
     * to its list, and the lists are frozen in the finally block.
     */
    private Match(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Defaults go in first, so a field whose tag never appears keeps its default value and its
        // bit stays clear.
        initFields();
        // Local bits for the five lists, kept apart from bitField0: 0x01 turns, 0x02 wordsPlayer1,
        // 0x04 wordsPlayer2, 0x08 scoresPlayer1, 0x10 scoresPlayer2; a set bit means the field now
        // holds a fresh ArrayList that the finally block must freeze.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                try {
                    // A tag is the field number shifted left three bits plus the wire type: 8 is
                    // field 1 as a varint, 18 is field 2 as length-delimited bytes, and 58 is
                    // field 7, the turns, as an embedded message; zero means the input ended.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            // If the same scalar tag arrives twice, the later value overwrites the
                            // earlier one and the bit simply stays set.
                            bitField0 |= 0x0001;
                            id = input.readInt32();
                            break;
                        }
                        case 18: {
                            bitField0 |= 0x0002;
                            // Kept as bytes and decoded later in getState(), so invalid UTF-8 does
                            // not fail the parse.
                            state = input.readBytes();
                            break;
                        }
                        case 26: {
                            bitField0 |= 0x0004;
                            player1 = input.readBytes();
                            break;
                        }
                        case 34: {
                            bitField0 |= 0x0008;
                            player2 = input.readBytes();
                            break;
                        }
                        case 40: {
                            bitField0 |= 0x0010;
                            turnPlayer1 = input.readInt32();
                            break;
                        }
                        case 48: {
                            bitField0 |= 0x0020;
                            turnPlayer2 = input.readInt32();
                            break;
                        }
                        case 58: {
                            // initFields() left an immutable empty list here, so the first entry
                            // swaps in an ArrayList before appending; later entries with this tag
                            // are appended in wire order, duplicates included.
                            if ((mutable_bitField0_ & 0x01) == 0) {
                                turns = new ArrayList<>();
                                mutable_bitField0_ |= 0x01;
                            }
                            // The nested turn is read from the same stream by its own parser, and
                            // its completeness is judged later by isInitialized().
                            turns.add((MatchTurn) input.readMessage(MatchTurn.PARSER, extensionRegistry));
                            break;
                        }
                        case 66: {
                            if ((mutable_bitField0_ & 0x02) == 0) {
                                wordsPlayer1 = new ArrayList<>();
                                mutable_bitField0_ |= 0x02;
                            }
                            wordsPlayer1.add((Jugador) input.readMessage(Jugador.PARSER, extensionRegistry));
                            break;
                        }
                        case 74: {
                            if ((mutable_bitField0_ & 0x04) == 0) {
                                wordsPlayer2 = new ArrayList<>();
                                mutable_bitField0_ |= 0x04;
                            }
                            wordsPlayer2.add((Jugador) input.readMessage(Jugador.PARSER, extensionRegistry));
                            break;
                        }
                        case 82: {
                            if ((mutable_bitField0_ & 0x08) == 0) {
                                scoresPlayer1 = new ArrayList<>();
                                mutable_bitField0_ |= 0x08;
                            }
                            scoresPlayer1.add((Puntuacion) input.readMessage(Puntuacion.PARSER, extensionRegistry));
                            break;
                        }
                        case 90: {
                            if ((mutable_bitField0_ & 0x10) == 0) {
                                scoresPlayer2 = new ArrayList<>();
                                mutable_bitField0_ |= 0x10;
                            }
                            scoresPlayer2.add((Puntuacion) input.readMessage(Puntuacion.PARSER, extensionRegistry));
                            break;
                        }
                        // Fields 12 to 15 take bits 0x0040 to 0x0200 because list fields 7 to 11
                        // use no bitField0 bits; for example, tag 96 is field 12 (12 << 3 | 0) and
                        // sets 0x0040.
                        case 96: {
                            bitField0 |= 0x0040;
                            totalPlayer1 = input.readInt32();
                            break;
                        }
                        case 104: {
                            bitField0 |= 0x0080;
                            totalPlayer2 = input.readInt32();
                            break;
                        }
                        case 112: {
                            bitField0 |= 0x0100;
                            eloPlayer1 = input.readInt32();
                            break;
                        }
                        case 120: {
                            bitField0 |= 0x0200;
                            eloPlayer2 = input.readInt32();
                            break;
                        }
                        default:
                            // Any other tag is kept in unknownFields so it survives a rebuild;
                            // parseUnknownField returns false on an end-group tag, which ends this
                            // message.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly filled match travels with the exception, so a caller can see what
                    // was read before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // Other I/O failures are turned into InvalidProtocolBufferException with the
                    // same message and the partial match attached.
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                }
            }
        } finally {
            // Runs on success and on failure, so even an unfinished match attached to an exception
            // has unmodifiable lists; lists never replaced are still the immutable empty ones and
            // need no wrapping.
            if ((mutable_bitField0_ & 0x01) != 0) {
                turns = Collections.unmodifiableList(turns);
            }
            if ((mutable_bitField0_ & 0x02) != 0) {
                wordsPlayer1 = Collections.unmodifiableList(wordsPlayer1);
            }
            if ((mutable_bitField0_ & 0x04) != 0) {
                wordsPlayer2 = Collections.unmodifiableList(wordsPlayer2);
            }
            if ((mutable_bitField0_ & 0x08) != 0) {
                scoresPlayer1 = Collections.unmodifiableList(scoresPlayer1);
            }
            if ((mutable_bitField0_ & 0x10) != 0) {
                scoresPlayer2 = Collections.unmodifiableList(scoresPlayer2);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return TablasDescriptor.partidaAccessor.ensureFieldAccessorsInitialized(
                Match.class, MatchBuilder.class);
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    public boolean hasId() {
        return (bitField0 & 0x0001) == 0x0001;
    }

    public int getId() {
        return id;
    }

    public boolean hasState() {
        return (bitField0 & 0x0002) == 0x0002;
    }

    /**
     * Returns the cached String if there is one; otherwise it decodes the bytes and caches the
     * result only when they are valid UTF-8, so invalid bytes are decoded again, with replacement
     * characters, on every call. When unset it returns "" from initFields().
     */
    public String getState() {
        Object ref = state;
        if (ref instanceof String) {
            return (String) ref;
        }
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            state = s;
        }
        return s;
    }

    public boolean hasPlayer1() {
        return (bitField0 & 0x0004) == 0x0004;
    }

    public String getPlayer1() {
        Object ref = player1;
        if (ref instanceof String) {
            return (String) ref;
        }
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            player1 = s;
        }
        return s;
    }

    public boolean hasPlayer2() {
        return (bitField0 & 0x0008) == 0x0008;
    }

    public String getPlayer2() {
        Object ref = player2;
        if (ref instanceof String) {
            return (String) ref;
        }
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            player2 = s;
        }
        return s;
    }

    public boolean hasTurnPlayer1() {
        return (bitField0 & 0x0010) == 0x0010;
    }

    public int getTurnPlayer1() {
        return turnPlayer1;
    }

    public boolean hasTurnPlayer2() {
        return (bitField0 & 0x0020) == 0x0020;
    }

    public int getTurnPlayer2() {
        return turnPlayer2;
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 to getTurnCount() - 1, as List.get does; if no
     * turns were parsed, the count is 0.
     */
    public MatchTurn getTurn(int index) {
        return turns.get(index);
    }

    public int getTurnCount() {
        return turns.size();
    }

    /**
     * Hands out the stored unmodifiable list itself, so adding to it throws
     * UnsupportedOperationException.
     */
    public List<Jugador> getWordsPlayer1List() {
        return wordsPlayer1;
    }

    public List<Jugador> getWordsPlayer2List() {
        return wordsPlayer2;
    }

    public List<Puntuacion> getScoresPlayer1List() {
        return scoresPlayer1;
    }

    public List<Puntuacion> getScoresPlayer2List() {
        return scoresPlayer2;
    }

    public boolean hasTotalPlayer1() {
        return (bitField0 & 0x0040) == 0x0040;
    }

    public int getTotalPlayer1() {
        return totalPlayer1;
    }

    public boolean hasTotalPlayer2() {
        return (bitField0 & 0x0080) == 0x0080;
    }

    public int getTotalPlayer2() {
        return totalPlayer2;
    }

    public boolean hasEloPlayer1() {
        return (bitField0 & 0x0100) == 0x0100;
    }

    public int getEloPlayer1() {
        return eloPlayer1;
    }

    public boolean hasEloPlayer2() {
        return (bitField0 & 0x0200) == 0x0200;
    }

    public int getEloPlayer2() {
        return eloPlayer2;
    }

    /**
     * Numbers start at zero, text at the empty string, and lists as immutable empty lists; the
     * bits are left alone, so these defaults read the same as absent fields.
     */
    private void initFields() {
        id = 0;
        state = "";
        player1 = "";
        player2 = "";
        turnPlayer1 = 0;
        turnPlayer2 = 0;
        turns = Collections.emptyList();
        wordsPlayer1 = Collections.emptyList();
        wordsPlayer2 = Collections.emptyList();
        scoresPlayer1 = Collections.emptyList();
        scoresPlayer2 = Collections.emptyList();
        totalPlayer1 = 0;
        totalPlayer2 = 0;
        eloPlayer1 = 0;
        eloPlayer2 = 0;
    }

    /**
     * Every field is required, and so is every field of each list entry. The answer is cached in
     * memoizedIsInitialized: -1 means not computed yet, 0 means false and 1 means true.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // Every one of the ten scalar bits must be set: a field sent as 0 or "" passes, while one
        // never sent fails even though its getter returns the same default.
        if (!hasId() || !hasState() || !hasPlayer1() || !hasPlayer2() || !hasTurnPlayer1() ||
                !hasTurnPlayer2() || !hasTotalPlayer1() || !hasTotalPlayer2() || !hasEloPlayer1() ||
                !hasEloPlayer2()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // Next, each list entry must pass its own isInitialized(), and an empty list passes; the
        // first failing entry stops the scan and stores 0.
        for (MatchTurn item : turns) {
            if (!item.isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        for (Jugador item : wordsPlayer1) {
            if (!item.isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        for (Jugador item : wordsPlayer2) {
            if (!item.isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        for (Puntuacion item : scoresPlayer1) {
            if (!item.isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        for (Puntuacion item : scoresPlayer2) {
            if (!item.isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public static Match parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // AbstractParser.parseFrom throws InvalidProtocolBufferException when isInitialized() is
        // false, so a match missing any required field is not returned.
        return (Match) PARSER.parseFrom(data);
    }

    public static MatchBuilder newBuilder() {
        return MatchBuilder.create();
    }

    public MatchBuilder newBuilderForType() {
        return newBuilder();
    }

    public static MatchBuilder newBuilder(Match prototype) {
        // The fresh builder's lists start empty, so the copy holds exactly the prototype's
        // entries.
        return newBuilder().mergeFrom(prototype);
    }

    public MatchBuilder toBuilder() {
        return newBuilder(this);
    }

    protected MatchBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new MatchBuilder(parent);
    }

    /**
     * Builder of Match for newBuilder() and toBuilder(): mergeFrom() collects the fields and
     * buildPartial() hands them to a new Match.
     */
    public static final class MatchBuilder extends GeneratedMessage.Builder<MatchBuilder> {
        /**
         * Same bit layout as Match.bitField0; mergeFrom() ORs bits in and buildPartial() copies
         * them unchanged.
         */
        private int bitField0;
        private int id;
        private Object state = "";
        private Object player1 = "";
        private Object player2 = "";
        private int turnPlayer1;
        private int turnPlayer2;
        /**
         * Mutable while building; buildPartial() copies them, so later merges into this builder do
         * not alter a Match already built.
         */
        private List<MatchTurn> turns = new ArrayList<>();
        private List<Jugador> wordsPlayer1 = new ArrayList<>();
        private List<Jugador> wordsPlayer2 = new ArrayList<>();
        private List<Puntuacion> scoresPlayer1 = new ArrayList<>();
        private List<Puntuacion> scoresPlayer2 = new ArrayList<>();
        private int totalPlayer1;
        private int totalPlayer2;
        private int eloPlayer1;
        private int eloPlayer2;

        private MatchBuilder() {
        }

        MatchBuilder(GeneratedMessage.BuilderParent parent) {
            super(parent);
        }

        static MatchBuilder create() {
            return new MatchBuilder();
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return TablasDescriptor.partidaAccessor.ensureFieldAccessorsInitialized(
                    Match.class, MatchBuilder.class);
        }

        @Override
        public Match getDefaultInstanceForType() {
            return Match.defaultInstance();
        }

        @Override
        public Match build() {
            // buildPartial() runs before the required-field check, so a failure is reported as an
            // UninitializedMessageException built from the incomplete match.
            Match result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public Match buildPartial() {
            Match result = new Match(this);
            result.bitField0 = bitField0;
            result.id = id;
            // String and ByteString are both immutable, so the result can share these references
            // with the builder.
            result.state = state;
            result.player1 = player1;
            result.player2 = player2;
            result.turnPlayer1 = turnPlayer1;
            result.turnPlayer2 = turnPlayer2;
            result.turns = Collections.unmodifiableList(new ArrayList<>(turns));
            result.wordsPlayer1 = Collections.unmodifiableList(new ArrayList<>(wordsPlayer1));
            result.wordsPlayer2 = Collections.unmodifiableList(new ArrayList<>(wordsPlayer2));
            result.scoresPlayer1 = Collections.unmodifiableList(new ArrayList<>(scoresPlayer1));
            result.scoresPlayer2 = Collections.unmodifiableList(new ArrayList<>(scoresPlayer2));
            result.totalPlayer1 = totalPlayer1;
            result.totalPlayer2 = totalPlayer2;
            result.eloPlayer1 = eloPlayer1;
            result.eloPlayer2 = eloPlayer2;
            onBuilt();
            return result;
        }

        public MatchBuilder mergeFrom(Match other) {
            // Compared by identity, so merging the default instance changes nothing and skips
            // onChanged().
            if (other == Match.defaultInstance()) {
                return this;
            }
            // Bits are ORed, so a field present on either side stays present, and a scalar is
            // taken from other only where other has it set; for example, a builder holding id 5
            // that is merged with a match lacking id keeps 5 and its bit.
            bitField0 |= other.bitField0;
            if (other.hasId()) id = other.id;
            if (other.hasState()) state = other.state;
            if (other.hasPlayer1()) player1 = other.player1;
            if (other.hasPlayer2()) player2 = other.player2;
            if (other.hasTurnPlayer1()) turnPlayer1 = other.turnPlayer1;
            if (other.hasTurnPlayer2()) turnPlayer2 = other.turnPlayer2;
            // Repeated fields append rather than replace: merging a match with two turns into a
            // builder that holds three leaves five, duplicates included.
            turns.addAll(other.turns);
            wordsPlayer1.addAll(other.wordsPlayer1);
            wordsPlayer2.addAll(other.wordsPlayer2);
            scoresPlayer1.addAll(other.scoresPlayer1);
            scoresPlayer2.addAll(other.scoresPlayer2);
            if (other.hasTotalPlayer1()) totalPlayer1 = other.totalPlayer1;
            if (other.hasTotalPlayer2()) totalPlayer2 = other.totalPlayer2;
            if (other.hasEloPlayer1()) eloPlayer1 = other.eloPlayer1;
            if (other.hasEloPlayer2()) eloPlayer2 = other.eloPlayer2;
            // Unknown fields are merged into the builder's set and reach the next built match
            // through the constructor.
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }
    }

    /**
     * Parser behind PARSER: it reads one Match through the parsing constructor.
     */
    static final class MatchParser extends AbstractParser<Match> {
        @Override
        public Match parsePartialFrom(com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Required fields are not checked here; AbstractParser's parseFrom methods do that
            // after this returns.
            return new Match(input, extensionRegistry);
        }
    }
}
