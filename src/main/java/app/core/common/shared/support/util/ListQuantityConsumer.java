/*
 * Subscriber for the list stepper's quantity events. It writes the count and refreshes the plus
 * icon for that count.
 */
package app.core.common.shared.support.util;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.ListAddStepperView;

import app.core.common.support.internal.misc.ErrorConsumer;

/**
 * Shows the quantity carried by the event and greys the plus icon at the item's maximum.
 */
public final class ListQuantityConsumer implements ErrorConsumer {
    public final ListAddStepperView stepperView;

    public ListQuantityConsumer(ListAddStepperView stepperView) {
        this.stepperView = stepperView;
    }

    @Override
    public final void accept(Object value) {
        Event event = (Event) value;
        // The payload must be a QuantityChange or the cast throws. The number is shown as plain
        // decimal text.
        int quantity = ((QuantityChange) event.peekContent()).getQuantity();
        stepperView.quantityText.setText(String.valueOf(quantity));
        stepperView.updateAddIcon(quantity);
    }
}
