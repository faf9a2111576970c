package app.core.common.support.internal.misc;

/**
 * Eases in and out (the platform's AccelerateDecelerateInterpolator).
 */
public class EaseInterpolator extends android.view.animation.AccelerateDecelerateInterpolator {
}
