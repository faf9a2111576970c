/*
 * Animator start listener that walks its controller's callback list when an animation begins,
 * unless the list is null or the controller is cancelled.
 */
package app.core.common.support.internal.misc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.List;
import java.util.Objects;

public class AnimationStartListener extends AnimatorListenerAdapter {
    public final StateAnimationController owner;

    public AnimationStartListener(StateAnimationController controller) {
        this.owner = controller;
    }

    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        StateAnimationController controller = this.owner;
        List<AnimationCallback> list = controller.callbacks;
        if (list != null && !controller.cancelled) {
            for (AnimationCallback callback : list) {
                // Each entry is only checked for null, so a null callback in the list throws
                // NullPointerException at animation start.
                Objects.requireNonNull(callback);
            }
        }
    }
}
