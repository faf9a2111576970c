/*
 * Reads the current quantity from the stepper's subject and emits a new Event with one more. It
 * does nothing once maxValue is reached.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.custonviews.CartStepperView;

/**
 * Plus button of the cart stepper: raises the quantity by one up to the stepper's maximum.
 */
public final class CartAddClickListener implements View.OnClickListener {
    public final CartStepperView stepperView;

    public CartAddClickListener(CartStepperView stepperView) {
        this.stepperView = stepperView;
    }

    @Override
    public final void onClick(View view) {
        // The subject must already hold an Event here. The quantity is taken from it with
        // peekContent.
        int quantity = stepperView.quantitySubject.getValue().peekContent();
        // Example: with maxValue 5, a quantity of 4 emits 5, and a quantity of 5 emits nothing.
        if (quantity < stepperView.maxValue) {
            stepperView.quantitySubject.onNext(new Event<>(quantity + 1));
        }
    }
}
