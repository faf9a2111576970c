/*
 * Works on the deal view's quantity subject and its timestamp, which the deal's add listener also
 * sets, so a delete right after an add is dropped.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.AddToDealView;

/**
 * The deal item's delete button: lowers the quantity by one, never below zero, and ignores
 * repeated taps within one second.
 */
public final class AddToDealRemoveClickListener implements View.OnClickListener {
    public final AddToDealView view;

    public AddToDealRemoveClickListener(AddToDealView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View clicked) {
        if (System.currentTimeMillis() - view.timestamp > 1000L) {
            view.timestamp = System.currentTimeMillis();
            // E.g. 2 emits 1 and 1 emits 0; at 0 nothing is emitted, though the timestamp has
            // already been reset.
            int quantity = view.quantitySubject.getValue().peekContent().getQuantity() - 1;
            if (quantity >= 0) {
                view.quantitySubject.onNext(new Event<>(new QuantityChange(quantity, false)));
            }
        }
    }
}
