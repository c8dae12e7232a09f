package es.sydevik.enroscate.model;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class PartidaSummary extends GeneratedMessage implements PartidaSummaryOrBuilder {
    public static Parser PARSER = new PartidaSummaryParser();
    private static final PartidaSummary DEFAULT_INSTANCE;
    private final UnknownFieldSet unknownFields;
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
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return newBuilderForParent(parent);
    }

    @Override
    public Message.Builder newBuilderForType() {
        return newBuilderInstance();
    }

    private PartidaSummary(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private PartidaSummary(boolean defaultInstance) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static PartidaSummary getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public PartidaSummary getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    private PartidaSummary(
            com.google.protobuf.CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
        initFields();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                try {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 8: {
                            this.bitField0 |= 1;
                            this.code = input.readInt32();
                            break;
                        }
                        case 18: {
                            this.bitField0 |= 2;
                            this.text = input.readBytes();
                            break;
                        }
                        case 24: {
                            this.bitField0 |= 4;
                            this.count = input.readInt32();
                            break;
                        }
                        case 34: {
                            this.bitField0 |= 8;
                            this.label = input.readBytes();
                            break;
                        }
                        case 40: {
                            this.bitField0 |= 16;
                            this.total = input.readInt32();
                            break;
                        }
                        case 50: {
                            this.bitField0 |= 32;
                            this.note = input.readBytes();
                            break;
                        }
                    }
                }
                catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                }
                catch (IOException e) {
                    throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                }
            }
        }
        finally {
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return TablasDescriptor.fieldAccessors
                .ensureFieldAccessorsInitialized(
                        PartidaSummary.class,
                        PartidaSummaryBuilder.class);
    }

    @Override
    public Parser getParserForType() {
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
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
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
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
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
    public final boolean isInitialized() {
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
            GeneratedMessage.BuilderParent parent) {
        PartidaSummaryBuilder builder = new PartidaSummaryBuilder(parent);
        return builder;
    }

    /**
     * Builder of PartidaSummary for newBuilder() and toBuilder(): mergeFrom() collects the fields and
     * buildPartial() hands them to a new PartidaSummary.
     */
    public static final class PartidaSummaryBuilder extends GeneratedMessage.Builder<PartidaSummaryBuilder> {
        private int bitField0;
        private int code;
        private Object text = "";
        private int count;
        private Object label = "";
        private int total;
        private Object note = "";

        private PartidaSummaryBuilder() {
        }

        PartidaSummaryBuilder(GeneratedMessage.BuilderParent parent) {
            super(parent);
        }

        static PartidaSummaryBuilder create() {
            return new PartidaSummaryBuilder();
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return TablasDescriptor.fieldAccessors.ensureFieldAccessorsInitialized(
                    PartidaSummary.class, PartidaSummaryBuilder.class);
        }

        @Override
        public PartidaSummary getDefaultInstanceForType() {
            return PartidaSummary.getDefaultInstance();
        }

        @Override
        public PartidaSummary build() {
            PartidaSummary result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public PartidaSummary buildPartial() {
            PartidaSummary result = new PartidaSummary(this);
            result.bitField0 = bitField0;
            result.code = code;
            result.text = text;
            result.count = count;
            result.label = label;
            result.total = total;
            result.note = note;
            onBuilt();
            return result;
        }

        public PartidaSummaryBuilder mergeFrom(PartidaSummary other) {
            if (other == PartidaSummary.getDefaultInstance()) {
                return this;
            }
            bitField0 |= other.bitField0;
            if (other.hasCode()) code = other.code;
            if (other.hasText()) text = other.text;
            if (other.hasCount()) count = other.count;
            if (other.hasLabel()) label = other.label;
            if (other.hasTotal()) total = other.total;
            if (other.hasNote()) note = other.note;
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }
    }

    /**
     * Parser behind PARSER: it reads one PartidaSummary through the parsing constructor.
     */
    static final class PartidaSummaryParser extends AbstractParser<PartidaSummary> {
        @Override
        public PartidaSummary parsePartialFrom(com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new PartidaSummary(input, extensionRegistry);
        }
    }
}
