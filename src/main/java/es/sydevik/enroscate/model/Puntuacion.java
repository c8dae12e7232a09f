/*
 * Immutable protobuf message carrying two int values, turno and valor, plus a builder and a
 * parser. PuntuacionParser runs the stream constructor, which reads tags 8 and 16 into the fields
 * and marks each one in bitField0. PuntuacionBuilder.mergeFrom gathers present values from other
 * messages, and buildPartial copies them with their bits into a new instance. isInitialized caches
 * whether both bits are set, and build() throws when they are not. Reflection uses
 * TablasDescriptor.puntuacionAccessor, which DescriptorAssigner fills.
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
 * Message with two int fields, turno and valor. Both must be present for isInitialized() to return true.
 */
public final class Puntuacion extends GeneratedMessage
        implements PuntuacionOrBuilder {



        /**
         * Shared empty instance with bitField0 0. It fails isInitialized(), and mergeFrom skips it
         * by identity.
         */
        private static final Puntuacion defaultInstance;
        public static Parser PARSER = new PuntuacionParser();
        // default instance
        static {
        // initFields sets turno and valor to 0, so the default instance reads 0 and 0 with no
        // presence bits set.
        defaultInstance =new  Puntuacion(true);
            defaultInstance.initFields();
        }

        private Puntuacion(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        private Puntuacion(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static  Puntuacion defaultInstance() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }
        /**
         * Loops until tag 0, or until an end-group tag makes parseUnknownField return false. A
         * field seen twice keeps its last value: valor 4 followed by 9 leaves 9.
         */
        private Puntuacion(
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
                            // Placed before the numbered cases, but Java matches labels by value,
                            // so tags 8 and 16 still reach their own cases.
                            default:
                                if (!parseUnknownField(input, unknownFields,
                                        extensionRegistry, tag)) {
                                    done = true;
                                }
                                break;
                            // Tag 8 is (1 << 3) | 0, which is field 1 as a varint. It is stored in
                            // turno, with bit 0x1.
                            case 8: {
                                bitField0 |= 0x00000001;
                                this.turno = input.readInt32();
                                break;
                            }
                            // Tag 16 is (2 << 3) | 0, which is field 2 as a varint. It is stored
                            // in valor, with bit 0x2. Field 2 sent with another wire type, such as
                            // tag 18, goes to unknownFields instead.
                            case 16: {
                                bitField0 |= 0x00000002;
                                this.valor = input.readInt32();
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partly read instance to the exception so callers can
                        // inspect it.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                    }
                }
            } finally {
                // Runs on failure too, so an unfinished message still holds the unknown fields
                // seen so far.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // puntuacionAccessor is message index 2 in DescriptorAssigner, with names Puntuacion
            // and Turno bound by position. The builder reuses it.
            return TablasDescriptor.puntuacionAccessor.ensureFieldAccessorsInitialized(
                            Puntuacion.class, PuntuacionBuilder.class);
        }
        @Override
        public Parser getParserForType() {
            return PARSER;
        }

        /**
         * Bit 0x1 marks turno and bit 0x2 marks valor. A 0 with its bit set is present; a 0 with
         * its bit clear is absent.
         */
        int bitField0;
        int turno;
        public boolean hasTurno() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }
        public int getTurno() {
            return turno;
        }

        int valor;
        public boolean hasValor() {
            return ((bitField0 & 0x00000002) == 0x00000002);
        }
        public int getValor() {
            return valor;
        }

        private void initFields() {
            turno = 0;
            valor = 0;
        }
        /**
         * Cache for isInitialized(): -1 means not computed yet, 0 means false and 1 means true.
         */
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // turno is checked before valor. A message with only valor set fails the first check
            // and caches 0.
            if (!hasTurno()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasValor()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public static PuntuacionBuilder newBuilder() {
            return PuntuacionBuilder.create();
        }
        public PuntuacionBuilder newBuilderForType() {
            return newBuilder();
        }
        public static PuntuacionBuilder newBuilder(Puntuacion prototype) {
            // Copies only present fields, so a prototype holding turno alone gives a builder with
            // bitField0 0x1.
            return newBuilder().mergeFrom(prototype);
        }
        public PuntuacionBuilder toBuilder() {
            return newBuilder(this);
        }
        protected PuntuacionBuilder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            PuntuacionBuilder builder = new PuntuacionBuilder(parent);
            return builder;
        }
        public Puntuacion getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Builder of Puntuacion for newBuilder() and toBuilder(): mergeFrom() collects the fields and
         * buildPartial() hands them to a new Puntuacion.
         */
        public static final class PuntuacionBuilder extends GeneratedMessage.Builder<PuntuacionBuilder> {
            private int bitField0;
            private int turno;
            private int valor;

            private PuntuacionBuilder() {
            }

            PuntuacionBuilder(GeneratedMessage.BuilderParent parent) {
                super(parent);
            }

            static PuntuacionBuilder create() {
                return new PuntuacionBuilder();
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return TablasDescriptor.puntuacionAccessor.ensureFieldAccessorsInitialized(
                        Puntuacion.class, PuntuacionBuilder.class);
            }

            @Override
            public Puntuacion getDefaultInstanceForType() {
                return Puntuacion.defaultInstance();
            }

            @Override
            public Puntuacion build() {
                // A builder that merged only a message holding turno has bitField0 0x1, so build()
                // throws UninitializedMessageException, while buildPartial() returns the
                // incomplete message anyway.
                Puntuacion result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public Puntuacion buildPartial() {
                // Unknown fields come from the builder through the constructor. The values and
                // bits are copied next.
                Puntuacion result = new Puntuacion(this);
                result.bitField0 = bitField0;
                result.turno = turno;
                result.valor = valor;
                onBuilt();
                return result;
            }

            public PuntuacionBuilder mergeFrom(Puntuacion other) {
                if (other == Puntuacion.defaultInstance()) {
                    return this;
                }
                // ORs the bits and overwrites only present values. A builder with turno 1 and
                // valor 2, merged with a message holding valor 5, gives turno 1, valor 5 and
                // bitField0 0x3.
                bitField0 |= other.bitField0;
                if (other.hasTurno()) turno = other.turno;
                if (other.hasValor()) valor = other.valor;
                mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }
        }

        /**
         * Parser behind PARSER: it reads one Puntuacion through the parsing constructor.
         */
        static final class PuntuacionParser extends AbstractParser<Puntuacion> {
            @Override
            public Puntuacion parsePartialFrom(com.google.protobuf.CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                // Returns whatever was read without the isInitialized() check;
                // AbstractParser.parseFrom adds that check.
                return new Puntuacion(input, extensionRegistry);
            }
        }
}
