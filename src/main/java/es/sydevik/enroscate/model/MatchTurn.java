/*
 * Holds the eight letters of one turn, decoded from the protocol buffers wire format and read by
 * Match as the entries of its turn list. Parsing goes through PARSER and the parsing constructor,
 * which records each arriving letter as a presence bit in bitField0 and keeps its raw bytes. Each
 * getLetterN() decodes those bytes as UTF-8 on first read. isInitialized() demands all eight bits,
 * and MatchTurnBuilder copies letters with mergeFrom() and hands them to a new message in
 * buildPartial(), with build() adding that check.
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
 * Message Letras: the eight letters dealt for one turn, Letra1 to Letra8 (fields 1 to 8), each a
 * one-letter string. All eight must be present for isInitialized() to return true.
 */
public final class MatchTurn extends GeneratedMessage {
    /**
     * Used by getParserForType() and by Match's parser for each embedded turn.
     */
    public static Parser PARSER = new MatchTurnParser();
    /**
     * Has no bits set, so isInitialized() is false on it and mergeFrom() skips it.
     */
    private static final MatchTurn defaultInstance;
    private final UnknownFieldSet unknownFields;
    /**
     * One bit per letter in field order: Letra1 is 0x0001, Letra2 is 0x0002, and so on up to
     * Letra8 at 0x0080.
     */
    int bitField0;
    /**
     * Either the ByteString from the wire or the String decoded from it; the getter replaces the
     * first with the second once the bytes prove valid UTF-8, and letter2 to letter8 behave the
     * same way.
     */
    Object letter1;
    Object letter2;
    Object letter3;
    Object letter4;
    Object letter5;
    Object letter6;
    Object letter7;
    Object letter8;
    private byte memoizedIsInitialized = -1;

    static {
        // The boolean constructor skips initFields(), so it runs here and the default letters are
        // empty strings rather than null.
        defaultInstance = new MatchTurn(true);
        defaultInstance.initFields();
    }

    /**
     * Takes the unknown fields from the builder; buildPartial() sets the bits and letters right
     * after this returns.
     */
    private MatchTurn(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private MatchTurn(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static MatchTurn defaultInstance() {
        return defaultInstance;
    }

    public MatchTurn getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * Parsing constructor. Each known tag sets its presence bit before it stores the value.
     */
    private MatchTurn(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Letters start as empty strings, so any letter missing from the input reads as "" with
        // its bit clear.
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                try {
                    // Each letter tag is the field number times eight plus wire type 2 for
                    // length-delimited data: 10 is field 1, 18 is field 2, and so on up to 66 for
                    // field 8; a zero tag ends the input.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            // If the same tag arrives again, its bytes overwrite the earlier ones
                            // while the bit stays set.
                            bitField0 |= 0x0001;
                            // Stored undecoded, so invalid UTF-8 does not fail the parse and shows
                            // up when getLetter1() decodes it.
                            letter1 = input.readBytes();
                            break;
                        }
                        case 18: {
                            bitField0 |= 0x0002;
                            letter2 = input.readBytes();
                            break;
                        }
                        case 26: {
                            bitField0 |= 0x0004;
                            letter3 = input.readBytes();
                            break;
                        }
                        case 34: {
                            bitField0 |= 0x0008;
                            letter4 = input.readBytes();
                            break;
                        }
                        case 42: {
                            bitField0 |= 0x0010;
                            letter5 = input.readBytes();
                            break;
                        }
                        case 50: {
                            bitField0 |= 0x0020;
                            letter6 = input.readBytes();
                            break;
                        }
                        case 58: {
                            bitField0 |= 0x0040;
                            letter7 = input.readBytes();
                            break;
                        }
                        case 66: {
                            bitField0 |= 0x0080;
                            letter8 = input.readBytes();
                            break;
                        }
                        default:
                            // Unknown tags are kept so they survive a rebuild; parseUnknownField
                            // returns false on an end-group tag, which ends this message.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly read turn travels with the exception, and the finally block still
                    // freezes its unknown fields.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // Other I/O errors become InvalidProtocolBufferException with the same message
                    // and the partial turn attached.
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                }
            }
        } finally {
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        // GeneratedMessage's reflection-based access reads fields through this table, bound to
        // both the message and its builder class.
        return TablasDescriptor.letrasAccessor.ensureFieldAccessorsInitialized(
                MatchTurn.class, MatchTurnBuilder.class);
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    public boolean hasLetter1() {
        return (bitField0 & 0x0001) == 0x0001;
    }

    /**
     * Returns the cached String if there is one; otherwise it decodes the bytes and caches the
     * result only when they are valid UTF-8, so invalid bytes are decoded anew, with replacement
     * characters, on each call. With the bit clear it returns "".
     */
    public String getLetter1() {
        Object ref = letter1;
        if (ref instanceof String) {
            return (String) ref;
        }
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            letter1 = s;
        }
        return s;
    }

    public boolean hasLetter2() {
        return (bitField0 & 0x0002) == 0x0002;
    }

    /**
     * Uses the same lazy decoding as getLetter1(), here for Letra2; getLetter3() to getLetter8()
     * follow the same steps for their own fields.
     */
    public String getLetter2() {
        Object ref = letter2;
        if (ref instanceof String) {
            return (String) ref;
        }
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            letter2 = s;
        }
        return s;
    }

    public boolean hasLetter3() {
        return (bitField0 & 0x0004) == 0x0004;
    }

    public String getLetter3() {
        Object ref = letter3;
        if (ref instanceof String) {
            return (String) ref;
        }
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            letter3 = s;
        }
        return s;
    }

    public boolean hasLetter4() {
        return (bitField0 & 0x0008) == 0x0008;
    }

    public String getLetter4() {
        Object ref = letter4;
        if (ref instanceof String) {
            return (String) ref;
        }
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            letter4 = s;
        }
        return s;
    }

    public boolean hasLetter5() {
        return (bitField0 & 0x0010) == 0x0010;
    }

    public String getLetter5() {
        Object ref = letter5;
        if (ref instanceof String) {
            return (String) ref;
        }
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            letter5 = s;
        }
        return s;
    }

    public boolean hasLetter6() {
        return (bitField0 & 0x0020) == 0x0020;
    }

    public String getLetter6() {
        Object ref = letter6;
        if (ref instanceof String) {
            return (String) ref;
        }
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            letter6 = s;
        }
        return s;
    }

    public boolean hasLetter7() {
        return (bitField0 & 0x0040) == 0x0040;
    }

    public String getLetter7() {
        Object ref = letter7;
        if (ref instanceof String) {
            return (String) ref;
        }
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            letter7 = s;
        }
        return s;
    }

    public boolean hasLetter8() {
        return (bitField0 & 0x0080) == 0x0080;
    }

    public String getLetter8() {
        Object ref = letter8;
        if (ref instanceof String) {
            return (String) ref;
        }
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            letter8 = s;
        }
        return s;
    }

    /**
     * All eight letters are set to empty strings and bitField0 is not touched, so these defaults
     * look like absent fields.
     */
    private void initFields() {
        letter1 = "";
        letter2 = "";
        letter3 = "";
        letter4 = "";
        letter5 = "";
        letter6 = "";
        letter7 = "";
        letter8 = "";
    }

    /**
     * Every field is required. The answer is cached in memoizedIsInitialized: -1 means not computed
     * yet, 0 means false and 1 means true.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // Only the bits are tested, so a letter sent as "" counts as present, while one never sent
        // fails even though its getter also returns ""; for example, receiving seven letters
        // leaves one bit clear and caches 0.
        if (!hasLetter1() || !hasLetter2() || !hasLetter3() || !hasLetter4() || !hasLetter5() ||
                !hasLetter6() || !hasLetter7() || !hasLetter8()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public static MatchTurnBuilder newBuilder() {
        return MatchTurnBuilder.create();
    }

    public MatchTurnBuilder newBuilderForType() {
        return newBuilder();
    }

    public static MatchTurnBuilder newBuilder(MatchTurn prototype) {
        // Fills an empty builder from prototype, so the builder starts with exactly its letters,
        // bits and unknown fields.
        return newBuilder().mergeFrom(prototype);
    }

    public MatchTurnBuilder toBuilder() {
        return newBuilder(this);
    }

    protected MatchTurnBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Used when this turn is edited inside a parent builder; GeneratedMessage.Builder tells
        // the parent of changes through onChanged().
        return new MatchTurnBuilder(parent);
    }

    /**
     * Builder of MatchTurn for newBuilder() and toBuilder(): mergeFrom() collects the fields and
     * buildPartial() hands them to a new MatchTurn.
     */
    public static final class MatchTurnBuilder extends GeneratedMessage.Builder<MatchTurnBuilder> {
        /**
         * Same bit layout as MatchTurn.bitField0; mergeFrom() ORs the other turn's bits in and
         * buildPartial() copies them across.
         */
        private int bitField0;
        private Object letter1 = "";
        private Object letter2 = "";
        private Object letter3 = "";
        private Object letter4 = "";
        private Object letter5 = "";
        private Object letter6 = "";
        private Object letter7 = "";
        private Object letter8 = "";

        private MatchTurnBuilder() {
        }

        MatchTurnBuilder(GeneratedMessage.BuilderParent parent) {
            super(parent);
        }

        static MatchTurnBuilder create() {
            return new MatchTurnBuilder();
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return TablasDescriptor.letrasAccessor.ensureFieldAccessorsInitialized(
                    MatchTurn.class, MatchTurnBuilder.class);
        }

        @Override
        public MatchTurn getDefaultInstanceForType() {
            return MatchTurn.defaultInstance();
        }

        @Override
        public MatchTurn build() {
            // The check comes after buildPartial(), so a turn missing any letter is reported as an
            // UninitializedMessageException instead of being returned.
            MatchTurn result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public MatchTurn buildPartial() {
            MatchTurn result = new MatchTurn(this);
            result.bitField0 = bitField0;
            // String and ByteString are both immutable, so the new turn can share these references
            // with the builder.
            result.letter1 = letter1;
            result.letter2 = letter2;
            result.letter3 = letter3;
            result.letter4 = letter4;
            result.letter5 = letter5;
            result.letter6 = letter6;
            result.letter7 = letter7;
            result.letter8 = letter8;
            onBuilt();
            return result;
        }

        public MatchTurnBuilder mergeFrom(MatchTurn other) {
            // Identity test: merging the default instance is a no-op and does not call
            // onChanged().
            if (other == MatchTurn.defaultInstance()) {
                return this;
            }
            // Letters present in the other turn overwrite this builder's letters, absent ones keep
            // their current value, and ORing keeps a bit set if either side had it; for example, a
            // builder holding Letra1 merged with a turn holding only Letra2 ends with both, bits
            // 0x0003.
            bitField0 |= other.bitField0;
            if (other.hasLetter1()) letter1 = other.letter1;
            if (other.hasLetter2()) letter2 = other.letter2;
            if (other.hasLetter3()) letter3 = other.letter3;
            if (other.hasLetter4()) letter4 = other.letter4;
            if (other.hasLetter5()) letter5 = other.letter5;
            if (other.hasLetter6()) letter6 = other.letter6;
            if (other.hasLetter7()) letter7 = other.letter7;
            if (other.hasLetter8()) letter8 = other.letter8;
            // Unknown fields are merged rather than replaced, and reach the next built turn
            // through its constructor.
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }
    }

    /**
     * Parser behind PARSER: it reads one MatchTurn through the parsing constructor.
     */
    static final class MatchTurnParser extends AbstractParser<MatchTurn> {
        @Override
        public MatchTurn parsePartialFrom(com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Required letters are not checked here; Match's parser receives the turn as read, and
            // isInitialized() judges it later.
            return new MatchTurn(input, extensionRegistry);
        }
    }
}
