/*
 * Only the end of the animation matters: onAnimationEnd routes to the first screen, and start,
 * repeat and cancel are ignored. Android's animators also call onAnimationEnd after a cancel, so a
 * cancelled animation routes too.
 */
package common;

import android.animation.Animator;

import com.sydevan.me.ui.onboarding.splash.SplashActivity;

/**
 * Routes the splash on once its Lottie animation has played.
 */
public final class LottieAnimatorListener implements Animator.AnimatorListener {
    public final SplashActivity activity;

    public LottieAnimatorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.routeInitialScreen();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
