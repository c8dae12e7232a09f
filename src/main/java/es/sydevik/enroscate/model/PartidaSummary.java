/*
 * Protocol-buffer message describing one match summary: an int id, two player names each with an
 * int rating, and a date string. A message is created either by PARSER, whose parsing constructor
 * reads wire tags one at a time, or by PartidaSummaryBuilder, whose buildPartial copies its fields
 * across. bitField0 records which of the six fields were set, the has methods test its bits, and
 * isInitialized demands all six. String fields hold either a ByteString straight from the wire or
 * a String decoded on first access.
 */
package es.sydevik.enroscate.model;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class PartidaSummary extends GeneratedMessage implements PartidaSummaryOrBuilder {
    /**
     * Shared parser returned by getParserForType; parsing through it constructs each message with
     * the private stream constructor.
     */
    public static Parser PARSER = new PartidaSummaryParser();
    /**
     * Default instance with every field at its zero or empty value and no presence bits; mergeFrom
     * treats it as a source that changes nothing.
     */
    private static final PartidaSummary DEFAULT_INSTANCE;
    /**
     * Holds fields read during parsing whose tags match no case, so they are kept. The default
     * instance holds the empty set.
     */
    private final UnknownFieldSet unknownFields;
    /**
     * Presence bits: 1 id, 2 player1, 4 eloPlayer1, 8 player2, 16 eloPlayer2, 32 date. A message
     * with every field but date set holds 31 here.
     */
    int bitField0;
    int id;
    /**
     * Holds a ByteString after parsing, and becomes a String once getPlayer1 has decoded valid
     * UTF-8. player2 and date follow the same scheme.
     */
    Object player1;
    int eloPlayer1;
    Object player2;
    int eloPlayer2;
    Object date;
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        // initFields must run here so the default instance's getters return 0 and empty strings
        // instead of null.
        DEFAULT_INSTANCE = new PartidaSummary(true);
        DEFAULT_INSTANCE.initFields();
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return newBuilderForParent(parent);
    }

    @Override
    public Message.Builder newBuilderForType() {
        return newBuilderInstance();
    }

    /**
     * Takes the unknown fields from the builder. buildPartial then copies the known fields and
     * bits in after construction.
     */
    private PartidaSummary(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * The boolean is not read; the static initializer uses this constructor to build
     * DEFAULT_INSTANCE with an empty unknown-field set.
     */
    private PartidaSummary(boolean defaultInstance) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static PartidaSummary getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public PartidaSummary getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    private PartidaSummary(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
        // Defaults are set first, so fields absent from the input keep 0 or empty values instead
        // of null.
        initFields();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                try {
                    // Each tag is (field number << 3) | wire type. So 8 is field 1 as a varint, 18
                    // is field 2 length-delimited, 24 is field 3, 34 is field 4, 40 is field 5 and
                    // 50 is field 6.
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 at the end of the input, which ends the loop.
                        case 0:
                            done = true;
                            break;
                        // Unrecognised tags are stored in unknownFields, and parseUnknownField
                        // returns false on an end-group tag, which also stops reading. Placing the
                        // default label first does not change which case matches.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // If a field number appears twice, the later value overwrites the earlier
                        // one, so the last occurrence wins.
                        case 8: {
                            this.bitField0 |= 1;
                            this.id = input.readInt32();
                            break;
                        }
                        case 18: {
                            this.bitField0 |= 2;
                            // Kept as raw bytes here; UTF-8 decoding is deferred to getPlayer1.
                            this.player1 = input.readBytes();
                            break;
                        }
                        case 24: {
                            this.bitField0 |= 4;
                            this.eloPlayer1 = input.readInt32();
                            break;
                        }
                        case 34: {
                            this.bitField0 |= 8;
                            this.player2 = input.readBytes();
                            break;
                        }
                        case 40: {
                            this.bitField0 |= 16;
                            this.eloPlayer2 = input.readInt32();
                            break;
                        }
                        case 50: {
                            this.bitField0 |= 32;
                            this.date = input.readBytes();
                            break;
                        }
                    }
                }
                catch (InvalidProtocolBufferException e) {
                    // Attaches the partly filled message to the exception so callers can see what
                    // was read before the error.
                    throw e.setUnfinishedMessage(this);
                }
                catch (IOException e) {
                    // Other I/O errors are wrapped, so this constructor throws only
                    // InvalidProtocolBufferException.
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                }
            }
        }
        finally {
            // Runs on success and on error alike, so the unknown fields gathered so far are frozen
            // into the message either way.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The reflection accessors come from TablasDescriptor and are set up on first use for this
        // class and its builder.
        return TablasDescriptor.fieldAccessors
                .ensureFieldAccessorsInitialized(
                        PartidaSummary.class,
                        PartidaSummaryBuilder.class);
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    public boolean hasId() {
        // Tests bit 1; with bitField0 = 5, both hasId and hasEloPlayer1 are true.
        return ((this.bitField0 & 1) == 1);
    }

    public int getId() {
        return id;
    }

    public boolean hasPlayer1() {
        return ((this.bitField0 & 2) == 2);
    }

    /**
     * Returns the cached String if there is one; otherwise decodes the ByteString as UTF-8.
     */
    public String getPlayer1() {
        Object ref = player1;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            // The decoded String replaces the bytes only for valid UTF-8. Invalid input keeps the
            // bytes, so each call decodes again and the stored bytes stay intact.
            if (bs.isValidUtf8()) {
                this.player1 = s;
            }
            return s;
        }
    }

    public boolean hasEloPlayer1() {
        return ((this.bitField0 & 4) == 4);
    }

    public int getEloPlayer1() {
        return eloPlayer1;
    }

    public boolean hasPlayer2() {
        return ((this.bitField0 & 8) == 8);
    }

    public String getPlayer2() {
        Object ref = player2;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.player2 = s;
            }
            return s;
        }
    }

    public boolean hasEloPlayer2() {
        return ((this.bitField0 & 16) == 16);
    }

    public int getEloPlayer2() {
        return eloPlayer2;
    }

    public boolean hasDate() {
        return ((this.bitField0 & 32) == 32);
    }

    /**
     * Zero and empty-string defaults used by both the parsing constructor and the default
     * instance.
     */
    private void initFields() {
        id = 0;
        player1 = "";
        eloPlayer1 = 0;
        player2 = "";
        eloPlayer2 = 0;
        date = "";
    }

    @Override
    public final boolean isInitialized() {
        // A cached answer skips the checks, so only the first call walks the fields.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // All six fields are required and are checked in field order; the first missing one stores
        // 0 and returns false.
        if (!hasId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasPlayer1()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasEloPlayer1()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasPlayer2()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasEloPlayer2()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasDate()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // Caches success so later calls return true at once.
        memoizedIsInitialized = 1;
        return true;
    }

    public static PartidaSummaryBuilder newBuilder() { return PartidaSummaryBuilder.create(); }
    public PartidaSummaryBuilder newBuilderInstance() {
        return newBuilder();
    }
    public static PartidaSummaryBuilder newBuilderFrom(PartidaSummary prototype) {
        // Copies the prototype's set fields into a fresh builder; toBuilder uses this to make an
        // editable copy.
        return newBuilder().mergeFrom(prototype);
    }
    public PartidaSummaryBuilder toBuilder() { return newBuilderFrom(this); }
    /**
     * Creates a builder attached to a parent builder, reached through newBuilderForType(parent)
     * when this message sits inside another builder.
     */
    protected PartidaSummaryBuilder newBuilderForParent(
            GeneratedMessage.BuilderParent parent) {
        PartidaSummaryBuilder builder = new PartidaSummaryBuilder(parent);
        return builder;
    }

    /**
     * Builder of PartidaSummary for newBuilder() and toBuilder(): mergeFrom() collects the fields and
     * buildPartial() hands them to a new PartidaSummary.
     */
    public static final class PartidaSummaryBuilder extends GeneratedMessage.Builder<PartidaSummaryBuilder> {
        /**
         * Mirrors the message's presence bits and field values until buildPartial copies them
         * across.
         */
        private int bitField0;
        private int id;
        private Object player1 = "";
        private int eloPlayer1;
        private Object player2 = "";
        private int eloPlayer2;
        private Object date = "";

        private PartidaSummaryBuilder() {
        }

        PartidaSummaryBuilder(GeneratedMessage.BuilderParent parent) {
            super(parent);
        }

        static PartidaSummaryBuilder create() {
            return new PartidaSummaryBuilder();
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return TablasDescriptor.fieldAccessors.ensureFieldAccessorsInitialized(
                    PartidaSummary.class, PartidaSummaryBuilder.class);
        }

        @Override
        public PartidaSummary getDefaultInstanceForType() {
            return PartidaSummary.getDefaultInstance();
        }

        /**
         * Unlike buildPartial, this rejects a message with any of the six fields unset by throwing
         * UninitializedMessageException.
         */
        @Override
        public PartidaSummary build() {
            PartidaSummary result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public PartidaSummary buildPartial() {
            // Copies the values and presence bits without checks, so a partial message can be
            // built. The String or ByteString references are assigned, not duplicated.
            PartidaSummary result = new PartidaSummary(this);
            result.bitField0 = bitField0;
            result.id = id;
            result.player1 = player1;
            result.eloPlayer1 = eloPlayer1;
            result.player2 = player2;
            result.eloPlayer2 = eloPlayer2;
            result.date = date;
            onBuilt();
            return result;
        }

        public PartidaSummaryBuilder mergeFrom(PartidaSummary other) {
            // Merging the default instance changes nothing, so the method returns at once.
            if (other == PartidaSummary.getDefaultInstance()) {
                return this;
            }
            // Bits are ORed, so a field set in either this builder or other stays marked as set.
            bitField0 |= other.bitField0;
            // Only fields set in other overwrite this builder. For example, if the builder holds
            // id 5 and other sets only player1, id stays 5.
            if (other.hasId()) id = other.id;
            if (other.hasPlayer1()) player1 = other.player1;
            if (other.hasEloPlayer1()) eloPlayer1 = other.eloPlayer1;
            if (other.hasPlayer2()) player2 = other.player2;
            if (other.hasEloPlayer2()) eloPlayer2 = other.eloPlayer2;
            if (other.hasDate()) date = other.date;
            // Unknown fields from other are merged as well, so they survive a toBuilder round
            // trip.
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }
    }

    /**
     * Parser behind PARSER: it reads one PartidaSummary through the parsing constructor.
     */
    static final class PartidaSummaryParser extends AbstractParser<PartidaSummary> {
        @Override
        public PartidaSummary parsePartialFrom(com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Each call reads one message from the stream. AbstractParser's parseFrom checks
            // isInitialized on the result, while parsePartialFrom returns it even when fields are
            // missing.
            return new PartidaSummary(input, extensionRegistry);
        }
    }
}
