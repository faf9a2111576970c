/*
 * Drives an app bar's vertical offset from an animator: on each animation frame the current
 * animated value goes to the behavior, which moves the bar within its coordinator layout.
 */
package app.core.common.support.internal.misc;

import android.animation.ValueAnimator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class AppBarOffsetAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout.BaseBehavior behavior;
    public final CoordinatorLayout layout;
    public final AppBarLayout appBar;

    public AppBarOffsetAnimator(AppBarLayout.BaseBehavior behavior, CoordinatorLayout layout, AppBarLayout appBar) {
        this.behavior = behavior;
        this.layout = layout;
        this.appBar = appBar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast needs an animator built with int values; any other value type throws
        // ClassCastException here.
        behavior.setHeaderTopBottomOffset(layout, appBar, (Integer) valueAnimator.getAnimatedValue());
    }
}
