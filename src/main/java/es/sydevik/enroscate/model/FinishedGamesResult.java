/*
 * Holds a decoded list of FinishedGame entries as an immutable protobuf message. parseFrom passes
 * bytes through PARSER to the parsing constructor, which reads each field 1 record with
 * FinishedGame.PARSER and keeps unrecognised fields as unknown fields. FinishedGamesResultBuilder
 * is the other way in: mergeFrom appends entries and buildPartial copies them into a new message.
 * isInitialized passes only when every entry passes its own required-field check, and it caches
 * the answer.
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
 * Message ListaPartidas: a repeated list of FinishedGame entries (field 1), the reply for the open
 * and the finished matches of a player.
 */
public final class FinishedGamesResult extends GeneratedMessage {
    /**
     * Shared by parseFrom and getParserForType; each parse makes a new message through the parsing
     * constructor.
     */
    public static Parser PARSER = new FinishedGamesResultParser();
    /**
     * The empty message made in the static block; the builder's mergeFrom compares against it by
     * identity to skip merging.
     */
    private static final FinishedGamesResult defaultInstance;
    private final UnknownFieldSet unknownFields;
    /**
     * Not null once construction finishes: the immutable empty list from initFields, or a
     * read-only list after parsing or buildPartial.
     */
    List<FinishedGame> items;
    private byte memoizedIsInitialized = -1;

    static {
        // This constructor only sets empty unknown fields, so initFields has to follow to give
        // items its empty list.
        defaultInstance = new FinishedGamesResult(true);
        defaultInstance.initFields();
    }

    private FinishedGamesResult(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Leaves items unset; buildPartial assigns it right after this constructor returns.
        this.unknownFields = builder.getUnknownFields();
    }

    private FinishedGamesResult(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static FinishedGamesResult defaultInstance() {
        return defaultInstance;
    }

    public FinishedGamesResult getDefaultInstanceForType() {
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
    private FinishedGamesResult(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        initFields();
        // Bit 0x01 records whether items has been swapped for a growable ArrayList; before that it
        // is the immutable empty list, which cannot be added to.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                try {
                    // Tag 0 means the input has ended. Field 1 carried as a length-delimited
                    // message has tag 1*8+2 = 10.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            if ((mutable_bitField0_ & 0x01) == 0) {
                                items = new ArrayList<>();
                                mutable_bitField0_ |= 0x01;
                            }
                            // Each tag-10 record is decoded as one complete FinishedGame and
                            // appended in wire order, so five records give five matches.
                            items.add((FinishedGame) input.readMessage(FinishedGame.PARSER, extensionRegistry));
                            break;
                        }
                        default:
                            // Unrecognised fields are kept for getUnknownFields; a false return
                            // ends the loop just like tag 0.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches this partly read list to the exception, so a caller can see the
                    // matches decoded before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // Other read failures are rewrapped, so callers handle only
                    // InvalidProtocolBufferException.
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                }
            }
        } finally {
            // Runs even when parsing throws, so the partial message attached to an exception also
            // holds a read-only list.
            if ((mutable_bitField0_ & 0x01) != 0) {
                items = Collections.unmodifiableList(items);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return TablasDescriptor.listaPartidasAccessor.ensureFieldAccessorsInitialized(
                FinishedGamesResult.class, FinishedGamesResultBuilder.class);
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    public List<FinishedGame> getItemsList() {
        // Read-only; empty when the input held no tag-10 record.
        return items;
    }

    private void initFields() {
        items = Collections.emptyList();
    }

    /**
     * Valid when every list entry is. The answer is cached in memoizedIsInitialized: -1 means not
     * computed yet, 0 means false and 1 means true.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // A cached 0 or 1 is returned without checking the matches again.
        if (isInitialized != -1) return isInitialized == 1;

        // One match lacking any of its ten required fields makes the whole list invalid; an empty
        // list is valid.
        for (FinishedGame item : items) {
            if (!item.isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public static FinishedGamesResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Decodes the whole array through PARSER; malformed input comes out as
        // InvalidProtocolBufferException.
        return (FinishedGamesResult) PARSER.parseFrom(data);
    }

    public static FinishedGamesResultBuilder newBuilder() {
        return FinishedGamesResultBuilder.create();
    }

    public FinishedGamesResultBuilder newBuilderForType() {
        return newBuilder();
    }

    public static FinishedGamesResultBuilder newBuilder(FinishedGamesResult prototype) {
        // Starts from an empty builder and appends the prototype's matches, so the builder begins
        // as a copy.
        return newBuilder().mergeFrom(prototype);
    }

    public FinishedGamesResultBuilder toBuilder() {
        return newBuilder(this);
    }

    protected FinishedGamesResultBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new FinishedGamesResultBuilder(parent);
    }

    /**
     * Builder of FinishedGamesResult for newBuilder() and toBuilder(): mergeFrom() collects the fields and
     * buildPartial() hands them to a new FinishedGamesResult.
     */
    public static final class FinishedGamesResultBuilder extends GeneratedMessage.Builder<FinishedGamesResultBuilder> {
        /**
         * Growable working list; buildPartial copies it, so later changes to the builder do not
         * reach messages already built.
         */
        private List<FinishedGame> items = new ArrayList<>();

        private FinishedGamesResultBuilder() {
        }

        FinishedGamesResultBuilder(GeneratedMessage.BuilderParent parent) {
            super(parent);
        }

        static FinishedGamesResultBuilder create() {
            return new FinishedGamesResultBuilder();
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return TablasDescriptor.listaPartidasAccessor.ensureFieldAccessorsInitialized(
                    FinishedGamesResult.class, FinishedGamesResultBuilder.class);
        }

        @Override
        public FinishedGamesResult getDefaultInstanceForType() {
            return FinishedGamesResult.defaultInstance();
        }

        @Override
        public FinishedGamesResult build() {
            FinishedGamesResult result = buildPartial();
            // buildPartial checks nothing; build adds the check and throws when any match is
            // incomplete.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public FinishedGamesResult buildPartial() {
            FinishedGamesResult result = new FinishedGamesResult(this);
            // Copied and then wrapped, so the message owns a read-only list separate from this
            // builder's.
            result.items = Collections.unmodifiableList(new ArrayList<>(items));
            onBuilt();
            return result;
        }

        public FinishedGamesResultBuilder mergeFrom(FinishedGamesResult other) {
            // Merging the empty default would add nothing, so it returns at once.
            if (other == FinishedGamesResult.defaultInstance()) {
                return this;
            }
            // Appends rather than replaces: merging three matches into a builder holding two
            // leaves five.
            items.addAll(other.items);
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }
    }

    /**
     * Parser behind PARSER: it reads one FinishedGamesResult through the parsing constructor.
     */
    static final class FinishedGamesResultParser extends AbstractParser<FinishedGamesResult> {
        @Override
        public FinishedGamesResult parsePartialFrom(com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // The registry is passed through to the nested FinishedGame reads.
            return new FinishedGamesResult(input, extensionRegistry);
        }
    }
}
