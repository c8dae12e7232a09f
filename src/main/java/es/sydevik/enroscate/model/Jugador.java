/*
 * Immutable protobuf message with an int id, a text palabra and an int turno, plus a builder and a
 * parser. JugadorParser runs the stream constructor, which reads tagged values and records each
 * field's presence in bitField0. JugadorBuilder.mergeFrom gathers present fields from other
 * messages, and buildPartial copies values and bits into a new Jugador. isInitialized caches its
 * answer in memoizedIsInitialized, and build() and AbstractParser.parseFrom reject messages that
 * fail it. Reflection goes through TablasDescriptor.turnoAccessor, which DescriptorAssigner must
 * have filled first.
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
 * Message with three fields, id, palabra and turno. All three must be present for isInitialized() to
 * return true.
 */
public final class Jugador extends GeneratedMessage
        implements JugadorOrBuilder {


        /**
         * Shared empty instance with bitField0 0, so it fails isInitialized(). mergeFrom
         * recognises it by identity.
         */
        private static final Jugador defaultInstance;
        public static Parser PARSER = new JugadorParser();
        // default instance
        static {
            // The noInit constructor leaves palabra null, so initFields() runs straight after to
            // store "" instead.
            defaultInstance = new  Jugador(true);
            defaultInstance.initFields();
        }

        /**
         * Only the unknown fields are taken here. buildPartial copies the field values and bits in
         * afterwards.
         */
        private Jugador(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        private Jugador(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static  Jugador defaultInstance() {
            return defaultInstance;
        }
        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }
        /**
         * Reads until tag 0, or until parseUnknownField returns false, which happens on an
         * end-group tag. A repeated field number overwrites the earlier value: id sent as 3 and
         * then 7 ends as 7.
         */
        private Jugador(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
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
                            // The default label sits before the numbered cases, but Java matches
                            // labels by value rather than position, so tags 8, 18 and 24 still
                            // reach their own cases. Other tags are kept in unknownFields.
                            default:
                                if (!parseUnknownField(input, unknownFields,
                                        extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            // Tag 8 is (1 << 3) | 0, which is field 1 as a varint. It is stored in
                            // id, and bit 0x1 marks it present.
                            case 8: {
                                bitField0 |= 0x00000001;
                                this.id = input.readInt32();
                                break;
                            }
                            // Tag 18 is field 2 with wire type 2, length-delimited. The value is
                            // kept raw until getPalabra() converts it.
                            case 18: {
                                bitField0 |= 0x00000002;
                                this.palabra = input.readBytes();
                                break;
                            }
                            // Tag 24 is field 3 with wire type 0, a varint that is read into turno.
                            case 24: {
                                bitField0 |= 0x00000004;
                                this.turno = input.readInt32();
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // setUnfinishedMessage attaches this partly read instance to the
                        // exception, so a caller can see what was parsed before the failure.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                }
            } finally {
                // Runs on both success and failure, so even an unfinished message carries the
                // unknown fields read so far.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return TablasDescriptor.turnoAccessor.ensureFieldAccessorsInitialized(
                            Jugador.class, JugadorBuilder.class);
        }
        /**
         * Presence bits are 0x1 for id, 0x2 for palabra and 0x4 for turno. A value equal to its
         * default still counts as present when its bit is set, for example id 0 read from the
         * stream.
         */
        int bitField0;
        @Override
        public Parser getParserForType() {
            return PARSER;
        }
        int id;
        public boolean hasId() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }
        public int getId() {
            return id;
        }

        /**
         * Holds either a String or a ByteString. getPalabra() replaces it with the String form
         * when allowed.
         */
        Object palabra;
        public boolean hasPalabra() {
            return ((bitField0 & 0x00000002) == 0x00000002);
        }
        /**
         * Example of the decode step: the bytes C3 B1 decode to ñ and are cached. A lone FF
         * decodes to the replacement character and is decoded again on the next call.
         */
        public String getPalabra() {
            java.lang.Object ref = palabra;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                // The decoded String is cached only when bs.isValidUtf8() holds; otherwise the value is
                // decoded on every call.
                if (bs.isValidUtf8()) {
                    palabra = s;
                }
                return s;
            }
        }

        int turno;
        public boolean hasTurno() {
            return ((bitField0 & 0x00000004) == 0x00000004);
        }
        public int getTurno() {
            return turno;
        }

        /**
         * Defaults are 0, "" and 0. The presence bits stay clear, so a default instance fails isInitialized().
         */
        private void initFields() {
            id = 0;
            palabra = "";
            turno = 0;
        }
        /**
         * Cache for isInitialized(): -1 means not computed yet, 0 means false and 1 means true.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // The checks stop at the first missing field. With only palabra and turno set, hasId()
            // fails and 0 is cached.
            if (!hasId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasPalabra()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasTurno()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }
        private int memoizedSerializedSize = -1;
        public static JugadorBuilder newBuilder() {
            return JugadorBuilder.create();
        }
        public JugadorBuilder newBuilderForType() {
            return newBuilder();
        }
        public static JugadorBuilder newBuilder(Jugador prototype) {
            // mergeFrom copies only the fields whose bit is set in the prototype, so toBuilder()
            // carries over this message's present fields and its unknown fields.
            return newBuilder().mergeFrom(prototype);
        }
        public JugadorBuilder toBuilder() {
            return newBuilder(this);
        }
        protected JugadorBuilder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            // This builder is tied to a parent builder, which it notifies of changes through
            // onChanged().
            JugadorBuilder builder = new JugadorBuilder(parent);
            return builder;
        }
        public Jugador getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Builder of Jugador for newBuilder() and toBuilder(): mergeFrom() collects the fields and
         * buildPartial() hands them to a new Jugador.
         */
        public static final class JugadorBuilder extends GeneratedMessage.Builder<JugadorBuilder> {
            /**
             * Uses the same bit layout as Jugador.bitField0. buildPartial copies it unchanged, so
             * presence carries over to the built message.
             */
            private int bitField0;
            private int id;
            private Object palabra = "";
            private int turno;

            private JugadorBuilder() {
            }

            JugadorBuilder(GeneratedMessage.BuilderParent parent) {
                super(parent);
            }

            static JugadorBuilder create() {
                return new JugadorBuilder();
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return TablasDescriptor.turnoAccessor.ensureFieldAccessorsInitialized(
                        Jugador.class, JugadorBuilder.class);
            }

            @Override
            public Jugador getDefaultInstanceForType() {
                return Jugador.defaultInstance();
            }

            @Override
            public Jugador build() {
                Jugador result = buildPartial();
                // A builder from newBuilder() with nothing merged has bitField0 0, so build()
                // throws UninitializedMessageException, while buildPartial() would return the
                // incomplete message.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Jugador buildPartial() {
                // palabra is passed on as the same String or ByteString reference. Both types are
                // immutable, so the builder and the message can share it.
                Jugador result = new Jugador(this);
                result.bitField0 = bitField0;
                result.id = id;
                result.palabra = palabra;
                result.turno = turno;
                onBuilt();
                return result;
            }

            public JugadorBuilder mergeFrom(Jugador other) {
                if (other == Jugador.defaultInstance()) {
                    return this;
                }
                // Bits are ORed, and values are replaced only where other has them. A builder
                // holding id 5, merged with a message holding just turno 3, ends with bitField0
                // 0x5, id 5 and turno 3.
                bitField0 |= other.bitField0;
                if (other.hasId()) id = other.id;
                if (other.hasPalabra()) palabra = other.palabra;
                if (other.hasTurno()) turno = other.turno;
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }
        }

        /**
         * Parser behind PARSER: it reads one Jugador through the parsing constructor.
         */
        static final class JugadorParser extends AbstractParser<Jugador> {
            @Override
            public Jugador parsePartialFrom(com.google.protobuf.CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                // No isInitialized() check happens here. AbstractParser.parseFrom adds it, while
                // partial parsing can return a Jugador with fields missing.
                return new Jugador(input, extensionRegistry);
            }
        }
    }
