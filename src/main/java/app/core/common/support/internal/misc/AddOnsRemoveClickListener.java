/*
 * Reads the current quantity from the stepper's subject and emits one less, flagged false as a
 * decrease. The subject must already hold a value.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.AddOnsStepperView;

/**
 * Minus button of the add-on stepper: lowers the quantity by one, never below zero.
 */
public final class AddOnsRemoveClickListener implements View.OnClickListener {
    public final AddOnsStepperView stepper;

    public AddOnsRemoveClickListener(AddOnsStepperView stepper) {
        this.stepper = stepper;
    }

    @Override
    public final void onClick(View view) {
        int quantity = stepper.quantitySubject.getValue().peekContent().getQuantity();
        // At zero nothing is emitted; e.g. 1 becomes 0, and a further tap is ignored. No debounce
        // applies here.
        if (quantity > 0) {
            stepper.quantitySubject.onNext(new Event<>(new QuantityChange(quantity - 1, false)));
        }
    }
}
