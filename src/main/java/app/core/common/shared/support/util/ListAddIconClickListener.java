/*
 * Plus-icon handler of the list stepper. It follows the same flow as the detail stepper, then
 * notifies an optional listener once the new quantity is pushed and the icon is updated.
 */
package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.ListAddStepperView;

/**
 * Plus icon of the list stepper: raises the quantity by one while the item is below its own
 * maximum and the group below its total maximum, then tells the listener; taps within one second
 * of the last are ignored.
 */
public final class ListAddIconClickListener implements View.OnClickListener {
    public final ListAddStepperView stepperView;

    public ListAddIconClickListener(ListAddStepperView stepperView) {
        this.stepperView = stepperView;
    }

    @Override
    public final void onClick(View v) {
        // The time is stamped even when the limits then block the increase.
        if (System.currentTimeMillis() - stepperView.lastEventTime > 1000) {
            stepperView.lastEventTime = System.currentTimeMillis();
            int quantity = stepperView.quantitySubject.getValue().peekContent().getQuantity();
            // The comparisons are strict. With maxQty 2 and totalMaxQty 5, quantity 1 rises to 2
            // when 4 are selected in total, but nothing happens once 5 are selected.
            if (quantity < stepperView.maxQty && stepperView.totalSelectedQty < stepperView.totalMaxQty) {
                quantity++;
                stepperView.quantitySubject.onNext(new Event<>(new QuantityChange(quantity, true)));
                stepperView.updateAddIcon(quantity);
                // The listener hears only real increases, after subscribers have seen the new
                // event; a null listener is allowed.
                if (stepperView.listener != null) stepperView.listener.onQuantityIncreased(quantity);
            }
        }
    }
}
