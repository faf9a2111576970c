/*
 * Animator listener for an AnimatedVisibilityDrawable: when an animation ends, it first resets the
 * drawable's state through setState(target, false, false). It then notifies each registered
 * DrawableAnimationCallback, so callbacks already see the reset state. Callbacks are skipped when
 * the list is null or the drawable's callbacksIgnored flag is set.
 */
package app.core.common.support.internal.misc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.List;

public class ListenerNotifier extends AnimatorListenerAdapter {
    public final AnimatedVisibilityDrawable target;

    public ListenerNotifier(AnimatedVisibilityDrawable drawable) {
        this.target = drawable;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        AnimatedVisibilityDrawable.setState(this.target, false, false);
        AnimatedVisibilityDrawable drawable = this.target;
        List<DrawableAnimationCallback> callbacks = drawable.callbacks;
        if (callbacks != null && !drawable.callbacksIgnored) {
            for (DrawableAnimationCallback callback : callbacks) {
                callback.onAnimationEnd(drawable);
            }
        }
    }
}
