/*
 * Animation listener that calls dismiss(null) on the owner's this$0 object when the animation
 * finishes; start and repeat events are ignored.
 */
package app.core.common.support.internal.misc;

import android.view.animation.Animation;

public class AnimationEndCallback implements Animation.AnimationListener {
    public final SwipeDismissController.SwipeGestureListener owner;

    public AnimationEndCallback(SwipeDismissController.SwipeGestureListener gestureListener) {
        this.owner = gestureListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.owner.this$0.dismiss(null);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
