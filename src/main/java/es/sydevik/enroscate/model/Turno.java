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
 * Message with three fields, turno, letra and puntuacion. All three must be present for a() to
 * return true.
 */
public final class Turno extends dt
        implements TurnoOrBuilder {

        private static final Turno defaultInstance;
        public static ez PARSER = new TurnoParser();

        // default instance
        static {
            defaultInstance = new  Turno(true);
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

        private Turno(dv builder) {
            super(builder);
            this.unknownFields = builder.e();
        }
        private Turno(boolean noInit) {
            this.unknownFields = fz.c();
        }

        public static  Turno defaultInstance() {
            return defaultInstance;
        }

        private final fz unknownFields;
        @Override
        public final fz e() {
            return unknownFields;
        }
        /**
         * Parsing constructor. Each known tag sets its presence bit in bitField0 before it stores
         * the value, so the has* methods report only fields actually read.
         */
        private Turno(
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
                            // Tag 8 is field 1 with wire type 0 (1 << 3 | 0), a varint that is
                            // read into turno.
                            case 8: {
                                bitField0 |= 0x00000001;
                                this.turno = input.g();
                                break;
                            }
                            // Tag 18 is field 2 with wire type 2, length-delimited. letra holds
                            // the raw value until getLetra() first converts it.
                            case 18: {
                                bitField0 |= 0x00000002;
                                this.letra = input.l();
                                break;
                            }
                            // Tag 24 is field 3 with wire type 0, a varint that is read into
                            // puntuacion.
                            case 24: {
                                bitField0 |= 0x00000004;
                                this.puntuacion = input.g();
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
            return TablasDescriptor.palabraAccessor.a(
                            Turno.class, TurnoBuilder.class);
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

        /**
         * Holds either a String or a com.google.b.g. getLetra() swaps in the String form lazily.
         */
        Object letra;
        public boolean hasLetra() {
            return ((bitField0 & 0x00000002) == 0x00000002);
        }
        public String getLetra() {
            // The field is read once into a local, so a concurrent swap by another getLetra() call
            // cannot change the value between the check and the cast.
            java.lang.Object ref = letra;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.b.g bs =
                        (com.google.b.g) ref;
                String s = bs.e();
                // The decoded String is cached back only when bs.f() holds; otherwise each call
                // decodes the value again.
                if (bs.f()) {
                    letra = s;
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
         * Defaults are 0, "" and 0. The has* bits stay clear, so a default instance fails a().
         */
        private void initFields() {
            turno = 0;
            letra = "";
            puntuacion = 0;
        }
        /**
         * Cache for a(): -1 means not computed yet, 0 means false and 1 means true.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean a() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasTurno()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasLetra()) {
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
            return newBuilder().mergeFrom(prototype);
        }
        public TurnoBuilder toBuilder() {
            return newBuilder(this);
        }
        protected TurnoBuilder newBuilderForType(
                dx parent) {
            TurnoBuilder builder = new TurnoBuilder(parent);
            return builder;
        }
        public Turno getDefaultInstanceForType() {
            return defaultInstance;
        }
    }
