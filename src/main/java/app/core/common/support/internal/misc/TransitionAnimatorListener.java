/*
 * Keeps a Transition's list of running animators current. An animator joins mCurrentAnimators when
 * it starts, and when it ends it leaves both that list and the activeAnimators map given at
 * construction.
 */
package app.core.common.support.internal.misc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.transition.Transition;

public class TransitionAnimatorListener extends AnimatorListenerAdapter {
    public final Transition transition;
    public final StringArrayMap activeAnimators;

    @Override
    public void onAnimationStart(Animator animator) {
        this.transition.mCurrentAnimators.add(animator);
    }

    public TransitionAnimatorListener(Transition transition, StringArrayMap stringArrayMap) {
        super();
        this.transition = transition;
        this.activeAnimators = stringArrayMap;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Both removals use the ended Animator object itself.
        this.activeAnimators.remove(animator);
        this.transition.mCurrentAnimators.remove(animator);
    }
}
