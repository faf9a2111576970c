/*
 * Abstract message-schema base whose class initializer calls ExtensionRegistry.getGlobalInstance()
 * once, before any instance can exist.
 */
package app.core.common.support.internal.misc;

public abstract class AbstractMessageLite<MessageType extends ProtoMessage> implements MessageTypeSchema<MessageType> {
    static {
        ExtensionRegistry.getGlobalInstance();
    }

    public AbstractMessageLite() {
    }
}
