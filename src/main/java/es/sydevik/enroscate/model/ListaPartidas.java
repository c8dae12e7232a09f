package es.sydevik.enroscate.model;

import com.google.b.dp;
import com.google.b.dt;
import com.google.b.dv;
import com.google.b.dx;
import com.google.b.eb;
import com.google.b.em;
import com.google.b.et;
import com.google.b.eu;
import com.google.b.ew;
import com.google.b.ez;
import com.google.b.fz;
import com.google.b.gb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Message holding a repeated list of PartidaSummary entries. Instances are immutable once built;
 * change them through a builder from toBuilder().
 */
public final class ListaPartidas extends dt
        implements ListaPartidasOrBuilder {

        /**
         * Shared empty instance, built once in the static block below and returned by both
         * defaultInstance() and getDefaultInstanceForType().
         */
        private static final ListaPartidas defaultInstance;
        public static ez PARSER = new ListaPartidasParser();
        // default instance
        static {
        // The boolean constructor skips parsing, so initFields() must run next to give items a
        // non-null empty list.
        defaultInstance = new  ListaPartidas(true);
            defaultInstance.initFields();
        }

        // overrides of the library methods, delegating to the typed variants
        @Override
        protected eu b(dx parent) {
            return newBuilderForType(parent);
        }
        @Override
        public eu t() {
            return toBuilder();
        }
        @Override
        public eu u() {
            return newBuilderForType();
        }
        @Override
        public ew v() {
            return toBuilder();
        }
        @Override
        public et w() {
            return getDefaultInstanceForType();
        }

        /**
         * The unknown fields come from the builder so that data the schema does not know survives
         * a round trip.
         */
        private ListaPartidas(dv builder) {
            super(builder);
            this.unknownFields = builder.e();
        }
        private ListaPartidas(boolean noInit) {
            this.unknownFields = fz.c();
        }

        public static  ListaPartidas defaultInstance() {
            return defaultInstance;
        }
        public ListaPartidas getDefaultInstanceForType() {
            return defaultInstance;
        }
        private final fz unknownFields;
        @Override
        public final fz e() {
            return unknownFields;
        }
        /**
         * Parsing constructor. It reads tags until tag 0 or until an unknown field cannot be
         * handled, then freezes the list in the finally block.
         */
        private ListaPartidas(
                com.google.b.i input,
                dp extensionRegistry)
                throws em {
            initFields();
            // Bit 0x1 records that this parse already replaced the shared empty list with its own
            // ArrayList.
            int mutable_bitField0_ = 0;
            gb unknownFields =
                    fz.b();
            try {
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.a();
                        switch (tag) {
                            // tag 0 marks the end of the input
                            case 0:
                                done = true;
                                break;
                            default:
                                if (!a(input, unknownFields,
                                        extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited
                        // embedded PartidaSummary. Each occurrence appends one entry.
                        case 10: {
                            // The list is allocated only on the first entry, so an input with no
                            // entries keeps the shared Collections.emptyList().
                            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                                this.items = new ArrayList<>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            this.items.add((PartidaSummary) input.a(PartidaSummary.PARSER, extensionRegistry));
                            break;
                        }
                    }
                } catch (em e) {
                        // Attaches this partly built message to the exception, so the caller can
                        // see what was read before the failure.
                        throw e.a(this);
                    } catch (IOException e) {
                        // Plain I/O errors are wrapped in em so that callers only handle one
                        // exception type.
                        throw new em(e.getMessage()).a(this);
                    }
                }
            } finally {
                // Runs even when parsing fails, so a partly read list is still made unmodifiable
                // before anyone can see it.
                if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                    items = Collections.unmodifiableList(items);
                }
                this.unknownFields = unknownFields.b();
                E();
            }
        }
        @Override
        protected eb
        f() {
            return TablasDescriptor.listaSolicitudesAccessor.a(
                            ListaPartidas.class, ListaPartidasBuilder.class);
        }
        @Override
        public ez b_() {
            return PARSER;
        }

        List items;
        /**
         * Returns the unmodifiable list; it is never null, because initFields() sets an empty list
         * first.
         */
        public List getItemsList() {
            return items;
        }
        public int getItemsCount() {
            return items.size();
        }
        /**
         * Throws IndexOutOfBoundsException when index is outside 0 to getItemsCount() - 1.
         */
        public PartidaSummary getItem(int index) {
            return (PartidaSummary) items.get(index);
        }

        private void initFields() {
            items = Collections.emptyList();
        }
        /**
         * Cache for a(): -1 means not computed yet, 0 means false and 1 means true.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean a() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // The list is valid only if every entry passes its own a() check. An empty list
            // passes.
            for (int i = 0; i < getItemsCount(); i++) {
                if (!getItem(i).a()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Throws em when data is not a well-formed ListaPartidas.
         */
        public static ListaPartidas parseFrom(byte[] data) throws em {
            return (ListaPartidas) PARSER.b(data);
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
                dx parent) {
            ListaPartidasBuilder builder = new ListaPartidasBuilder(parent);
            return builder;
        }

    }
