/*
 * Subscriber that picks the detail stepper's layout from each quantity event.
 */
package app.core.common.shared.support.util;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.DetailAddStepperView;

import app.core.common.support.internal.misc.ErrorConsumer;

/**
 * Switches the stepper between its add layout, at zero, and its minus/count/plus layout.
 */
public final class DetailQuantityMapper implements ErrorConsumer {
    public final DetailAddStepperView stepperView;

    public DetailQuantityMapper(DetailAddStepperView stepperView) {
        this.stepperView = stepperView;
    }

    @Override
    public final void accept(Object value) {
        Event event = (Event) value;
        // Any quantity above zero shows the count layout. Zero, or any negative value, falls back
        // to the add layout, so going from 1 to 0 hides the count.
        if (((QuantityChange) event.peekContent()).getQuantity() > 0) {
            stepperView.applyQuantityStepperLayout();
        } else {
            stepperView.applyAddStepperLayout();
        }
    }
}
