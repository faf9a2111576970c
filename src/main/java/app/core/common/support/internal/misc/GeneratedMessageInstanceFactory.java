/*
 * Builds a fresh mutable protobuf-lite message from a default instance by calling
 * GeneratedMessageLite's non-public dynamicMethod through reflection with NEW_MUTABLE_INSTANCE.
 */
package app.core.common.support.internal.misc;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite;
import java.lang.reflect.Method;

public final class GeneratedMessageInstanceFactory implements InstanceSchema {
  @Override
  public Object newInstance(Object defaultInstance) {
    try {
      Method method =
          GeneratedMessageLite.class.getDeclaredMethod(
              "dynamicMethod", GeneratedMessageLite.MethodToInvoke.class);
      method.setAccessible(true);
      return method.invoke(
          (GeneratedMessageLite) defaultInstance,
          GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE);
    } catch (ReflectiveOperationException e) {
      // Reflection failures surface unchecked as an IllegalStateException that keeps the cause.
      throw new IllegalStateException(e);
    }
  }
}
