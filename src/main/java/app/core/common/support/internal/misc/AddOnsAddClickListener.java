/*
 * Plus button of the add-on stepper: emits the current quantity plus one on the stepper's subject,
 * flagged true as an increase, up to maxValue.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.AddOnsStepperView;

public final class AddOnsAddClickListener implements View.OnClickListener {
    public final AddOnsStepperView stepper;

    public AddOnsAddClickListener(AddOnsStepperView stepper) {
        this.stepper = stepper;
    }

    @Override
    public final void onClick(View view) {
        int quantity = stepper.quantitySubject.getValue().peekContent().getQuantity();
        // At the cap nothing is emitted; e.g. with maxValue 3, quantity 3 stays 3. Unlike the
        // add-to-cart buttons, taps are not debounced.
        if (quantity < stepper.maxValue) {
            stepper.quantitySubject.onNext(new Event<>(new QuantityChange(quantity + 1, true)));
        }

    }
}
