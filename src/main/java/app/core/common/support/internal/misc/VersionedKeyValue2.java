/*
 * A protobuf-lite message with two fields: an int version as field 1 and a byte string key value
 * as field 2. The message runtime calls dynamicMethod to obtain new instances, builders, the
 * layout, the default instance and a parser. A single default instance is created and registered
 * in the static block. Setters are static and write the fields directly.
 */
package app.core.common.support.internal.misc;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.util.Objects;

public final class VersionedKeyValue2 extends GeneratedMessageLite<VersionedKeyValue2, VersionedKeyValue2.Builder> implements MessageOrBuilder {
    private static final VersionedKeyValue2 DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    private static volatile Parser<VersionedKeyValue2> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Starts as the empty byte string and is never null, since setKeyValue rejects null.
     */
    private ByteString keyValue_ = ByteString.EMPTY;
    private int version_;

    public static final class Builder extends GeneratedMessageLite.Builder<VersionedKeyValue2, Builder> implements MessageOrBuilder {
        public Builder() {
            super(VersionedKeyValue2.DEFAULT_INSTANCE);
        }
    }

    public static void setVersion(VersionedKeyValue2 message, int value) {
        message.version_ = value;
    }

    public int getVersion() {
        return this.version_;
    }

    public static void setKeyValue(VersionedKeyValue2 message, ByteString value) {
        Objects.requireNonNull(value);
        message.keyValue_ = value;
    }

    public ByteString getKeyValue() {
        return this.keyValue_;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.m();
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        // The runtime picks the operation by the ordinal of the requested method.
        switch (methodToInvoke.ordinal()) {
            case 3:
                return new VersionedKeyValue2();
            case 4:
                return new Builder();
            case 2:
                // Describes the message layout from the field names listed in field order.
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked lazy creation: the volatile field is read once without a lock,
                // then rechecked under the class lock, so only one parser is ever stored even when
                // threads race.
                Parser<VersionedKeyValue2> parser = PARSER;
                if (parser != null) {
                    return parser;
                }
                synchronized (VersionedKeyValue2.class) {
                    parser = PARSER;
                    if (parser == null) {
                        parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        PARSER = parser;
                    }
                }
                return parser;
            case 0:
                // Case 0 always answers with the byte 1 and case 1 with null, whatever the
                // message's fields hold.
                return (byte) 1;
            case 1:
                return null;
            default:
                // Any other ordinal is unsupported and throws.
                throw new UnsupportedOperationException();
        }
    }

    public static VersionedKeyValue2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Creating the default instance during class initialization makes it ready before any
        // builder or parser, both of which start from it.
        VersionedKeyValue2 defaultInstance = new VersionedKeyValue2();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(VersionedKeyValue2.class, defaultInstance);
    }

    public static VersionedKeyValue2 parseFrom(ByteString data, ExtensionRegistry2 extensionRegistry) throws InvalidProtocolBufferException {
        // Parses with the default instance as the prototype; malformed bytes raise
        // InvalidProtocolBufferException.
        return (VersionedKeyValue2) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }
}
