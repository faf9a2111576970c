/*
 * Subscriber for the detail stepper's quantity events. It writes the number into the count text
 * and refreshes the plus icon's state for that number.
 */
package app.core.common.shared.support.util;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.DetailAddStepperView;

import app.core.common.support.internal.misc.ErrorConsumer;

/**
 * Shows the quantity carried by the event and greys the plus icon at the item's maximum.
 */
public final class DetailQuantityConsumer implements ErrorConsumer {
    public final DetailAddStepperView stepperView;

    public DetailQuantityConsumer(DetailAddStepperView stepperView) {
        this.stepperView = stepperView;
    }

    @Override
    public final void accept(Object value) {
        Event event = (Event) value;
        // The payload must be a QuantityChange or the cast throws. The value is shown with
        // String.valueOf, so 12 reads "12".
        int quantity = ((QuantityChange) event.peekContent()).getQuantity();
        stepperView.quantityText.setText(String.valueOf(quantity));
        stepperView.updateAddButtonState(quantity);
    }
}
