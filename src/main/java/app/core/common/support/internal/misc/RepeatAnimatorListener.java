/*
 * Steps a cycling animation to its next value each time the animator repeats.
 */
package app.core.common.support.internal.misc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class RepeatAnimatorListener extends AnimatorListenerAdapter {
    public final CyclingAnimationDelegate host;

    public RepeatAnimatorListener(CyclingAnimationDelegate host) {
        super();
        this.host = host;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        super.onAnimationRepeat(animator);
        CyclingAnimationDelegate host = this.host;
        // The index wraps around. For example, with 3 values it goes 0, 1, 2, 0. An empty values
        // array makes the modulo throw ArithmeticException.
        host.cycleIndex = (host.cycleIndex + 1) % host.spec.values.length;
        // Marks that the index moved, so a reader of host can tell a new value is due.
        host.cycleChanged = true;
    }
}
