/*
 * Pairs int value arrays with ValueAnimators in a growing list and attaches one shared end
 * listener to each tracked animator. That listener clears runningAnimator only when the animator
 * that ends is the same instance stored there. Entries are never removed.
 */
package app.core.common.support.internal.misc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.ArrayList;

public final class AnimatorTracker {

    public final ArrayList<AnimatorTracker.TrackedAnimator> entries = new ArrayList<>();
    public AnimatorTracker.TrackedAnimator current = null;
    public ValueAnimator runningAnimator = null;

    public final Animator.AnimatorListener endListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animator) {
            // Compared by identity, so the end of an older animator cannot clear a newer one that
            // is still running.
            if (AnimatorTracker.this.runningAnimator == animator) {
                AnimatorTracker.this.runningAnimator = null;
            }
        }
    };

    public void track(int[] values, ValueAnimator animator) {
        AnimatorTracker.TrackedAnimator entry = new AnimatorTracker.TrackedAnimator(values, animator);
        animator.addListener(this.endListener);
        this.entries.add(entry);
    }

    public static class TrackedAnimator {
        public final ValueAnimator animator;
        public final int[] values;

        public TrackedAnimator(int[] values, ValueAnimator animator) {
            this.values = values;
            this.animator = animator;
        }
    }
}
