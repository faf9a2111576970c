/*
 * Protocol-buffer lite message with a key version (field 1, an int) and key bytes (field 3).
 * Instances come from the builder, from parseFrom, or as the shared default instance, and the
 * static setters write fields directly onto a given message. The runtime calls o with a request
 * ordinal and gets back message info, new instances, builders, the default instance or a parser
 * created on first request.
 */
package app.core.common.support.internal.misc;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.util.Objects;

public final class VersionedKey extends GeneratedMessageLite<VersionedKey, VersionedKey.Builder> implements MessageOrBuilder {
    private static final VersionedKey DEFAULT_INSTANCE;
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    private static volatile Parser<VersionedKey> PARSER = null;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Starts as ByteString.EMPTY in the constructor and setKeyValue rejects null, so it never
     * holds null.
     */
    private ByteString keyValue_;
    private int version_;

    public static void setKeyValue(VersionedKey versionedKey, ByteString byteString) {
        Objects.requireNonNull(versionedKey);
        Objects.requireNonNull(byteString);
        versionedKey.keyValue_ = byteString;
    }

    public static void setVersion(VersionedKey versionedKey, int i) {
        versionedKey.version_ = i;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.m();
    }

    public static VersionedKey parseFrom(ByteString byteString, ExtensionRegistry2 registry) throws InvalidProtocolBufferException {
        return (VersionedKey) GeneratedMessageLite.s(DEFAULT_INSTANCE, byteString, registry);
    }

    public static VersionedKey getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public ByteString getKeyValue() {
        return this.keyValue_;
    }

    public int getVersion() {
        return this.version_;
    }

    @Override // com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite
    public final Object o(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Field names are listed in field-number order: version_ then keyValue_.
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case 3:
                return new VersionedKey();
            case 4:
                return new Builder(null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking on the volatile PARSER creates the parser once even when
                // first requests run concurrently.
                Parser<VersionedKey> parser = PARSER;
                if (parser == null) {
                    synchronized (VersionedKey.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.b<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.a<VersionedKey, Builder> implements MessageOrBuilder {
        /**
         * The marker argument is ignored; this only delegates to the no-argument constructor.
         */
        public Builder(BuilderMarker builderMarker) {
            this();
        }

        public Builder() {
            super(VersionedKey.getDefaultInstance());
        }
    }

    static {
        // The default instance is created when the class loads and registered with
        // GeneratedMessageLite under this class.
        VersionedKey versionedKey = new VersionedKey();
        DEFAULT_INSTANCE = versionedKey;
        GeneratedMessageLite.v(VersionedKey.class, versionedKey);
    }

    public VersionedKey() {
        ByteString byteString = ByteString.EMPTY;
        this.keyValue_ = byteString;
    }
}
