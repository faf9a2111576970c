/*
 * Protobuf-lite message with an int version (field 1) and a bytes key value (field 3), built on
 * the shaded Tink protobuf runtime. A single default instance is created in the static block and
 * registered with GeneratedMessageLite. That instance backs newBuilder, parseFrom and the parser.
 * dynamicMethod is the runtime's dispatch hook: the runtime calls it by ordinal to get message
 * info, a new instance, a builder, the default instance or the parser. The parser is created
 * lazily, only once.
 */
package app.core.common.support.internal.misc;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class VersionedKeyValue extends GeneratedMessageLite<VersionedKeyValue, VersionedKeyValue.Builder> implements MessageLiteOrBuilder {

    private static final VersionedKeyValue DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    /**
     * Volatile, so a parser assigned under the lock is visible to threads that read it without
     * locking.
     */
    private static volatile Parser<VersionedKeyValue> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Starts as empty bytes, so an unset key value is empty rather than null.
     */
    private ByteString keyValue_ = ByteString.EMPTY;
    private int version_;

    public static final class Builder extends GeneratedMessageLite.Builder<VersionedKeyValue, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(VersionedKeyValue.getDefaultInstance());
        }
    }

    static {
        VersionedKeyValue versionedKeyValue = new VersionedKeyValue();
        DEFAULT_INSTANCE = versionedKeyValue;
        GeneratedMessageLite.registerDefaultInstance(VersionedKeyValue.class, versionedKeyValue);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.m();
    }

    public static VersionedKeyValue parseFrom(ByteString byteString, ExtensionRegistry2 extensionRegistry2) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry2);
    }

    public static VersionedKeyValue getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Static setters write the field directly on the given message, without copying it.
     */
    public static void setVersion(VersionedKeyValue message, int version) {
        message.version_ = version;
    }

    public static void setKeyValue(VersionedKeyValue message, ByteString byteString) {
        // Rejects a null value.
        byteString.getClass();
        message.keyValue_ = byteString;
    }

    public ByteString getKeyValue() {
        return this.keyValue_;
    }

    public int getVersion() {
        return this.version_;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                // Reports the message as already initialized.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The message info names the backing fields version_ and keyValue_, which the
                // runtime uses to read and write them.
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case 3:
                return new VersionedKeyValue();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<VersionedKeyValue> parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedKeyValue.class) {
                        // PARSER is read again under the class lock, so threads that race past the
                        // first null check still share one parser.
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
