/*
 * Emits the deal view's current quantity plus one, flagged true as an increase, on the view's
 * subject. The timestamp it sets is shared with the deal's delete listener, so the debounce covers
 * both buttons.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.AddToDealView;

/**
 * The deal item's add (or update) button: asks for one more of the item and ignores repeated taps
 * within one second. The holder listening to the view decides what the tap does to the deal.
 */
public final class AddToDealTitleClickListener implements View.OnClickListener {
    public final AddToDealView view;

    public AddToDealTitleClickListener(AddToDealView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View clicked) {
        if (System.currentTimeMillis() - view.timestamp > 1000L) {
            view.timestamp = System.currentTimeMillis();
            // No cap is applied here; e.g. 0 becomes 1. The subject must already hold a value.
            int quantity = view.quantitySubject.getValue().peekContent().getQuantity();
            view.quantitySubject.onNext(new Event<>(new QuantityChange(quantity + 1, true)));
        }
    }
}
