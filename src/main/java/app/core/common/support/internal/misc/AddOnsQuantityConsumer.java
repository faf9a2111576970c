/*
 * Receives the stepper's quantity events and writes each number as text into its quantity view,
 * keeping the display in step with every emission on the subject.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.AddOnsStepperView;

/**
 * Shows the quantity carried by the event in the stepper's count text.
 */
public final class AddOnsQuantityConsumer implements ErrorConsumer {
    public final AddOnsStepperView stepper;

    public AddOnsQuantityConsumer(AddOnsStepperView stepper) {
        this.stepper = stepper;
    }

    @Override
    public final void accept(Object value) {
        // The value must be an Event holding a QuantityChange; anything else throws
        // ClassCastException.
        Event event = (Event) value;
        // peekContent leaves the event unhandled for the subscribers outside the view.
        stepper.quantityView.setText(String.valueOf(((QuantityChange) event.peekContent()).getQuantity()));
    }
}
