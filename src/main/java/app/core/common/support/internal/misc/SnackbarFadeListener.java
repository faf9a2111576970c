/*
 * Animator listener that applies each animated value as the alpha of the snackbar's c_2 view.
 */
package app.core.common.support.internal.misc;

import android.animation.ValueAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class SnackbarFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final BaseTransientBottomBar snackbar;

    public SnackbarFadeListener(BaseTransientBottomBar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Values must be floats, or this cast fails.
        float alpha = (float) animation.getAnimatedValue();
        snackbar.c_2.setAlpha(alpha);
    }
}
