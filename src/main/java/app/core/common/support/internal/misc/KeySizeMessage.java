/*
 * Protobuf lite message with one int field, keySize, built on the shaded GeneratedMessageLite
 * runtime. A default instance is created and registered when the class loads. dynamicMethod
 * answers the runtime's requests for initialization state, schema info, new instances, builders,
 * the default instance and a lazily created parser. parseFrom and the builders both start from
 * that default instance.
 */
package app.core.common.support.internal.misc;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class KeySizeMessage extends GeneratedMessageLite<KeySizeMessage, KeySizeMessage.Builder> implements KeySizeMessageOrBuilder {
        private static final KeySizeMessage DEFAULT_INSTANCE;
        /**
         * Wire field number of keySize.
         */
        public static final int KEY_SIZE_FIELD_NUMBER = 1;
        /**
         * Volatile so the double-checked creation in dynamicMethod publishes a fully built parser
         * to other threads.
         */
        private static volatile MessageParser<KeySizeMessage> PARSER;
        private int keySize_;

        public KeySizeMessage() {
        }

        /**
         * Cases follow the ordinal order of the runtime's MethodToInvoke enum. 0 reports the
         * memoized initialized state as 1 because no field is required, and 1 ignores the set
         * request. 2 builds schema info naming the single field keySize_. 3 returns a fresh
         * message, 4 a builder, 5 the default instance and 6 the parser. Any other ordinal throws
         * UnsupportedOperationException.
         */
        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    Object[] objects = {"keySize_"};
                    KeySizeMessage message = DEFAULT_INSTANCE;
                    String info = "";
                    return new ProtoRawMessageInfo(message, info, objects);
                case 3:
                    return new KeySizeMessage();
                case 4:
                    return new Builder((Void) null);
                case 5:
                    return DEFAULT_INSTANCE;
                case 6:
                    MessageParser<KeySizeMessage> parser = PARSER;
                    if (parser == null) {
                        // The second read under the class lock stops two threads from each
                        // creating and publishing a parser.
                        synchronized (KeySizeMessage.class) {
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

        public int getKeySize() {
                return this.keySize_;
        }

        static {
                // Registration at class load lets the runtime find this class's default instance
                // before any parse or builder call.
                KeySizeMessage defaultInstance = new KeySizeMessage();
                DEFAULT_INSTANCE = defaultInstance;
                GeneratedMessageLite.registerDefaultInstance(KeySizeMessage.class, defaultInstance);
        }

        public static KeySizeMessage parseFrom(ByteString data, ProtoExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static KeySizeMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Writes the field straight into the given message, with no builder involved.
         */
        public static void setKeySize(KeySizeMessage message, int keySize) {
            message.keySize_ = keySize;
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.m();
        }

        public static final class Builder extends GeneratedMessageLite.Builder<KeySizeMessage, Builder> implements KeySizeMessageOrBuilder {
            /**
             * Builders start from the default instance, so keySize reads 0 until set.
             */
            public Builder() {
                super(KeySizeMessage.getDefaultInstance());
            }

            /**
             * Called by dynamicMethod case 4; behaves the same as the no-argument constructor.
             */
            public Builder(Void unused) {
                this();
            }
        }
}
