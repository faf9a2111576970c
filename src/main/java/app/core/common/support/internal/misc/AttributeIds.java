/*
 * Integer ID tables grouped under one holder, each field pointing to its own array, so writing an
 * element of one never changes another. entryAttrs, iconAttrs, itemAttrs, labelAttrs and textAttrs
 * hold the same fourteen values in the same order; the badge and divider values also appear inside
 * those longer tables.
 */
package app.core.common.support.internal.misc;

public final class AttributeIds {
   public static final int[] badgeAttrs = new int[]{2130969448, 2130969449, 2130969450};
   public static final int[] buttonAttrs = new int[]{2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441};
   public static final int[] dividerAttrs = new int[]{2130969451};
   public static final int[] entryAttrs = new int[]{2130969435, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454};
   public static final int[] iconAttrs = new int[]{2130969435, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454};
   public static final int[] itemAttrs;
   public static final int[] labelAttrs;
   public static final int[] textAttrs;

   static {
      // These three are filled in the static initializer rather than at declaration, with the same
      // effect: each is set once when the class loads, before any code can read it.
      itemAttrs = new int[]{2130969435, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454};
      labelAttrs = new int[]{2130969435, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454};
      textAttrs = new int[]{2130969435, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454};
   }
}
