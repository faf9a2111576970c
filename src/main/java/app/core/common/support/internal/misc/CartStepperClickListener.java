/*
 * Handles taps on the minus control of a cart stepper by reading the stepper's current quantity
 * and deciding whether to decrement it or ask about removing the item. A quantity of zero does
 * nothing. At one, with the stepper's empty dialog enabled, it opens the removal sheet instead of
 * decrementing. Otherwise it publishes the reduced quantity to the stepper's removed and quantity
 * subjects.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.view.View;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.custonviews.CartStepperView;

public final class CartStepperClickListener implements View.OnClickListener {
    public final CartStepperView stepperView;
    public final Context context;

    @Override
    public final void onClick(View view) {
        CartStepperView stepper = this.stepperView;
        Context context = this.context;
        int currentQuantity = stepper.quantitySubject.getValue().peekContent().intValue();

        if (currentQuantity > 0) {
            // The shown flag is set before the sheet opens, so taps at quantity 1 after the first
            // one show nothing.
            if (currentQuantity == 1 && stepper.emptyDialogEnabled) {
                if (!stepper.emptyDialogShown) {
                    stepper.emptyDialogShown = true;
                    DialogFactory.showRemoveItemSheet(context, stepper.productImage, stepper);
                }
            } else {
                // For example, a quantity of 3 emits 2 on both subjects.
                int newQuantity = currentQuantity - 1;
                stepper.removedSubject.onNext(new Event<>(newQuantity));
                stepper.quantitySubject.onNext(new Event<>(newQuantity));
            }
        }
    }

    public CartStepperClickListener(CartStepperView stepperView, Context context) {
        this.stepperView = stepperView;
        this.context = context;
    }
}
