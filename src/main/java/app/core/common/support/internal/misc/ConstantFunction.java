/*
 * Factory that returns the object given at construction from every create call, ignoring the
 * lookup.
 */
package app.core.common.support.internal.misc;

public final class ConstantFunction implements InstanceFactory {
   public final Object value;

   public ConstantFunction(Object value) {
      this.value = value;
   }

   public Object create(ComponentLookup lookup) {
      return this.value;
   }
}
