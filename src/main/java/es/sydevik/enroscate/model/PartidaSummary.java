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

public final class PartidaSummary extends dt implements PartidaSummaryOrBuilder {
    public static ez PARSER = new PartidaSummaryParser();
    private static final PartidaSummary DEFAULT_INSTANCE;
    private final fz unknownFields;
    int bitField0;
    int code;
    Object text;
    int count;
    Object label;
    int total;
    Object note;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    static {
        DEFAULT_INSTANCE = new PartidaSummary(true);
        DEFAULT_INSTANCE.initFields();
    }

    @Override
    protected eu b(dx parent) {
        return newBuilderForParent(parent);
    }

    @Override
    public eu t() {
        return toBuilder();
    }

    @Override
    public eu u() {
        return newBuilderInstance();
    }

    @Override
    public ew v() {
        return toBuilder();
    }

    @Override
    public et w() {
        return getDefaultInstanceForType();
    }

    private PartidaSummary(dv builder) {
        super(builder);
        this.unknownFields = builder.e();
    }

    private PartidaSummary(boolean defaultInstance) {
        this.unknownFields = fz.c();
    }

    public static PartidaSummary getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public PartidaSummary getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final fz
    e() {
        return this.unknownFields;
    }

    private PartidaSummary(
            com.google.b.i input,
            dp extensionRegistry) throws em
    {
        initFields();
        gb unknownFields =
                fz.b();
        try {
            boolean done = false;
            while (!done) {
                try {
                    int tag = input.a();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!a(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            this.bitField0 |= 1;
                            this.code = input.g();
                            break;
                        }
                        case 18: {
                            this.bitField0 |= 2;
                            this.text = input.l();
                            break;
                        }
                        case 24: {
                            this.bitField0 |= 4;
                            this.count = input.g();
                            break;
                        }
                        case 34: {
                            this.bitField0 |= 8;
                            this.label = input.l();
                            break;
                        }
                        case 40: {
                            this.bitField0 |= 16;
                            this.total = input.g();
                            break;
                        }
                        case 50: {
                            this.bitField0 |= 32;
                            this.note = input.l();
                            break;
                        }
                    }
                }
                catch (em e) {
                    throw e.a(this);
                }
                catch (IOException e) {
                    throw new em(e.getMessage()).a(this);
                }
            }
        }
        finally {
            this.unknownFields = unknownFields.b();
            E();
        }
    }

    @Override
    protected eb
    f() {
        return TablasDescriptor.fieldAccessors
                .a(
                        PartidaSummary.class,
                        PartidaSummaryBuilder.class);
    }

    @Override
    public ez b_() {
        return PARSER;
    }

    public boolean hasCode() {
        return ((this.bitField0 & 1) == 1);
    }

    public int getCode() {
        return code;
    }

    public boolean hasText() {
        return ((this.bitField0 & 2) == 2);
    }

    public String getText() {
        Object ref = text;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.b.g bs =
                    (com.google.b.g) ref;
            String s = bs.e();
            if (bs.f()) {
                this.text = s;
            }
            return s;
        }
    }

    public boolean hasCount() {
        return ((this.bitField0 & 4) == 4);
    }

    public int getCount() {
        return count;
    }

    public boolean hasLabel() {
        return ((this.bitField0 & 8) == 8);
    }

    public String getLabel() {
        Object ref = label;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.b.g bs =
                    (com.google.b.g) ref;
            String s = bs.e();
            if (bs.f()) {
                this.label = s;
            }
            return s;
        }
    }

    public boolean hasTotal() {
        return ((this.bitField0 & 16) == 16);
    }

    public int getTotal() {
        return total;
    }

    public boolean hasNote() {
        return ((this.bitField0 & 32) == 32);
    }

    private void initFields() {
        code = 0;
        text = "";
        count = 0;
        label = "";
        total = 0;
        note = "";
    }

    @Override
    public final boolean a() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        if (!hasCode()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasText()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasCount()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasLabel()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasTotal()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasNote()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public static PartidaSummaryBuilder newBuilder() { return PartidaSummaryBuilder.create(); }
    public PartidaSummaryBuilder newBuilderInstance() {
        return newBuilder();
    }
    public static PartidaSummaryBuilder newBuilderFrom(PartidaSummary prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public PartidaSummaryBuilder toBuilder() { return newBuilderFrom(this); }
    protected PartidaSummaryBuilder newBuilderForParent(
            dx parent) {
        PartidaSummaryBuilder builder = new PartidaSummaryBuilder(parent);
        return builder;
    }

}
