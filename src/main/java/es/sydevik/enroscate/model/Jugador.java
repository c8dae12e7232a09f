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
 * Message with three fields, id, nombre and elo. All three must be present for a() to return true.
 */
public final class Jugador extends dt
        implements JugadorOrBuilder {


        private static final Jugador defaultInstance;
        public static ez PARSER = new JugadorParser();
        // default instance
        static {
            defaultInstance = new  Jugador(true);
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

        private Jugador(dv builder) {
            super(builder);
            this.unknownFields = builder.e();
        }
        private Jugador(boolean noInit) {
            this.unknownFields = fz.c();
        }

        public static  Jugador defaultInstance() {
            return defaultInstance;
        }
        private final fz unknownFields;

        @Override
        public final fz e() {
            return unknownFields;
        }
        /**
         * Parsing constructor. Each known tag sets its presence bit before it stores the value,
         * and unread fields keep the defaults from initFields().
         */
        private Jugador(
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
                            // Tag 8 is field 1 with wire type 0, a varint that is read into id.
                            case 8: {
                                bitField0 |= 0x00000001;
                                this.id = input.g();
                                break;
                            }
                            // Tag 18 is field 2 with wire type 2, length-delimited. The value is
                            // kept raw until getNombre() converts it.
                            case 18: {
                                bitField0 |= 0x00000002;
                                this.nombre = input.l();
                                break;
                            }
                            // Tag 24 is field 3 with wire type 0, a varint that is read into elo.
                            case 24: {
                                bitField0 |= 0x00000004;
                                this.elo = input.g();
                                break;
                            }
                        }
                    } catch (em e) {
                        // The partial message is attached to the exception so the caller can
                        // inspect what was read.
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
            return TablasDescriptor.turnoAccessor.a(
                            Jugador.class, JugadorBuilder.class);
        }
        int bitField0;
        @Override
        public ez b_() {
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
         * Holds either a String or a com.google.b.g. getNombre() replaces it with the String form
         * when allowed.
         */
        Object nombre;
        public boolean hasNombre() {
            return ((bitField0 & 0x00000002) == 0x00000002);
        }
        public String getNombre() {
            // Reads the field once into a local, so the type check and the cast see the same
            // object.
            java.lang.Object ref = nombre;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.b.g bs =
                        (com.google.b.g) ref;
                String s = bs.e();
                // The decoded String is cached only when bs.f() holds; otherwise the value is
                // decoded on every call.
                if (bs.f()) {
                    nombre = s;
                }
                return s;
            }
        }

        int elo;
        public boolean hasElo() {
            return ((bitField0 & 0x00000004) == 0x00000004);
        }
        public int getElo() {
            return elo;
        }

        /**
         * Defaults are 0, "" and 0. The presence bits stay clear, so a default instance fails a().
         */
        private void initFields() {
            id = 0;
            nombre = "";
            elo = 0;
        }
        /**
         * Cache for a(): -1 means not computed yet, 0 means false and 1 means true.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean a() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            if (!hasId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasNombre()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasElo()) {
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
            return newBuilder().mergeFrom(prototype);
        }
        public JugadorBuilder toBuilder() {
            return newBuilder(this);
        }
        protected JugadorBuilder newBuilderForType(
                dx parent) {
            JugadorBuilder builder = new JugadorBuilder(parent);
            return builder;
        }
        public Jugador getDefaultInstanceForType() {
            return defaultInstance;
        }

    }
