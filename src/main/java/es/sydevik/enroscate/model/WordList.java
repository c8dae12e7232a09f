/*
 * Wraps a protobuf message holding a repeated list of Turno entries, read from bytes or assembled
 * by its builder. Bytes go through PARSER, whose WordListParser runs the private parsing
 * constructor; that constructor appends every field-1 entry to a fresh list and freezes it at the
 * end. Built messages come from WordListBuilder, where mergeFrom appends entries, buildPartial
 * copies them into an unmodifiable list, and build also requires every entry to be initialized. A
 * shared empty default instance is created once in the static block, and mergeFrom recognizes it
 * by identity.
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
 * Message ListaPalabras: a repeated list of Turno entries (field 1), each word with its id and
 * points, the reply for the new words of the dictionary.
 */
public final class WordList extends GeneratedMessage {
    /**
     * Shared by parseFrom and getParserForType, so both go through the same parsing constructor.
     */
    public static Parser PARSER = new WordListParser();
    /**
     * Holds an empty list; mergeFrom compares against this exact object to skip it.
     */
    private static final WordList defaultInstance;
    private final UnknownFieldSet unknownFields;
    /**
     * Package-private so that WordListBuilder.buildPartial can assign it after the builder
     * constructor, which leaves it unset.
     */
    List<Turno> words;
    /**
     * Cache for isInitialized; a byte so that -1 can mean not yet computed.
     */
    private byte memoizedIsInitialized = -1;

    static {
        defaultInstance = new WordList(true);
        // The no-init constructor sets no list, so without this call getWords on the default
        // instance would return null instead of an empty list.
        defaultInstance.initFields();
    }

    private WordList(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private WordList(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static WordList defaultInstance() {
        return defaultInstance;
    }

    public WordList getDefaultInstanceForType() {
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
    private WordList(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Sets the empty list first, so input with no field-1 entries still yields an empty list
        // rather than null.
        initFields();
        // Bit 0x01 records that words was replaced by a mutable ArrayList that must be frozen
        // later.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                try {
                    // readTag returns 0 at the end of input, which ends the loop through case 0.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2), the
                        // encoding of each embedded Turno.
                        case 10: {
                            if ((mutable_bitField0_ & 0x01) == 0) {
                                words = new ArrayList<>();
                                mutable_bitField0_ |= 0x01;
                            }
                            words.add((Turno) input.readMessage(Turno.PARSER, extensionRegistry));
                            break;
                        }
                        default:
                            // parseUnknownField keeps unrecognized fields in unknownFields and
                            // returns false on an end-group tag, which also stops the loop.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly read message so a caller can inspect what was parsed
                    // before the error.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                }
            }
        } finally {
            // Wraps only the list this constructor created; if no entry was read, words is still
            // the empty list from initFields.
            if ((mutable_bitField0_ & 0x01) != 0) {
                words = Collections.unmodifiableList(words);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return TablasDescriptor.listaPalabrasAccessor.ensureFieldAccessorsInitialized(
                WordList.class, WordListBuilder.class);
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    public List<Turno> getWords() {
        return words;
    }

    private void initFields() {
        words = Collections.emptyList();
    }

    /**
     * Valid when every list entry is. The answer is cached in memoizedIsInitialized: -1 means not
     * computed yet, 0 means false and 1 means true.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // An empty list passes this check, so the result is true and 1 is cached.
        for (Turno item : words) {
            if (!item.isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public static WordList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // The cast is needed because PARSER is declared with the raw Parser type.
        return (WordList) PARSER.parseFrom(data);
    }

    public static WordListBuilder newBuilder() {
        return WordListBuilder.create();
    }

    public WordListBuilder newBuilderForType() {
        return newBuilder();
    }

    public static WordListBuilder newBuilder(WordList prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public WordListBuilder toBuilder() {
        return newBuilder(this);
    }

    protected WordListBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new WordListBuilder(parent);
    }

    /**
     * Builder of WordList for newBuilder() and toBuilder(): mergeFrom() collects the fields and
     * buildPartial() hands them to a new WordList.
     */
    public static final class WordListBuilder extends GeneratedMessage.Builder<WordListBuilder> {
        /**
         * Mutable and owned by the builder; mergeFrom adds to it and buildPartial copies it out.
         */
        private List<Turno> words = new ArrayList<>();

        private WordListBuilder() {
        }

        WordListBuilder(GeneratedMessage.BuilderParent parent) {
            super(parent);
        }

        static WordListBuilder create() {
            return new WordListBuilder();
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return TablasDescriptor.listaPalabrasAccessor.ensureFieldAccessorsInitialized(
                    WordList.class, WordListBuilder.class);
        }

        @Override
        public WordList getDefaultInstanceForType() {
            return WordList.defaultInstance();
        }

        @Override
        public WordList build() {
            WordList result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public WordList buildPartial() {
            WordList result = new WordList(this);
            // Copies before wrapping, so entries the builder adds later do not reach a message
            // that was already built.
            result.words = Collections.unmodifiableList(new ArrayList<>(words));
            onBuilt();
            return result;
        }

        public WordListBuilder mergeFrom(WordList other) {
            if (other == WordList.defaultInstance()) {
                return this;
            }
            // Appends rather than replaces: merging a message with 3 entries into a builder
            // holding 2 leaves 5.
            words.addAll(other.words);
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }
    }

    /**
     * Parser behind PARSER: it reads one WordList through the parsing constructor.
     */
    static final class WordListParser extends AbstractParser<WordList> {
        @Override
        public WordList parsePartialFrom(com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new WordList(input, extensionRegistry);
        }
    }
}
