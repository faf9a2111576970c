package app.core.common.support.internal.misc;

/**
 * The static block runs once, when this class is first initialised.
 */
public abstract class AbstractMessageParser<MessageType extends ProtoMessage>
    implements ProtoParser<MessageType> {
  static {
    // Called for its side effects only, the result is not kept
    ProtoExtensionRegistry.getEmptyRegistry();
  }
}
