package app.core.common.support.internal.misc;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;

/**
 * Makes new message instances for a message schema.
 */
public final class GeneratedMessageInstanceFactory implements InstanceSchema {
  @Override
  public Object newInstance(Object defaultInstance) {
    // Returns a new mutable message of the default instance's type. Other object types fail the
    // cast.
    return ((GeneratedMessageLite) defaultInstance).dynamicMethod(GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE);
  }
}
