/*
 * Holds one public static array of twelve int values in ascending order.
 */
package app.core.common.support.internal.misc;

public final class StyleableAttrs {
    public static final int[] ATTRIBUTES = new int[]{16842948, 16842987, 16842993, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969209, 2130969527, 2130969613, 2130969621};
}
