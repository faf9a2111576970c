/*
 * Writes the number from each quantity event into the add-to-cart view's quantity text.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.AddToCartView;

/**
 * Shows the quantity carried by the event in the add-to-cart view's count text.
 */
public final class AddToCartConsumer implements ErrorConsumer {
    public final AddToCartView view;

    public AddToCartConsumer(AddToCartView view) {
        this.view = view;
    }

    @Override
    public final void accept(Object value) {
        // The value must be an Event holding a QuantityChange, or the casts throw
        // ClassCastException.
        Event event = (Event) value;
        view.quantityView.setText(String.valueOf(((QuantityChange) event.peekContent()).getQuantity()));
    }
}
