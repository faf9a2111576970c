/*
 * Bridges an animator's end event to its controller: when the animation finishes, the host first
 * runs its own completion step, and then the host's optional callback is told, receiving the
 * host's target.
 */
package app.core.common.support.internal.misc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class CloseAnimationEndListener extends AnimatorListenerAdapter {

    public final AnimatedViewController host;

    public CloseAnimationEndListener(AnimatedViewController host) {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.host.onAnimationFinished();
        AnimationCallback inAppListener = this.host.animationListener;
        if (inAppListener != null) {
            inAppListener.onFinished(this.host.target);
        }
    }
}
