/*
 * Immutable protobuf message with an int id, a text palabra and an int puntuacion, plus a builder
 * and a parser. TurnoParser runs the stream constructor, which reads tags 8, 18 and 24 and records
 * presence in bitField0. TurnoBuilder gathers fields through mergeFrom, and buildPartial copies
 * the values and bits into a new Turno. palabra arrives as a ByteString, and getPalabra swaps in
 * the decoded String when the bytes are valid UTF-8. isInitialized caches whether all three bits
 * are set, and reflection goes through TablasDescriptor.palabraAccessor.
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
 * Message with three fields, id, palabra and puntuacion. All three must be present for isInitialized() to
 * return true.
 */
public final class Turno extends GeneratedMessage
        implements TurnoOrBuilder {

        /**
         * Shared empty instance with bitField0 0, so it fails isInitialized(). mergeFrom skips it
         * by identity.
         */
        private static final Turno defaultInstance;
        public static Parser PARSER = new TurnoParser();

        // default instance
        static {
            // The noInit constructor leaves palabra null, so initFields() follows to store "".
            defaultInstance = new  Turno(true);
            defaultInstance.initFields();
        }

        /**
         * Only the unknown fields are taken here. buildPartial then copies the values and bits.
         */
        private Turno(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        private Turno(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static  Turno defaultInstance() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }
        /**
         * Reads until tag 0, or until an end-group tag makes parseUnknownField return false. A
         * field repeated in the stream keeps its last value: puntuacion 10 followed by 20 ends as
         * 20.
         */
        private Turno(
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
                            // The default label comes first, but Java matches case labels by
                            // value, so 8, 18 and 24 still reach their own cases. Other tags land
                            // in unknownFields.
                            default:
                                if (!parseUnknownField(input, unknownFields,
                                        extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            // Tag 8 is field 1 with wire type 0 (1 << 3 | 0), a varint that is
                            // read into id.
                            case 8: {
                                bitField0 |= 0x00000001;
                                this.id = input.readInt32();
                                break;
                            }
                            // Tag 18 is field 2 with wire type 2, length-delimited. palabra holds
                            // the raw value until getPalabra() first converts it.
                            case 18: {
                                bitField0 |= 0x00000002;
                                this.palabra = input.readBytes();
                                break;
                            }
                            // Tag 24 is (3 << 3) | 0, which is field 3 as a varint. It is stored
                            // in puntuacion, with bit 0x4. A negative int32 arrives as a ten-byte
                            // varint, and readInt32 keeps its low 32 bits.
                            case 24: {
                                bitField0 |= 0x00000004;
                                this.puntuacion = input.readInt32();
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // setUnfinishedMessage attaches this partly read Turno to the exception.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                }
            } finally {
                // Runs on failure too, so the unfinished message keeps the unknown fields read
                // before the error.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // palabraAccessor is message index 11 in DescriptorAssigner, with names IdPalabra,
            // Palabra and Puntuacion bound by position. TurnoBuilder uses the same table.
            return TablasDescriptor.palabraAccessor.ensureFieldAccessorsInitialized(
                            Turno.class, TurnoBuilder.class);
        }
        @Override
        public Parser getParserForType() {
            return PARSER;
        }
        /**
         * Bit 0x1 marks id, 0x2 palabra and 0x4 puntuacion. A value of 0 read from the stream
         * still sets its bit and counts as present.
         */
        int bitField0;
        int id;
        public boolean hasId() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }
        public int getId() {
            return id;
        }

        /**
         * Holds either a String or a ByteString. getPalabra() swaps in the String form lazily.
         */
        Object palabra;
        public boolean hasPalabra() {
            return ((bitField0 & 0x00000002) == 0x00000002);
        }
        /**
         * Example of the decode step: bytes C3 B1 become ñ and replace the ByteString. A lone FF
         * becomes the replacement character and is decoded again on each call.
         */
        public String getPalabra() {
            // The field is read once into a local, so a concurrent swap by another getPalabra() call
            // cannot change the value between the check and the cast.
            java.lang.Object ref = palabra;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                // The decoded String is cached back only when bs.isValidUtf8() holds; otherwise each call
                // decodes the value again.
                if (bs.isValidUtf8()) {
                    palabra = s;
                }
                return s;
            }
        }

        int puntuacion;
        public boolean hasPuntuacion() {
            return ((bitField0 & 0x00000004) == 0x00000004);
        }
        public int getPuntuacion() {
            return puntuacion;
        }

        /**
         * Defaults are 0, "" and 0. The has* bits stay clear, so a default instance fails isInitialized().
         */
        private void initFields() {
            id = 0;
            palabra = "";
            puntuacion = 0;
        }
        /**
         * Cache for isInitialized(): -1 means not computed yet, 0 means false and 1 means true.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // Stops at the first missing field. A Turno with palabra and puntuacion but no id
            // caches 0 after hasId() fails.
            if (!hasId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasPalabra()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasPuntuacion()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        private int memoizedSerializedSize = -1;
        public static TurnoBuilder newBuilder() {
            return TurnoBuilder.create();
        }
        public TurnoBuilder newBuilderForType() {
            return newBuilder();
        }
        public static TurnoBuilder newBuilder(Turno prototype) {
            // mergeFrom copies only the prototype's present fields, so toBuilder() reproduces this
            // message's bits, values and unknown fields.
            return newBuilder().mergeFrom(prototype);
        }
        public TurnoBuilder toBuilder() {
            return newBuilder(this);
        }
        protected TurnoBuilder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            // Nested builder that reports its changes to the given parent through onChanged().
            TurnoBuilder builder = new TurnoBuilder(parent);
            return builder;
        }
        public Turno getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Builder of Turno for newBuilder() and toBuilder(): mergeFrom() collects the fields and
         * buildPartial() hands them to a new Turno.
         */
        public static final class TurnoBuilder extends GeneratedMessage.Builder<TurnoBuilder> {
            /**
             * Same bit layout as Turno.bitField0. buildPartial copies it unchanged.
             */
            private int bitField0;
            private int id;
            private Object palabra = "";
            private int puntuacion;

            private TurnoBuilder() {
            }

            TurnoBuilder(GeneratedMessage.BuilderParent parent) {
                super(parent);
            }

            static TurnoBuilder create() {
                return new TurnoBuilder();
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return TablasDescriptor.palabraAccessor.ensureFieldAccessorsInitialized(
                        Turno.class, TurnoBuilder.class);
            }

            @Override
            public Turno getDefaultInstanceForType() {
                return Turno.defaultInstance();
            }

            @Override
            public Turno build() {
                Turno result = buildPartial();
                // A builder holding id and palabra but no puntuacion has bitField0 0x3, so build()
                // throws UninitializedMessageException.
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Turno buildPartial() {
                // palabra is passed on as the same immutable String or ByteString reference, so
                // the builder and the built message share it.
                Turno result = new Turno(this);
                result.bitField0 = bitField0;
                result.id = id;
                result.palabra = palabra;
                result.puntuacion = puntuacion;
                onBuilt();
                return result;
            }

            public TurnoBuilder mergeFrom(Turno other) {
                if (other == Turno.defaultInstance()) {
                    return this;
                }
                // Bits are ORed, and values are replaced only where other has them. A builder with
                // id 1 merged with a message holding puntuacion 7 ends with bitField0 0x5, id 1
                // and puntuacion 7.
                bitField0 |= other.bitField0;
                if (other.hasId()) id = other.id;
                if (other.hasPalabra()) palabra = other.palabra;
                if (other.hasPuntuacion()) puntuacion = other.puntuacion;
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }
        }

        /**
         * Parser behind PARSER: it reads one Turno through the parsing constructor.
         */
        static final class TurnoParser extends AbstractParser<Turno> {
            @Override
            public Turno parsePartialFrom(com.google.protobuf.CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                // Returns the parsed Turno without checking isInitialized().
                // AbstractParser.parseFrom performs that check, while partial parsing does not.
                return new Turno(input, extensionRegistry);
            }
        }
    }
