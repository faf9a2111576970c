/*
 * Animator listener that writes each animated value into the status bar colour of the activity's
 * window.
 */
package app.core.common.support.internal.misc;

import android.animation.ValueAnimator;
import android.app.Activity;

/**
 * Paints the status bar with each colour of a running colour animation.
 */
public class ColorAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final Activity activity;
    public final boolean isShowing;

    public ColorAnimationListener(Activity activity, boolean isShowing) {
        this.activity = activity;
        this.isShowing = isShowing;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be an Integer colour, as produced by ValueAnimator.ofArgb. Any
        // other type throws ClassCastException.
        activity.getWindow().setStatusBarColor((Integer) animation.getAnimatedValue());
    }
}
