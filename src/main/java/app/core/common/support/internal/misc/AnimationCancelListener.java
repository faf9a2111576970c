/*
 * Cancellation handler that stops a view's animation, ends its pending transition in the container
 * and then signals completion.
 */
package app.core.common.support.internal.misc;

import android.view.View;
import android.view.ViewGroup;

public class AnimationCancelListener implements CancelSignal.OnCancelListener {
    public final EffectsController.Completion callback;
    public final ViewGroup container;
    public final View view;

    public AnimationCancelListener(EffectsController controller, View view, ViewGroup container, EffectsController.Completion callback) {
        this.view = view;
        this.container = container;
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        // Completion is signalled last, after the view has been cleared and taken out of the
        // transition.
        this.view.clearAnimation();
        this.container.endViewTransition(this.view);
        this.callback.complete();
    }
}
