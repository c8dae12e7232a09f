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

/**
 * Message with two int fields, turno and valor. Both must be present for a() to return true.
 */
public final class Puntuacion extends dt
        implements PuntuacionOrBuilder {



        private static final Puntuacion defaultInstance;
        public static ez PARSER = new PuntuacionParser();
        // default instance
        static {
        defaultInstance =new  Puntuacion(true);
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

        private Puntuacion(dv builder) {
            super(builder);
            this.unknownFields = builder.e();
        }
        private Puntuacion(boolean noInit) {
            this.unknownFields = fz.c();
        }

        public static  Puntuacion defaultInstance() {
            return defaultInstance;
        }

        private final fz unknownFields;

        @Override
        public final fz e() {
            return unknownFields;
        }
        /**
         * Parsing constructor. Known tags set their presence bit and value, other tags go to
         * unknownFields, and tag 0 ends the loop.
         */
        private Puntuacion(
                com.google.b.i input,
                dp extensionRegistry)
                throws em {
            initFields();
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
                            // Tag 8 is field 1 with wire type 0, a varint that is read into turno.
                            case 8: {
                                bitField0 |= 0x00000001;
                                this.turno = input.g();
                                break;
                            }
                            // Tag 16 is field 2 with wire type 0 (2 << 3 | 0), a varint that is
                            // read into valor.
                            case 16: {
                                bitField0 |= 0x00000002;
                                this.valor = input.g();
                                break;
                            }
                        }
                    } catch (em e) {
                        // The partial message is attached to the exception for the caller.
                        throw e.a(this);
                    } catch (IOException e) {
                        throw new em(e.getMessage()).a(this);
                    }
                }
            } finally {
                // Runs on both success and failure, so unknownFields is always assigned.
                this.unknownFields = unknownFields.b();
                E();
            }
        }

        @Override
        protected eb
        f() {
            return TablasDescriptor.puntuacionAccessor.a(
                            Puntuacion.class, PuntuacionBuilder.class);
        }
        @Override
        public ez b_() {
            return PARSER;
        }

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

        /**
         * Both fields default to 0 with their presence bits clear. A stored 0 is told apart from a
         * missing value only through hasTurno() and hasValor().
         */
        private void initFields() {
            turno = 0;
            valor = 0;
        }
        /**
         * Cache for a(): -1 means not computed yet, 0 means false and 1 means true.
         */
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        @Override
        public final boolean a() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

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
            return newBuilder().mergeFrom(prototype);
        }
        public PuntuacionBuilder toBuilder() {
            return newBuilder(this);
        }
        protected PuntuacionBuilder newBuilderForType(
                dx parent) {
            PuntuacionBuilder builder = new PuntuacionBuilder(parent);
            return builder;
        }
        public Puntuacion getDefaultInstanceForType() {
            return defaultInstance;
        }
}
