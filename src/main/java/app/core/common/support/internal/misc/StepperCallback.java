/*
 * Dialog listener for a stepper: dismiss is ignored, and confirm reaches the menu adapter's
 * callback.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.custonviews.AddOnsStepperView;

public class StepperCallback implements DialogFactory.DialogActionListener {
    public final AddOnsStepperView stepperView;

    public StepperCallback(AddOnsStepperView stepperView) {
        this.stepperView = stepperView;
    }

    @Override
    public void onDismiss() {
    }

    /**
     * stepperView.listener must be a MenuAdapter, otherwise the cast throws.
     */
    @Override
    public void onConfirm() {
        ((MenuAdapter) this.stepperView.listener).callback.onConfirmed();
    }
}
