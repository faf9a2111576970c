/*
 * Turns a payment-option result into a one-time event on the checkout view model. A success that
 * carries data becomes a paymentOptionEvent holding the option. Anything else becomes a
 * failureEvent holding the failure response.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.PaymentOption;
import com.sydevan.me.data.model.Result;

import java.util.Objects;

public final class PaymentOptionObserver implements Observer {
    public final CheckOutViewModel viewModel;

    public PaymentOptionObserver(CheckOutViewModel checkOutViewModel) {
        this.viewModel = checkOutViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        CheckOutViewModel checkOutViewModel = this.viewModel;
        Result result = (Result) obj;
        Objects.requireNonNull(checkOutViewModel);
        // A successful result with null data also goes to failureEvent.
        if (result.isSuccessful() && result.getData() != null) {
            checkOutViewModel.paymentOptionEvent.setValue(new Event<>((PaymentOption) result.getData()));
        } else {
            checkOutViewModel.failureEvent.setValue(new Event<>(result.getFailureResponse()));
        }
    }
}
