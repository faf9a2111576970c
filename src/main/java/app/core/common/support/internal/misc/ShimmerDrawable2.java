/*
 * Subclasses ShimmerDrawableBase without adding or overriding any member.
 */
package app.core.common.support.internal.misc;

public class ShimmerDrawable2 extends ShimmerDrawableBase {
}
