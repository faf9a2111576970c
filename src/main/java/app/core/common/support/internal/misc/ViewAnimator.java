/*
 * Declares one animate method taking a path builder, zoom and position.
 */
package app.core.common.support.internal.misc;

public class ViewAnimator {

    public void animate(PathBuilder pathBuilder, float zoom, float x, float y) {
        // Always throws a NullPointerException.
        throw null;
    }
}
