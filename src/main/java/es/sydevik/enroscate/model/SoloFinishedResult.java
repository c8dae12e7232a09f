/*
 * Holds the list of solo-game summaries that the server sends as protobuf bytes. parseFrom passes
 * the bytes to PARSER, which runs the parsing constructor; that constructor reads each field-1
 * entry through SoloGame.PARSER and then freezes the list. Builders work the other way: mergeFrom
 * appends entries and buildPartial copies them into a new instance. isInitialized asks every entry
 * in turn, so a single SoloGame with a missing required field makes the whole list invalid. The
 * accessor table is read from TablasDescriptor, so that class must have finished its static setup
 * first.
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
 * Message ListaPartidasSolitario: a repeated list of SoloGame entries (field 1), the reply for the
 * finished solo games of a player and for the best solo games.
 */
public final class SoloFinishedResult extends GeneratedMessage {
    /**
     * Shared by parseFrom and getParserForType, so both parse paths go through the same parsing
     * constructor.
     */
    public static Parser PARSER = new SoloFinishedResultParser();
    /**
     * Set once in the static block and compared by identity in mergeFrom, where merging it is a
     * no-op.
     */
    private static final SoloFinishedResult defaultInstance;
    private final UnknownFieldSet unknownFields;
    /**
     * Package-private so buildPartial can assign it after construction. Once construction or
     * buildPartial finishes, it holds an unmodifiable list: the empty list, the frozen parsed list
     * or a copy of the builder's list.
     */
    List<SoloGame> items;
    private byte memoizedIsInitialized = -1;

    static {
        // The noInit constructor skips field setup, so initFields must follow; without it the
        // default's items would be null and isInitialized would fail on it.
        defaultInstance = new SoloFinishedResult(true);
        defaultInstance.initFields();
    }

    private SoloFinishedResult(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private SoloFinishedResult(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static SoloFinishedResult defaultInstance() {
        return defaultInstance;
    }

    public SoloFinishedResult getDefaultInstanceForType() {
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
    private SoloFinishedResult(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Runs first so that a message with no field-1 entries keeps the empty list rather than
        // null.
        initFields();
        // Bit 0x01 records that items was replaced by a growable ArrayList; the empty list from
        // initFields cannot take add().
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                try {
                    int tag = input.readTag();
                    switch (tag) {
                        // readTag returns 0 at the end of the input, which ends the loop.
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 shifted left by 3, ORed with wire type 2
                        // (length-delimited). Each occurrence adds one SoloGame, so three such
                        // records give a list of three, in wire order.
                        case 10: {
                            if ((mutable_bitField0_ & 0x01) == 0) {
                                items = new ArrayList<>();
                                mutable_bitField0_ |= 0x01;
                            }
                            // readMessage limits the nested parse to the entry's length prefix, so
                            // one entry cannot read into the next.
                            items.add((SoloGame) input.readMessage(SoloGame.PARSER, extensionRegistry));
                            break;
                        }
                        default:
                            // Tags this message does not know are kept in unknownFields; a false
                            // result (an end-group tag) stops the loop.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly read message travels with the exception, so a caller can still
                    // inspect what was parsed.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                }
            }
        } finally {
            // The finally block also runs on failure, so even a partial message ends up with a
            // frozen list and built unknown fields.
            if ((mutable_bitField0_ & 0x01) != 0) {
                items = Collections.unmodifiableList(items);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return TablasDescriptor.listaPartidasSolitarioAccessor.ensureFieldAccessorsInitialized(
                SoloFinishedResult.class, SoloFinishedResultBuilder.class);
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    public List<SoloGame> getItemsList() {
        // The list is unmodifiable, so callers that need to edit it must copy it or go through a
        // builder.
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
        if (isInitialized != -1) return isInitialized == 1;

        // An empty list passes, so a reply with no games is valid.
        for (SoloGame item : items) {
            if (!item.isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * AbstractParser.parseFrom also checks isInitialized and throws InvalidProtocolBufferException
     * when an entry lacks a required field.
     */
    public static SoloFinishedResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (SoloFinishedResult) PARSER.parseFrom(data);
    }

    public static SoloFinishedResultBuilder newBuilder() {
        return SoloFinishedResultBuilder.create();
    }

    public SoloFinishedResultBuilder newBuilderForType() {
        return newBuilder();
    }

    public static SoloFinishedResultBuilder newBuilder(SoloFinishedResult prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public SoloFinishedResultBuilder toBuilder() {
        return newBuilder(this);
    }

    protected SoloFinishedResultBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new SoloFinishedResultBuilder(parent);
    }

    /**
     * Builder of SoloFinishedResult for newBuilder() and toBuilder(): mergeFrom() collects the fields and
     * buildPartial() hands them to a new SoloFinishedResult.
     */
    public static final class SoloFinishedResultBuilder extends GeneratedMessage.Builder<SoloFinishedResultBuilder> {
        /**
         * A growable list that collects entries across calls to mergeFrom.
         */
        private List<SoloGame> items = new ArrayList<>();

        private SoloFinishedResultBuilder() {
        }

        SoloFinishedResultBuilder(GeneratedMessage.BuilderParent parent) {
            super(parent);
        }

        static SoloFinishedResultBuilder create() {
            return new SoloFinishedResultBuilder();
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return TablasDescriptor.listaPartidasSolitarioAccessor.ensureFieldAccessorsInitialized(
                    SoloFinishedResult.class, SoloFinishedResultBuilder.class);
        }

        @Override
        public SoloFinishedResult getDefaultInstanceForType() {
            return SoloFinishedResult.defaultInstance();
        }

        @Override
        public SoloFinishedResult build() {
            SoloFinishedResult result = buildPartial();
            // Only build enforces the required fields; buildPartial returns the message even when
            // an entry is incomplete.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public SoloFinishedResult buildPartial() {
            SoloFinishedResult result = new SoloFinishedResult(this);
            // Copying here means that later merges on the same builder do not change a message
            // that is already built.
            result.items = Collections.unmodifiableList(new ArrayList<>(items));
            onBuilt();
            return result;
        }

        public SoloFinishedResultBuilder mergeFrom(SoloFinishedResult other) {
            if (other == SoloFinishedResult.defaultInstance()) {
                return this;
            }
            // Entries are appended, never replaced: merging a two-entry message twice leaves four
            // entries.
            items.addAll(other.items);
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }
    }

    /**
     * Parser behind PARSER: it reads one SoloFinishedResult through the parsing constructor.
     */
    static final class SoloFinishedResultParser extends AbstractParser<SoloFinishedResult> {
        @Override
        public SoloFinishedResult parsePartialFrom(com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new SoloFinishedResult(input, extensionRegistry);
        }
    }
}
