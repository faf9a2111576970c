/*
 * Animator listener that copies each animated value onto the target dialog's view as alpha.
 */
package app.core.common.support.internal.misc;

import android.animation.ValueAnimator;

public class DialogFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final FadingDialog target;

    public DialogFadeListener(FadingDialog target) {
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce float values, otherwise this cast throws.
        float alpha = (float) animation.getAnimatedValue();
        target.view.setAlpha(alpha);
    }
}
