/*
 * Holds one solo game record as a protobuf message and converts it between bytes, builder and
 * immutable message. Bytes come in through parseFrom, which passes them to GameInfoParser and so
 * to the parsing constructor. Builders gather fields through mergeFrom, and buildPartial copies
 * them into a new instance. Each scalar field's presence is one bit in bitField0, which
 * isInitialized() reads along with every nested entry before build() or parseFrom accepts a
 * message. After parsing or building, the three lists are unmodifiable, so callers cannot change a
 * message's lists through its getters.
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
 * Message PartidaSolitario: a solo game with the letters of its turn, the words the player found,
 * the best words the computer found (element i of MejorResultado is the solution for cell i + 1),
 * the player's points, the best total and the player's percentage of it. Every scalar field is
 * required.
 */
public final class GameInfo extends GeneratedMessage {
    /**
     * Shared parser used by parseFrom and getParserForType; its parsePartialFrom runs the parsing
     * constructor.
     */
    public static Parser PARSER = new GameInfoParser();
    /**
     * Empty instance made in the static block; mergeFrom compares against it by identity and skips
     * the merge when it is passed in.
     */
    private static final GameInfo defaultInstance;
    /**
     * Fields whose tags the parsing constructor does not handle; they are kept so that
     * mergeUnknownFields can carry them into a builder.
     */
    private final UnknownFieldSet unknownFields;
    /**
     * Presence bits: 0x01 id, 0x02 state, 0x04 player, 0x08 points, 0x10 maxScore, 0x20 percent,
     * 0x40 percentDecimal. The three lists have no bit, and an empty list stands for absent.
     */
    int bitField0;
    int id;
    /**
     * Holds either a String (the "" from initFields) or the ByteString read by the parsing
     * constructor; player works the same way.
     */
    Object state;
    Object player;
    /**
     * Stays the immutable empty list from initFields until parsing or buildPartial puts a filled
     * list in its place; words and computerWords work the same way.
     */
    List<MatchTurn> turns;
    List<Jugador> words;
    List<Jugador> computerWords;
    int points;
    int maxScore;
    int percent;
    int percentDecimal;
    private byte memoizedIsInitialized = -1;

    static {
        // The no-init constructor skips initFields, so the default instance gets its empty values
        // here.
        defaultInstance = new GameInfo(true);
        defaultInstance.initFields();
    }

    /**
     * Used by buildPartial: only the builder's unknown fields are taken here, and buildPartial
     * sets the field values afterwards.
     */
    private GameInfo(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Only for the default instance; field values stay at Java defaults until initFields runs.
     */
    private GameInfo(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static GameInfo defaultInstance() {
        return defaultInstance;
    }

    public GameInfo getDefaultInstanceForType() {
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
    private GameInfo(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // initFields runs first so that fields whose tag never appears hold defaults rather than
        // null; the lists start as immutable empty lists, which is why the list cases below
        // replace them before adding.
        initFields();
        // Local bits recording which lists have been replaced by a fresh ArrayList: 0x01 turns,
        // 0x02 words, 0x04 computerWords. They are kept apart from bitField0 because the lists
        // have no presence bit.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                try {
                    // Each tag is the field number times 8 plus the wire type: 8 is field 1 as a
                    // varint, 18 is field 2 length-delimited (2*8+2), and 80 is field 10 as a
                    // varint. readTag returns 0 at the end of input.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            bitField0 |= 0x0001;
                            id = input.readInt32();
                            break;
                        }
                        case 18: {
                            bitField0 |= 0x0002;
                            // Stored as the raw ByteString, with no UTF-8 check at this point.
                            state = input.readBytes();
                            break;
                        }
                        case 26: {
                            bitField0 |= 0x0004;
                            player = input.readBytes();
                            break;
                        }
                        case 34: {
                            // The first field-4 entry swaps the immutable empty list for an
                            // ArrayList, because adding to the list from initFields would throw
                            // UnsupportedOperationException. Later entries reuse it, so three
                            // field-4 entries give a list of three in wire order.
                            if ((mutable_bitField0_ & 0x01) == 0) {
                                turns = new ArrayList<>();
                                mutable_bitField0_ |= 0x01;
                            }
                            turns.add((MatchTurn) input.readMessage(MatchTurn.PARSER, extensionRegistry));
                            break;
                        }
                        case 42: {
                            if ((mutable_bitField0_ & 0x02) == 0) {
                                words = new ArrayList<>();
                                mutable_bitField0_ |= 0x02;
                            }
                            words.add((Jugador) input.readMessage(Jugador.PARSER, extensionRegistry));
                            break;
                        }
                        case 50: {
                            if ((mutable_bitField0_ & 0x04) == 0) {
                                computerWords = new ArrayList<>();
                                mutable_bitField0_ |= 0x04;
                            }
                            computerWords.add((Jugador) input.readMessage(Jugador.PARSER, extensionRegistry));
                            break;
                        }
                        case 56: {
                            // If a tag appears twice, the bit is set again and the later value
                            // overwrites the earlier one.
                            bitField0 |= 0x0008;
                            points = input.readInt32();
                            break;
                        }
                        case 64: {
                            bitField0 |= 0x0010;
                            maxScore = input.readInt32();
                            break;
                        }
                        case 72: {
                            bitField0 |= 0x0020;
                            percent = input.readInt32();
                            break;
                        }
                        case 80: {
                            bitField0 |= 0x0040;
                            percentDecimal = input.readInt32();
                            break;
                        }
                        default:
                            // Tags that are not recognised go to unknownFields; a false return,
                            // which comes from an end-group tag, ends the loop.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly read message to the exception so the caller can see what
                    // was read before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // Any other I/O error becomes an InvalidProtocolBufferException that carries
                    // the same partial message.
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                }
            }
        } finally {
            // Runs even when parsing throws, so the partial message attached to the exception also
            // has frozen lists. Only lists that were actually created are wrapped; the others stay
            // the empty list from initFields.
            if ((mutable_bitField0_ & 0x01) != 0) {
                turns = Collections.unmodifiableList(turns);
            }
            if ((mutable_bitField0_ & 0x02) != 0) {
                words = Collections.unmodifiableList(words);
            }
            if ((mutable_bitField0_ & 0x04) != 0) {
                computerWords = Collections.unmodifiableList(computerWords);
            }
            // Set only after every tag has been read, and set on failure too.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        // Reflection table from TablasDescriptor, bound to this class and its builder;
        // ensureFieldAccessorsInitialized fills it on first use.
        return TablasDescriptor.partidaSolitarioAccessor.ensureFieldAccessorsInitialized(
                GameInfo.class, GameInfoBuilder.class);
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    public boolean hasId() {
        return (bitField0 & 0x0001) == 0x0001;
    }

    /**
     * Returns 0 when hasId() is false, because initFields set it to 0; call hasId() to tell an
     * absent id from a stored 0.
     */
    public int getId() {
        return id;
    }

    public boolean hasState() {
        return (bitField0 & 0x0002) == 0x0002;
    }

    public boolean hasPlayer() {
        return (bitField0 & 0x0004) == 0x0004;
    }

    /**
     * Throws IndexOutOfBoundsException when index is not between 0 and the number of turns minus
     * one.
     */
    public MatchTurn getTurn(int index) {
        return turns.get(index);
    }

    /**
     * In parsed and built messages the returned list is unmodifiable, so add or set throws
     * UnsupportedOperationException.
     */
    public List<Jugador> getWords() {
        return words;
    }

    public List<Jugador> getComputerWords() {
        return computerWords;
    }

    /**
     * Reads the same list that getComputerWords() returns, by index; an index past its end throws
     * IndexOutOfBoundsException.
     */
    public Jugador getSolution(int index) {
        return computerWords.get(index);
    }

    public boolean hasPoints() {
        return (bitField0 & 0x0008) == 0x0008;
    }

    public int getPoints() {
        return points;
    }

    public boolean hasMaxScore() {
        return (bitField0 & 0x0010) == 0x0010;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public boolean hasPercent() {
        return (bitField0 & 0x0020) == 0x0020;
    }

    public int getPercent() {
        return percent;
    }

    public boolean hasPercentDecimal() {
        return (bitField0 & 0x0040) == 0x0040;
    }

    /**
     * Defaults for fields that the input or builder leaves unset: zero for numbers, "" for the
     * text fields and immutable empty lists.
     */
    private void initFields() {
        id = 0;
        state = "";
        player = "";
        turns = Collections.emptyList();
        words = Collections.emptyList();
        computerWords = Collections.emptyList();
        points = 0;
        maxScore = 0;
        percent = 0;
        percentDecimal = 0;
    }

    /**
     * Every field is required, and so is every field of each list entry. The answer is cached in
     * memoizedIsInitialized: -1 means not computed yet, 0 means false and 1 means true.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // Later calls return the stored answer without checking any field again.
        if (isInitialized != -1) return isInitialized == 1;

        // Only presence bits are checked, not values: a stored percent of 0 passes, while an
        // absent one fails.
        if (!hasId() || !hasState() || !hasPlayer() || !hasPoints() || !hasMaxScore() ||
                !hasPercent() || !hasPercentDecimal()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // Nested entries are checked in the order turns, words, computerWords, and the first
        // invalid one fixes the cached answer at false.
        for (MatchTurn item : turns) {
            if (!item.isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        for (Jugador item : words) {
            if (!item.isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        for (Jugador item : computerWords) {
            if (!item.isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        // Empty lists pass, so a message with all seven scalars set and no list entries is valid.
        memoizedIsInitialized = 1;
        return true;
    }

    public static GameInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // AbstractParser.parseFrom parses the whole array and then throws
        // InvalidProtocolBufferException if isInitialized() is false, for example when the input
        // has no tag 80.
        return (GameInfo) PARSER.parseFrom(data);
    }

    public static GameInfoBuilder newBuilder() {
        return GameInfoBuilder.create();
    }

    public GameInfoBuilder newBuilderForType() {
        return newBuilder();
    }

    public static GameInfoBuilder newBuilder(GameInfo prototype) {
        // Copies every set field of prototype into a fresh builder; passing the default instance
        // gives an empty builder.
        return newBuilder().mergeFrom(prototype);
    }

    public GameInfoBuilder toBuilder() {
        return newBuilder(this);
    }

    protected GameInfoBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Builder tied to a parent builder, which onChanged() notifies when this builder changes.
        return new GameInfoBuilder(parent);
    }

    /**
     * Builder of GameInfo for newBuilder() and toBuilder(): mergeFrom() collects the fields and
     * buildPartial() hands them to a new GameInfo.
     */
    public static final class GameInfoBuilder extends GeneratedMessage.Builder<GameInfoBuilder> {
        /**
         * Presence bits with the same layout as GameInfo.bitField0; here only mergeFrom sets them.
         */
        private int bitField0;
        private int id;
        private Object state = "";
        private Object player = "";
        /**
         * Mutable lists that mergeFrom appends to and buildPartial copies.
         */
        private List<MatchTurn> turns = new ArrayList<>();
        private List<Jugador> words = new ArrayList<>();
        private List<Jugador> computerWords = new ArrayList<>();
        private int points;
        private int maxScore;
        private int percent;
        private int percentDecimal;

        private GameInfoBuilder() {
        }

        GameInfoBuilder(GeneratedMessage.BuilderParent parent) {
            super(parent);
        }

        static GameInfoBuilder create() {
            return new GameInfoBuilder();
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return TablasDescriptor.partidaSolitarioAccessor.ensureFieldAccessorsInitialized(
                    GameInfo.class, GameInfoBuilder.class);
        }

        @Override
        public GameInfo getDefaultInstanceForType() {
            return GameInfo.defaultInstance();
        }

        @Override
        public GameInfo build() {
            // build() is buildPartial() followed by the required-field check.
            GameInfo result = buildPartial();
            if (!result.isInitialized()) {
                // A builder merged only from messages without percentDecimal has bit 0x40 clear
                // and throws here.
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public GameInfo buildPartial() {
            GameInfo result = new GameInfo(this);
            // Presence bits are copied as they are, so a field that was never merged stays absent
            // in the result.
            result.bitField0 = bitField0;
            result.id = id;
            result.state = state;
            result.player = player;
            // Each list is copied before it is wrapped, so entries added to the builder after this
            // call do not show up in the returned message.
            result.turns = Collections.unmodifiableList(new ArrayList<>(turns));
            result.words = Collections.unmodifiableList(new ArrayList<>(words));
            result.computerWords = Collections.unmodifiableList(new ArrayList<>(computerWords));
            result.points = points;
            result.maxScore = maxScore;
            result.percent = percent;
            result.percentDecimal = percentDecimal;
            onBuilt();
            return result;
        }

        public GameInfoBuilder mergeFrom(GameInfo other) {
            // The default instance has no bits and empty lists, so merging it would change
            // nothing.
            if (other == GameInfo.defaultInstance()) {
                return this;
            }
            // Presence bits are ORed in, so a bit set on either side stays set.
            bitField0 |= other.bitField0;
            // A scalar set in other overwrites the builder's value, and an unset one leaves it
            // alone: with a builder id of 5 and other having no id, id stays 5.
            if (other.hasId()) id = other.id;
            if (other.hasState()) state = other.state;
            if (other.hasPlayer()) player = other.player;
            // Lists are appended to rather than replaced: merging 2 turns into a builder that
            // holds 3 gives 5.
            turns.addAll(other.turns);
            words.addAll(other.words);
            computerWords.addAll(other.computerWords);
            if (other.hasPoints()) points = other.points;
            if (other.hasMaxScore()) maxScore = other.maxScore;
            if (other.hasPercent()) percent = other.percent;
            if (other.hasPercentDecimal()) percentDecimal = other.percentDecimal;
            mergeUnknownFields(other.getUnknownFields());
            // Notifies the parent builder, if there is one, of the change.
            onChanged();
            return this;
        }
    }

    /**
     * Parser behind PARSER: it reads one GameInfo through the parsing constructor.
     */
    static final class GameInfoParser extends AbstractParser<GameInfo> {
        @Override
        public GameInfo parsePartialFrom(com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Parses without the required-field check; AbstractParser's parseFrom adds that check
            // afterwards.
            return new GameInfo(input, extensionRegistry);
        }
    }
}
