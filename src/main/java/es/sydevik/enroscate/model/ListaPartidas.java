/*
 * Immutable protobuf message holding a repeated list of PartidaSummary entries, plus a builder and
 * a parser. The stream constructor appends one entry for each tag-10 record it reads.
 * ListaPartidasBuilder appends entries from merged messages and copies them out in buildPartial,
 * and both routes leave the message with a list that cannot be modified. isInitialized checks the
 * entries in turn and caches the result, and build() and parseFrom(byte[]) reject lists that fail.
 * Reflection goes through TablasDescriptor.listaSolicitudesAccessor.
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
 * items is filled either by the stream constructor or by ListaPartidasBuilder.buildPartial. In
 * both cases it ends up holding an unmodifiable or empty list.
 */
public final class ListaPartidas extends GeneratedMessage
        implements ListaPartidasOrBuilder {

        private static final ListaPartidas defaultInstance;
        public static Parser PARSER = new ListaPartidasParser();
        // default instance
        static {
        // The noInit constructor leaves items null, so initFields() follows to set the empty list.
        defaultInstance = new  ListaPartidas(true);
            defaultInstance.initFields();
        }

        private ListaPartidas(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        private ListaPartidas(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static  ListaPartidas defaultInstance() {
            return defaultInstance;
        }
        public ListaPartidas getDefaultInstanceForType() {
            return defaultInstance;
        }
        private final UnknownFieldSet unknownFields;
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }
        private ListaPartidas(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            // Bit 0x1 is set once items has been replaced by a fresh ArrayList. Without it, the
            // first add would go to the immutable empty list from initFields and throw
            // UnsupportedOperationException.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            // tag 0 marks the end of the input
                            case 0:
                                done = true;
                                break;
                            default:
                                if (!parseUnknownField(input, unknownFields,
                                        extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                        // Tag 10 is (1 << 3) | 2, which is field 1, length-delimited. It is parsed
                        // as an embedded PartidaSummary with the same extension registry. Three
                        // tag-10 records give a list of three entries in stream order.
                        case 10: {
                            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                                this.items = new ArrayList<>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            this.items.add((PartidaSummary) input.readMessage(PartidaSummary.PARSER, extensionRegistry));
                            break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        // Plain I/O errors are wrapped in InvalidProtocolBufferException so that callers only handle one
                        // exception type.
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                }
            } finally {
                // The list is wrapped only if entries were read; with none, items stays the empty
                // list. The wrap also runs when parsing fails, so the unfinished message attached
                // to the exception holds a read-only list.
                if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                    items = Collections.unmodifiableList(items);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // listaSolicitudesAccessor is message index 7 in DescriptorAssigner, with the single
            // name ListaSolicitudes. The builder uses the same table.
            return TablasDescriptor.listaSolicitudesAccessor.ensureFieldAccessorsInitialized(
                            ListaPartidas.class, ListaPartidasBuilder.class);
        }
        @Override
        public Parser getParserForType() {
            return PARSER;
        }

        /**
         * Raw List of PartidaSummary. getItem casts each element back to that type.
         */
        List items;
        public List getItemsList() {
            return items;
        }
        public int getItemsCount() {
            return items.size();
        }
        /**
         * Throws IndexOutOfBoundsException for an index outside 0 to getItemsCount() - 1.
         */
        public PartidaSummary getItem(int index) {
            return (PartidaSummary) items.get(index);
        }

        private void initFields() {
            items = Collections.emptyList();
        }
        /**
         * Cache for isInitialized(): -1 means not computed yet, 0 means false and 1 means true.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // The list is valid only if every entry passes its own isInitialized() check. An empty list
            // passes.
            for (int i = 0; i < getItemsCount(); i++) {
                // Stops at the first failing entry. With three entries where the second fails, the
                // third is never checked and 0 is cached.
                if (!getItem(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Throws InvalidProtocolBufferException when data is not a well-formed ListaPartidas.
         */
        public static ListaPartidas parseFrom(byte[] data) throws InvalidProtocolBufferException {
            // PARSER.parseFrom comes from AbstractParser. After parsing, it also throws
            // InvalidProtocolBufferException when isInitialized() returns false.
            return (ListaPartidas) PARSER.parseFrom(data);
        }

        private int memoizedSerializedSize = -1;

        public static ListaPartidasBuilder newBuilder() {
            return ListaPartidasBuilder.create();
        }
        public ListaPartidasBuilder newBuilderForType() {
            return newBuilder();
        }
        public static ListaPartidasBuilder newBuilder(ListaPartidas prototype) {
            return newBuilder().mergeFrom(prototype);
        }
        public ListaPartidasBuilder toBuilder() {
            return newBuilder(this);
        }
        protected ListaPartidasBuilder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            ListaPartidasBuilder builder = new ListaPartidasBuilder(parent);
            return builder;
        }

        /**
         * Builder of ListaPartidas for newBuilder() and toBuilder(): mergeFrom() collects the fields and
         * buildPartial() hands them to a new ListaPartidas.
         */
        public static final class ListaPartidasBuilder extends GeneratedMessage.Builder<ListaPartidasBuilder> {
            /**
             * Mutable working list: mergeFrom appends to it and buildPartial copies it.
             */
            private List<PartidaSummary> items = new ArrayList<>();

            private ListaPartidasBuilder() {
            }

            ListaPartidasBuilder(GeneratedMessage.BuilderParent parent) {
                super(parent);
            }

            static ListaPartidasBuilder create() {
                return new ListaPartidasBuilder();
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return TablasDescriptor.listaSolicitudesAccessor.ensureFieldAccessorsInitialized(
                        ListaPartidas.class, ListaPartidasBuilder.class);
            }

            @Override
            public ListaPartidas getDefaultInstanceForType() {
                return ListaPartidas.defaultInstance();
            }

            @Override
            public ListaPartidas build() {
                ListaPartidas result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public ListaPartidas buildPartial() {
                ListaPartidas result = new ListaPartidas(this);
                // Copying keeps later mergeFrom calls on this builder from changing a message that
                // was already built.
                result.items = Collections.unmodifiableList(new ArrayList<>(items));
                onBuilt();
                return result;
            }

            public ListaPartidasBuilder mergeFrom(ListaPartidas other) {
                if (other == ListaPartidas.defaultInstance()) {
                    return this;
                }
                // Appends rather than replaces: a builder with 2 entries merged with a message of
                // 3 holds 5, in that order.
                items.addAll(other.items);
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }
        }

        /**
         * Parser behind PARSER: it reads one ListaPartidas through the parsing constructor.
         */
        static final class ListaPartidasParser extends AbstractParser<ListaPartidas> {
            @Override
            public ListaPartidas parsePartialFrom(com.google.protobuf.CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ListaPartidas(input, extensionRegistry);
            }
        }
    }
