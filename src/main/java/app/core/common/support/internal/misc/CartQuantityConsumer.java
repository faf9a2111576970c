/*
 * Writes the event's payload, whatever its type, into the stepper's quantity text as a string.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.custonviews.CartStepperView;

/**
 * Shows the quantity carried by the event in the cart stepper's count text.
 */
public final class CartQuantityConsumer implements ErrorConsumer {
    public final CartStepperView stepperView;

    public CartQuantityConsumer(CartStepperView stepperView) {
        this.stepperView = stepperView;
    }

    @Override
    public final void accept(Object value) {
        // Any other value type makes this cast throw, and a null payload shows as "null".
        Event event = (Event) value;
        stepperView.quantityView.setText(String.valueOf(event.peekContent()));
    }
}
