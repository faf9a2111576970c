/*
 * Handles the minus icon of a detail stepper. Each accepted click lowers the stepper's quantity by
 * one, publishes it on quantitySubject wrapped in an Event, and refreshes the add button. Clicks
 * are throttled through the view's lastEventTime, and nothing changes when showPopupOnRemoval is
 * set.
 */
package app.core.common.shared.support.util;

import android.view.View;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.DetailAddStepperView;

import java.util.Objects;

public final class RemoveIconClickListener implements View.OnClickListener {
    public final DetailAddStepperView stepperView;

    public RemoveIconClickListener(DetailAddStepperView stepperView) {
        this.stepperView = stepperView;
    }

    @Override
    public final void onClick(View v) {
        DetailAddStepperView stepperView = this.stepperView;
        Objects.requireNonNull(stepperView);

        // Ignore clicks that arrive within one second of the previous one.
        long currentTime = System.currentTimeMillis();
        // Compares against the view's own timestamp, so the one-second window is shared by every
        // listener on the same stepper.
        long diff = currentTime - stepperView.lastEventTime;
        if (diff > 1000) {
            // A click 1000 ms or less after the last accepted one is dropped: 900 ms later does
            // nothing, while 1001 ms later acts and restarts the window.
            stepperView.lastEventTime = System.currentTimeMillis();
            // When removal should show a popup, the click still consumes the debounce window but
            // changes nothing.
            if (stepperView.showPopupOnRemoval) {
                // do nothing
            } else {
                int quantity = stepperView.quantitySubject.getValue().peekContent().getQuantity();
                // At quantity 1 the new value 0 is still published, so the stepper can reach zero.
                quantity--;
                // Stops the count from going below zero; at quantity 0 a click emits nothing and
                // leaves the button state alone.
                if (quantity >= 0) {
                    stepperView.quantitySubject.onNext(new Event<>(new QuantityChange(quantity, false)));
                    stepperView.updateAddButtonState(quantity);
                }
            }
        }
    }
}
