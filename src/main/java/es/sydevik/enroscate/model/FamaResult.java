/*
 * Holds one decoded list of UserStats entries as an immutable protobuf message. Bytes go through
 * parseFrom and PARSER to the parsing constructor, which reads field 1 records one by one and
 * keeps any other fields as unknown fields. FamaResultBuilder is the other way in: mergeFrom
 * appends entries and buildPartial copies them into a new message. Both ways end with a read-only
 * list, and isInitialized checks each entry and caches the answer.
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
 * Message ListaJugadores: a repeated list of UserStats entries (field 1), the reply for the hall of
 * fame, the friends list and the users of a league.
 */
public final class FamaResult extends GeneratedMessage {
    /**
     * Shared by parseFrom and getParserForType; each parse makes a new message through the parsing
     * constructor.
     */
    public static Parser PARSER = new FamaResultParser();
    /**
     * The empty message made in the static block; the builder's mergeFrom compares against it by
     * identity to skip merging.
     */
    private static final FamaResult defaultInstance;
    private final UnknownFieldSet unknownFields;
    /**
     * Not null once construction finishes: initFields sets the immutable empty list, and parsing
     * or buildPartial replaces it with a read-only list.
     */
    List<UserStats> users;
    private byte memoizedIsInitialized = -1;

    static {
        // This constructor only sets empty unknown fields, so initFields has to follow to give
        // users its empty list.
        defaultInstance = new FamaResult(true);
        defaultInstance.initFields();
    }

    private FamaResult(GeneratedMessage.Builder<?> builder) {
        super(builder);
        // Leaves users unset; buildPartial assigns it right after this constructor returns.
        this.unknownFields = builder.getUnknownFields();
    }

    private FamaResult(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static FamaResult defaultInstance() {
        return defaultInstance;
    }

    public FamaResult getDefaultInstanceForType() {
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
    private FamaResult(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        initFields();
        // Bit 0x01 records whether users has been swapped for a growable ArrayList; until then it
        // is the immutable empty list from initFields, which cannot be added to.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                try {
                    // Tag 0 means the input has ended. A tag packs field number and wire type as
                    // number*8+type, so field 1 carried as a length-delimited message is 1*8+2 =
                    // 10.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            if ((mutable_bitField0_ & 0x01) == 0) {
                                users = new ArrayList<>();
                                mutable_bitField0_ |= 0x01;
                            }
                            // Each occurrence of field 1 is one more entry, so three tag-10
                            // records give a list of three in wire order.
                            users.add((UserStats) input.readMessage(UserStats.PARSER, extensionRegistry));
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
                    // Attaches this partly read message to the exception, so a caller can see what
                    // was decoded before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // Other read failures are rewrapped, so callers handle only
                    // InvalidProtocolBufferException.
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                }
            }
        } finally {
            // Runs even when parsing throws, so the message attached to an exception also holds a
            // read-only list.
            if ((mutable_bitField0_ & 0x01) != 0) {
                users = Collections.unmodifiableList(users);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return TablasDescriptor.listaJugadoresAccessor.ensureFieldAccessorsInitialized(
                FamaResult.class, FamaResultBuilder.class);
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    public List<UserStats> getUsers() {
        return users;
    }

    private void initFields() {
        users = Collections.emptyList();
    }

    /**
     * Valid when every list entry is. The answer is cached in memoizedIsInitialized: -1 means not
     * computed yet, 0 means false and 1 means true.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // A cached 0 or 1 is returned without walking the list again.
        if (isInitialized != -1) return isInitialized == 1;

        // An empty list passes, so a message with no entries is valid.
        for (UserStats item : users) {
            if (!item.isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public static FamaResult parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // Decodes the whole array through PARSER; malformed input comes out as
        // InvalidProtocolBufferException.
        return (FamaResult) PARSER.parseFrom(data);
    }

    public static FamaResultBuilder newBuilder() {
        return FamaResultBuilder.create();
    }

    public FamaResultBuilder newBuilderForType() {
        return newBuilder();
    }

    public static FamaResultBuilder newBuilder(FamaResult prototype) {
        // Starts from an empty builder and appends the prototype's entries, so the builder begins
        // as a copy.
        return newBuilder().mergeFrom(prototype);
    }

    public FamaResultBuilder toBuilder() {
        return newBuilder(this);
    }

    protected FamaResultBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new FamaResultBuilder(parent);
    }

    /**
     * Builder of FamaResult for newBuilder() and toBuilder(): mergeFrom() collects the fields and
     * buildPartial() hands them to a new FamaResult.
     */
    public static final class FamaResultBuilder extends GeneratedMessage.Builder<FamaResultBuilder> {
        /**
         * Growable working list; buildPartial copies it, so later changes to the builder do not
         * reach messages already built.
         */
        private List<UserStats> users = new ArrayList<>();

        private FamaResultBuilder() {
        }

        FamaResultBuilder(GeneratedMessage.BuilderParent parent) {
            super(parent);
        }

        static FamaResultBuilder create() {
            return new FamaResultBuilder();
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return TablasDescriptor.listaJugadoresAccessor.ensureFieldAccessorsInitialized(
                    FamaResult.class, FamaResultBuilder.class);
        }

        @Override
        public FamaResult getDefaultInstanceForType() {
            return FamaResult.defaultInstance();
        }

        @Override
        public FamaResult build() {
            FamaResult result = buildPartial();
            // buildPartial checks nothing; build adds the entry check and throws when any entry is
            // incomplete.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public FamaResult buildPartial() {
            FamaResult result = new FamaResult(this);
            // Copied and then wrapped, so the message owns a read-only list separate from this
            // builder's.
            result.users = Collections.unmodifiableList(new ArrayList<>(users));
            onBuilt();
            return result;
        }

        public FamaResultBuilder mergeFrom(FamaResult other) {
            // Merging the empty default would add nothing, so it returns at once.
            if (other == FamaResult.defaultInstance()) {
                return this;
            }
            // Appends rather than replaces: merging a message with two entries into a builder
            // holding one leaves three.
            users.addAll(other.users);
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }
    }

    /**
     * Parser behind PARSER: it reads one FamaResult through the parsing constructor.
     */
    static final class FamaResultParser extends AbstractParser<FamaResult> {
        @Override
        public FamaResult parsePartialFrom(com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // The registry is passed through to the nested UserStats reads.
            return new FamaResult(input, extensionRegistry);
        }
    }
}
