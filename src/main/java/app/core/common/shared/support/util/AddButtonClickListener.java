/*
 * Click handler for the detail stepper's add button. It delegates to a plus-icon handler, so both
 * share the same limits.
 */
package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.ui.custonviews.DetailAddStepperView;

/**
 * The add button shown at quantity zero; it adds one under the same limits as the plus icon.
 */
public final class AddButtonClickListener implements View.OnClickListener {
    public final AddIconClickListener addIcon;

    public AddButtonClickListener(DetailAddStepperView stepperView) {
        // This is a separate instance, but the last-tap time lives on the stepper view, so taps
        // here and on the plus icon fall under one one-second guard.
        this.addIcon = new AddIconClickListener(stepperView);
    }

    @Override
    public final void onClick(View v) {
        addIcon.onClick(v);
    }
}
