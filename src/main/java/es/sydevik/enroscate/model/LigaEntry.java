/*
 * Reads and builds one league entry as a protobuf message of four scalar fields. The parsing
 * constructor sets one presence bit for each field it reads. The builder's mergeFrom copies only
 * the fields set in its argument, and buildPartial carries the values and bits over to a new
 * instance. getDescription() turns the stored bytes into a String the first time it is read.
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
 * Message Liga: one private league with its id, description, the player's position in it and its
 * number of users. All four fields must be present for isInitialized() to return true.
 */
public final class LigaEntry extends GeneratedMessage {
    /**
     * Shared parser used by getParserForType; its parsePartialFrom runs the parsing constructor.
     */
    public static Parser PARSER = new LigaEntryParser();
    /**
     * Empty entry made in the static block; it has no presence bits, so its isInitialized() is
     * false.
     */
    private static final LigaEntry defaultInstance;
    private final UnknownFieldSet unknownFields;
    /**
     * Presence bits: 0x01 id, 0x02 description, 0x04 posicionJugador, 0x08 totalUsuarios.
     */
    int bitField0;
    int id;
    /**
     * Holds a String ("" by default, or a value decoded and cached by getDescription) or the
     * ByteString read by the parsing constructor.
     */
    Object description;
    int posicionJugador;
    int totalUsuarios;
    private byte memoizedIsInitialized = -1;

    static {
        defaultInstance = new LigaEntry(true);
        // The no-init constructor skips initFields, so the default instance gets its zero and ""
        // values here.
        defaultInstance.initFields();
    }

    private LigaEntry(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private LigaEntry(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static LigaEntry defaultInstance() {
        return defaultInstance;
    }

    public LigaEntry getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * Parsing constructor. Each known tag sets its presence bit before it stores the value.
     */
    private LigaEntry(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // initFields runs first so that fields whose tag never appears hold 0 or "" instead of
        // null.
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                try {
                    // Tags: 8 is field 1 as a varint, 18 is field 2 length-delimited, 24 is field
                    // 3 as a varint, 32 is field 4 as a varint; 0 means the end of input.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            // If a tag appears twice, the bit is set again and the later value
                            // overwrites the earlier one.
                            bitField0 |= 0x0001;
                            id = input.readInt32();
                            break;
                        }
                        case 18: {
                            bitField0 |= 0x0002;
                            description = input.readBytes();
                            break;
                        }
                        case 24: {
                            bitField0 |= 0x0004;
                            posicionJugador = input.readInt32();
                            break;
                        }
                        case 32: {
                            bitField0 |= 0x0008;
                            totalUsuarios = input.readInt32();
                            break;
                        }
                        default:
                            // Other tags are kept in unknownFields; a false return, which comes
                            // from an end-group tag, ends the loop.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly read entry to the exception so the caller can see the
                    // fields read before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // Any other I/O error becomes an InvalidProtocolBufferException that carries
                    // the same partial message.
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                }
            }
        } finally {
            // Runs even when parsing throws, so the partial entry has its unknown fields too.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return TablasDescriptor.ligaAccessor.ensureFieldAccessorsInitialized(
                LigaEntry.class, LigaEntryBuilder.class);
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    public boolean hasId() {
        return (bitField0 & 0x0001) == 0x0001;
    }

    public boolean hasDescription() {
        return (bitField0 & 0x0002) == 0x0002;
    }

    public String getDescription() {
        Object ref = description;
        // A String, either the default "" or one decoded earlier, is returned at once.
        if (ref instanceof String) {
            return (String) ref;
        }
        // Otherwise the field holds the ByteString from parsing, which is decoded as UTF-8.
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        // The String replaces the bytes only when they are valid UTF-8; otherwise the bytes stay,
        // every call decodes them again, and invalid sequences come back as replacement
        // characters.
        if (bs.isValidUtf8()) {
            description = s;
        }
        return s;
    }

    public boolean hasPosicionJugador() {
        return (bitField0 & 0x0004) == 0x0004;
    }

    public boolean hasTotalUsuarios() {
        return (bitField0 & 0x0008) == 0x0008;
    }

    /**
     * Defaults for fields the input or builder leaves unset; the matching presence bits stay
     * clear.
     */
    private void initFields() {
        id = 0;
        description = "";
        posicionJugador = 0;
        totalUsuarios = 0;
    }

    /**
     * Every field is required. The answer is cached in memoizedIsInitialized: -1 means not computed
     * yet, 0 means false and 1 means true.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // Only presence bits are checked, not values: a stored posicionJugador of 0 passes, while
        // an absent one fails.
        if (!hasId() || !hasDescription() || !hasPosicionJugador() || !hasTotalUsuarios()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public static LigaEntryBuilder newBuilder() {
        return LigaEntryBuilder.create();
    }

    public LigaEntryBuilder newBuilderForType() {
        return newBuilder();
    }

    public static LigaEntryBuilder newBuilder(LigaEntry prototype) {
        // Copies every set field of prototype into a fresh builder; passing the default instance
        // gives an empty builder.
        return newBuilder().mergeFrom(prototype);
    }

    public LigaEntryBuilder toBuilder() {
        return newBuilder(this);
    }

    protected LigaEntryBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Builder tied to a parent builder, which onChanged() notifies when this builder changes.
        return new LigaEntryBuilder(parent);
    }

    /**
     * Builder of LigaEntry for newBuilder() and toBuilder(): mergeFrom() collects the fields and
     * buildPartial() hands them to a new LigaEntry.
     */
    public static final class LigaEntryBuilder extends GeneratedMessage.Builder<LigaEntryBuilder> {
        /**
         * Presence bits with the same layout as LigaEntry.bitField0; here only mergeFrom sets
         * them.
         */
        private int bitField0;
        private int id;
        /**
         * String or ByteString, taken over from the merged entry as it is, without decoding.
         */
        private Object description = "";
        private int posicionJugador;
        private int totalUsuarios;

        private LigaEntryBuilder() {
        }

        LigaEntryBuilder(GeneratedMessage.BuilderParent parent) {
            super(parent);
        }

        static LigaEntryBuilder create() {
            return new LigaEntryBuilder();
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return TablasDescriptor.ligaAccessor.ensureFieldAccessorsInitialized(
                    LigaEntry.class, LigaEntryBuilder.class);
        }

        @Override
        public LigaEntry getDefaultInstanceForType() {
            return LigaEntry.defaultInstance();
        }

        @Override
        public LigaEntry build() {
            // build() is buildPartial() followed by the check that all four bits are set.
            LigaEntry result = buildPartial();
            if (!result.isInitialized()) {
                // A builder merged only from entries without totalUsuarios has bit 0x08 clear and
                // throws here.
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public LigaEntry buildPartial() {
            LigaEntry result = new LigaEntry(this);
            // Bits and values are copied as they are, so a field that was never merged stays
            // absent in the result.
            result.bitField0 = bitField0;
            result.id = id;
            result.description = description;
            result.posicionJugador = posicionJugador;
            result.totalUsuarios = totalUsuarios;
            onBuilt();
            return result;
        }

        public LigaEntryBuilder mergeFrom(LigaEntry other) {
            // The default instance has no bits, so merging it would change nothing.
            if (other == LigaEntry.defaultInstance()) {
                return this;
            }
            // Presence bits are ORed in, so a bit set on either side stays set.
            bitField0 |= other.bitField0;
            // A field set in other overwrites the builder's value, and an unset one leaves it
            // alone: with a builder id of 4, other's id of 9 gives 9, while other with no id
            // leaves 4.
            if (other.hasId()) id = other.id;
            if (other.hasDescription()) description = other.description;
            if (other.hasPosicionJugador()) posicionJugador = other.posicionJugador;
            if (other.hasTotalUsuarios()) totalUsuarios = other.totalUsuarios;
            mergeUnknownFields(other.getUnknownFields());
            // Notifies the parent builder, if there is one, of the change.
            onChanged();
            return this;
        }
    }

    /**
     * Parser behind PARSER: it reads one LigaEntry through the parsing constructor.
     */
    static final class LigaEntryParser extends AbstractParser<LigaEntry> {
        @Override
        public LigaEntry parsePartialFrom(com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Parses without the required-field check, so an entry missing fields is still
            // returned from here.
            return new LigaEntry(input, extensionRegistry);
        }
    }
}
