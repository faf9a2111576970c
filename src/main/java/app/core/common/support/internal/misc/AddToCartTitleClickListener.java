/*
 * Emits the current quantity plus one on the add-to-cart view's subject, flagged true as an
 * increase. The view's timestamp, shared with its plus and minus listeners, debounces all three.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.AddToCartView;

/**
 * The add button shown while nothing is in the cart: asks for one more, like the plus icon, and
 * ignores repeated taps within one second.
 */
public final class AddToCartTitleClickListener implements View.OnClickListener {
    public final AddToCartView view;

    public AddToCartTitleClickListener(AddToCartView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View clicked) {
        if (System.currentTimeMillis() - view.timestamp > 1000L) {
            view.timestamp = System.currentTimeMillis();
            // No upper cap is applied; e.g. 0 becomes 1.
            int quantity = view.quantitySubject.getValue().peekContent().getQuantity();
            view.quantitySubject.onNext(new Event<>(new QuantityChange(quantity + 1, true)));
        }
    }
}
