package app.core.common.support.internal.misc;

/**
 * An interpolator that goes past the end and comes back (the platform's OvershootInterpolator).
 */
public class OvershootInterpolator extends android.view.animation.OvershootInterpolator {
}
