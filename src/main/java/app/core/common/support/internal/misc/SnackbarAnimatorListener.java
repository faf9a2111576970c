/*
 * Listens to a snackbar animation: at its start it fades in child views of the bar's content
 * layout, and at its end it calls the bar's e().
 */
package app.core.common.support.internal.misc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public class SnackbarAnimatorListener extends AnimatorListenerAdapter {

    private static final long CONTENT_FADE_IN_DURATION = 180;
    private static final long CONTENT_FADE_IN_START_DELAY = 70;

    public final BaseTransientBottomBar bar;

    public SnackbarAnimatorListener(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        bar.e();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) bar.d;
        // The c view is made transparent first so the fade begins from alpha 0; with the 70 ms
        // delay and 180 ms duration, it is fully opaque 250 ms after the bar animation starts.
        contentLayout.c.setAlpha(0);

        ViewPropertyAnimator textAnimator =
                contentLayout.c.animate().alpha(1).setDuration(CONTENT_FADE_IN_DURATION);

        textAnimator.setStartDelay(CONTENT_FADE_IN_START_DELAY).start();

        // The d_4 view is faded the same way only when visible, so a hidden one keeps its current
        // alpha.
        if (contentLayout.d_4.getVisibility() == View.VISIBLE) {
            contentLayout.d_4.setAlpha(0);

            ViewPropertyAnimator actionTextAnimator =
                    contentLayout
                            .d_4
                            .animate()
                            .alpha(1)
                            .setDuration(CONTENT_FADE_IN_DURATION);

            actionTextAnimator.setStartDelay(CONTENT_FADE_IN_START_DELAY).start();
        }
    }
}
