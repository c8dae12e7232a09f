/*
 * Holds one solo-game summary: an id, state text, player name, points and a percentage split into
 * an integer part and a decimal part. The parsing constructor sets a presence bit in bitField0 for
 * each field it reads. The has* methods test those bits, and isInitialized demands all six.
 * Builders copy the fields and the bit mask in both directions, and mergeFrom only takes the
 * fields whose bits are set. The text fields stay as raw bytes after parsing and are decoded to
 * String the first time they are read.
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
 * Message PartidaSolitarioResumen: the summary of one solo game, with its id, state, player, points
 * and the percentage of the best total (integer and decimal part). All six fields must be present
 * for isInitialized() to return true.
 */
public final class SoloGame extends GeneratedMessage {
    /**
     * Used by SoloFinishedResult's parsing constructor to read each nested entry.
     */
    public static Parser PARSER = new SoloGameParser();
    private static final SoloGame defaultInstance;
    private final UnknownFieldSet unknownFields;
    /**
     * One presence bit per field, in field order: 0x0001 id, 0x0002 state, 0x0004 userName, 0x0008
     * points, 0x0010 percentage, 0x0020 percentDecimal.
     */
    int bitField0;
    int id;
    /**
     * Holds a ByteString right after parsing and a String after initFields; like userName, it is
     * typed Object so both forms fit.
     */
    Object state;
    Object userName;
    int points;
    int percentage;
    int percentDecimal;
    /**
     * Per-instance cache for isInitialized; the fields do not change after construction, so the
     * answer is computed only once.
     */
    private byte memoizedIsInitialized = -1;

    static {
        // Created without field setup and then given the defaults from initFields: zeros, empty
        // strings and no presence bits.
        defaultInstance = new SoloGame(true);
        defaultInstance.initFields();
    }

    private SoloGame(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private SoloGame(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static SoloGame defaultInstance() {
        return defaultInstance;
    }

    public SoloGame getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * Parsing constructor. Each known tag sets its presence bit before it stores the value.
     */
    private SoloGame(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Sets the defaults first, so any field that is absent from the input reads as 0 or the
        // empty string.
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
                        // Varint keys are the field number times 8: 8, 32, 40 and 48 are fields 1,
                        // 4, 5 and 6. String keys add wire type 2, so 18 is field 2 and 26 is
                        // field 3. When a field appears twice, the last value wins.
                        case 8: {
                            bitField0 |= 0x0001;
                            id = input.readInt32();
                            break;
                        }
                        case 18: {
                            bitField0 |= 0x0002;
                            // The bytes are stored as they arrive; decoding to text is left to the
                            // getter.
                            state = input.readBytes();
                            break;
                        }
                        case 26: {
                            bitField0 |= 0x0004;
                            userName = input.readBytes();
                            break;
                        }
                        case 32: {
                            bitField0 |= 0x0008;
                            points = input.readInt32();
                            break;
                        }
                        case 40: {
                            bitField0 |= 0x0010;
                            percentage = input.readInt32();
                            break;
                        }
                        case 48: {
                            bitField0 |= 0x0020;
                            percentDecimal = input.readInt32();
                            break;
                        }
                        default:
                            // Unknown tags are kept in unknownFields; a false result, for an
                            // end-group tag, ends the loop.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly read message goes with the exception so a caller can inspect it.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                }
            }
        } finally {
            // Runs even when parsing throws, so the message always gets a built unknown-field set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return TablasDescriptor.partidaSolitarioResumenAccessor.ensureFieldAccessorsInitialized(
                SoloGame.class, SoloGameBuilder.class);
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

    public boolean hasUserName() {
        return (bitField0 & 0x0004) == 0x0004;
    }

    /**
     * Decodes the ByteString on first use and caches the String only when the bytes are valid
     * UTF-8; invalid bytes are decoded again on every call.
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

    public boolean hasPoints() {
        return (bitField0 & 0x0008) == 0x0008;
    }

    public int getPoints() {
        return points;
    }

    public boolean hasPercentage() {
        return (bitField0 & 0x0010) == 0x0010;
    }

    public int getPercentage() {
        return percentage;
    }

    public boolean hasPercentDecimal() {
        return (bitField0 & 0x0020) == 0x0020;
    }

    public int getPercentDecimal() {
        return percentDecimal;
    }

    /**
     * The same defaults the builder's field initializers use, so a built message and a parsed one
     * agree on absent fields.
     */
    private void initFields() {
        id = 0;
        state = "";
        userName = "";
        points = 0;
        percentage = 0;
        percentDecimal = 0;
    }

    /**
     * Every field is required. The answer is cached in memoizedIsInitialized: -1 means not computed
     * yet, 0 means false and 1 means true.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // With all six bits set, bitField0 & 0x3F equals 0x3F; a reply without the state field
        // (bit 0x0002) fails here.
        if (!hasId() || !hasState() || !hasUserName() || !hasPoints() || !hasPercentage() ||
                !hasPercentDecimal()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public static SoloGameBuilder newBuilder() {
        return SoloGameBuilder.create();
    }

    public SoloGameBuilder newBuilderForType() {
        return newBuilder();
    }

    public static SoloGameBuilder newBuilder(SoloGame prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public SoloGameBuilder toBuilder() {
        return newBuilder(this);
    }

    protected SoloGameBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new SoloGameBuilder(parent);
    }

    /**
     * Builder of SoloGame for newBuilder() and toBuilder(): mergeFrom() collects the fields and
     * buildPartial() hands them to a new SoloGame.
     */
    public static final class SoloGameBuilder extends GeneratedMessage.Builder<SoloGameBuilder> {
        /**
         * Mirrors the message's fields and presence bits; the initializers match initFields.
         */
        private int bitField0;
        private int id;
        private Object state = "";
        private Object userName = "";
        private int points;
        private int percentage;
        private int percentDecimal;

        private SoloGameBuilder() {
        }

        SoloGameBuilder(GeneratedMessage.BuilderParent parent) {
            super(parent);
        }

        static SoloGameBuilder create() {
            return new SoloGameBuilder();
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return TablasDescriptor.partidaSolitarioResumenAccessor.ensureFieldAccessorsInitialized(
                    SoloGame.class, SoloGameBuilder.class);
        }

        @Override
        public SoloGame getDefaultInstanceForType() {
            return SoloGame.defaultInstance();
        }

        @Override
        public SoloGame build() {
            SoloGame result = buildPartial();
            // Rejects a result that lacks any of the six required fields; buildPartial alone would
            // return it.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public SoloGame buildPartial() {
            SoloGame result = new SoloGame(this);
            // The mask is copied along with the values, so has* on the result reports what the
            // builder had set.
            result.bitField0 = bitField0;
            result.id = id;
            // The Object is shared, not copied; it holds either an immutable String or an
            // immutable ByteString.
            result.state = state;
            result.userName = userName;
            result.points = points;
            result.percentage = percentage;
            result.percentDecimal = percentDecimal;
            onBuilt();
            return result;
        }

        public SoloGameBuilder mergeFrom(SoloGame other) {
            // Identity check: merging the shared default instance changes nothing.
            if (other == SoloGame.defaultInstance()) {
                return this;
            }
            // ORing the masks keeps the fields this builder already had; a field is overwritten
            // only where the other message has its bit set.
            bitField0 |= other.bitField0;
            if (other.hasId()) id = other.id;
            if (other.hasState()) state = other.state;
            if (other.hasUserName()) userName = other.userName;
            if (other.hasPoints()) points = other.points;
            if (other.hasPercentage()) percentage = other.percentage;
            if (other.hasPercentDecimal()) percentDecimal = other.percentDecimal;
            // Unknown fields from the other message are combined with this builder's own.
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }
    }

    /**
     * Parser behind PARSER: it reads one SoloGame through the parsing constructor.
     */
    static final class SoloGameParser extends AbstractParser<SoloGame> {
        @Override
        public SoloGame parsePartialFrom(com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Parsing errors come back as InvalidProtocolBufferException carrying the partial
            // message.
            return new SoloGame(input, extensionRegistry);
        }
    }
}
