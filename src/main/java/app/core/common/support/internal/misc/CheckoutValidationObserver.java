/*
 * Turns each checkout pricing Result into a one-shot Event on the view model: the priced cart on
 * success, the failure response otherwise.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;

import java.util.Objects;

public final class CheckoutValidationObserver implements Observer {
    public final CheckOutViewModel viewModel;

    @Override
    public final void onChanged(Object obj) {
        CheckOutViewModel model = this.viewModel;
        // The raw Observer receives Object. The cast holds for the ObservableValue that
        // loadCheckout adds and throws ClassCastException for anything else.
        Result<CartValidationResModel> result = (Result<CartValidationResModel>) obj;
        Objects.requireNonNull(model);
        if (result.isSuccessful()) {
            model.cartValidationLiveData.setValue(new Event<>(result.getData()));
        } else {
            // errorLiveData is the same object as failureEvent.
            model.errorLiveData.setValue(new Event<>(result.getFailureResponse()));
        }
    }

    public CheckoutValidationObserver(CheckOutViewModel model) {
        this.viewModel = model;
    }
}
