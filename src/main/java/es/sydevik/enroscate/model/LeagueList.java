/*
 * Reads and builds a player's list of leagues as a protobuf message with one repeated field. Bytes
 * go through parseFrom, PARSER and the parsing constructor, which appends each field-1 entry.
 * Builders append entries through mergeFrom, and buildPartial copies them into a new instance.
 * isInitialized() depends on each LigaEntry, so a single entry missing a required field makes the
 * whole list invalid.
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
 * Message ListaLigas: a repeated list of LigaEntry entries (field 1), the private leagues of a
 * player.
 */
public final class LeagueList extends GeneratedMessage {
    /**
     * Shared parser used by parseFrom and getParserForType; its parsePartialFrom runs the parsing
     * constructor.
     */
    public static Parser PARSER = new LeagueListParser();
    /**
     * Empty list made in the static block; mergeFrom compares against it by identity and skips it.
     */
    private static final LeagueList defaultInstance;
    private final UnknownFieldSet unknownFields;
    /**
     * The immutable empty list by default; a filled list is wrapped as unmodifiable after parsing
     * or building. There is no presence bit, so an empty list stands for absent.
     */
    List<LigaEntry> leagues;
    private byte memoizedIsInitialized = -1;

    static {
        defaultInstance = new LeagueList(true);
        // The no-init constructor skips initFields, so the default instance gets its empty list
        // here.
        defaultInstance.initFields();
    }

    private LeagueList(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private LeagueList(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static LeagueList defaultInstance() {
        return defaultInstance;
    }

    public LeagueList getDefaultInstanceForType() {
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
    private LeagueList(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        initFields();
        // Bit 0x01 records that leagues has been swapped for a fresh ArrayList.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                try {
                    // Tag 10 is field 1 with wire type 2, length-delimited (1*8+2); readTag
                    // returns 0 at the end of input.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            // The first entry replaces the immutable empty list from initFields,
                            // because adding to that list would throw
                            // UnsupportedOperationException; later entries append in wire order.
                            if ((mutable_bitField0_ & 0x01) == 0) {
                                leagues = new ArrayList<>();
                                mutable_bitField0_ |= 0x01;
                            }
                            leagues.add((LigaEntry) input.readMessage(LigaEntry.PARSER, extensionRegistry));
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
                    // Attaches the partly read list to the exception so the caller can see the
                    // entries read before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    // Any other I/O error becomes an InvalidProtocolBufferException that carries
                    // the same partial message.
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                }
            }
        } finally {
            // Runs even when parsing throws; the list is wrapped only if it was created, otherwise
            // it stays the empty list.
            if ((mutable_bitField0_ & 0x01) != 0) {
                leagues = Collections.unmodifiableList(leagues);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return TablasDescriptor.listaLigasAccessor.ensureFieldAccessorsInitialized(
                LeagueList.class, LeagueListBuilder.class);
    }

    @Override
    public Parser getParserForType() {
        return PARSER;
    }

    public List<LigaEntry> getLeagues() {
        // In parsed and built messages the returned list is unmodifiable; if no entry was read or
        // merged, it is the empty list from initFields.
        return leagues;
    }

    private void initFields() {
        leagues = Collections.emptyList();
    }

    /**
     * Valid when every list entry is. The answer is cached in memoizedIsInitialized: -1 means not
     * computed yet, 0 means false and 1 means true.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // Later calls return the stored answer without checking the entries again.
        if (isInitialized != -1) return isInitialized == 1;

        // An empty list passes, so a list with no leagues, the default instance included, is
        // valid.
        for (LigaEntry item : leagues) {
            if (!item.isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public static LeagueList parseFrom(byte[] data) throws InvalidProtocolBufferException {
        // AbstractParser.parseFrom checks isInitialized() after parsing and throws
        // InvalidProtocolBufferException when any entry lacks a required field.
        return (LeagueList) PARSER.parseFrom(data);
    }

    public static LeagueListBuilder newBuilder() {
        return LeagueListBuilder.create();
    }

    public LeagueListBuilder newBuilderForType() {
        return newBuilder();
    }

    public static LeagueListBuilder newBuilder(LeagueList prototype) {
        // Copies the prototype's entries and unknown fields into a fresh builder.
        return newBuilder().mergeFrom(prototype);
    }

    public LeagueListBuilder toBuilder() {
        return newBuilder(this);
    }

    protected LeagueListBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new LeagueListBuilder(parent);
    }

    /**
     * Builder of LeagueList for newBuilder() and toBuilder(): mergeFrom() collects the fields and
     * buildPartial() hands them to a new LeagueList.
     */
    public static final class LeagueListBuilder extends GeneratedMessage.Builder<LeagueListBuilder> {
        /**
         * Mutable list that mergeFrom appends to and buildPartial copies.
         */
        private List<LigaEntry> leagues = new ArrayList<>();

        private LeagueListBuilder() {
        }

        LeagueListBuilder(GeneratedMessage.BuilderParent parent) {
            super(parent);
        }

        static LeagueListBuilder create() {
            return new LeagueListBuilder();
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return TablasDescriptor.listaLigasAccessor.ensureFieldAccessorsInitialized(
                    LeagueList.class, LeagueListBuilder.class);
        }

        @Override
        public LeagueList getDefaultInstanceForType() {
            return LeagueList.defaultInstance();
        }

        @Override
        public LeagueList build() {
            LeagueList result = buildPartial();
            // Throws when any entry lacks one of its four required fields.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public LeagueList buildPartial() {
            LeagueList result = new LeagueList(this);
            // The list is copied before it is wrapped, so entries added to the builder later do
            // not reach the returned message.
            result.leagues = Collections.unmodifiableList(new ArrayList<>(leagues));
            onBuilt();
            return result;
        }

        public LeagueListBuilder mergeFrom(LeagueList other) {
            if (other == LeagueList.defaultInstance()) {
                return this;
            }
            // Entries are appended and duplicates are kept: merging a list of 2 into a builder
            // holding 3 gives 5.
            leagues.addAll(other.leagues);
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }
    }

    /**
     * Parser behind PARSER: it reads one LeagueList through the parsing constructor.
     */
    static final class LeagueListParser extends AbstractParser<LeagueList> {
        @Override
        public LeagueList parsePartialFrom(com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Parses without the entry check; AbstractParser's parseFrom adds that check
            // afterwards.
            return new LeagueList(input, extensionRegistry);
        }
    }
}
