/*
 * Protobuf-lite message with two int fields, keySize_ as field 2 and version_ as field 3, built on
 * the shaded GeneratedMessageLite runtime. The runtime reaches this class through dynamicMethod.
 * That method creates instances and builders, returns the shared default instance, creates the
 * single parser on first request and supplies the field-name table that describes the layout. A
 * static block registers the default instance before any parse, and both parseFrom and newBuilder
 * start from it.
 */
package app.core.common.support.internal.misc;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class KeyFormat extends
        GeneratedMessageLite<KeyFormat,
                KeyFormat.Builder> implements
        MessageLite2 {
    public KeyFormat() {
    }

    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    private int keySize_;
    public int getKeySize() {
        return keySize_;
    }

    /**
     * The setter is static and writes the field directly, so callers must pass the instance being
     * built; passing the shared default instance would change it for every user.
     */
    public static void setKeySize(KeyFormat format, int value) {

        format.keySize_ = value;
    }

    public static final int VERSION_FIELD_NUMBER = 3;
    private int version_;

    public static KeyFormat parseFrom(
            ByteString data,
            ExtensionRegistry2 extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data,
                extensionRegistry);
    }

    public static KeyFormat getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Cases are the ordinals of MethodToInvoke.
    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg1, Object arg2) {
        switch (method.ordinal()) {
            case 3: {
                return new KeyFormat();
            }
            case 4: {
                return new Builder();
            }
            case 2: {
                Object[] objects = new Object[] {
                        "keySize_",
                        "version_",
                };
                String info =
                        "";
                return new ProtoMessageInfo(
                        DEFAULT_INSTANCE, info, objects);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            // The volatile PARSER is read once outside the lock and again inside it, so concurrent
            // first calls still create only one parser.
            case 6: {
                Parser<KeyFormat> parser = PARSER;
                if (parser == null) {
                    synchronized (KeyFormat.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<KeyFormat>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            // Case 0 answers with byte 1; any ordinal not handled here falls through to
            // UnsupportedOperationException.
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    KeyFormat, Builder>
            implements
            MessageLite2 {
        public Builder() {
            super(DEFAULT_INSTANCE);
        }

    }
    private static final KeyFormat DEFAULT_INSTANCE;
    static {
        KeyFormat defaultInstance = new KeyFormat();
        registerDefaultInstance(
                KeyFormat.class, defaultInstance);
        DEFAULT_INSTANCE = defaultInstance;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    private static volatile Parser<KeyFormat> PARSER;
}
