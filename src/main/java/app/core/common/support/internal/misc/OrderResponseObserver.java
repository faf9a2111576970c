/*
 * Splits a raw order Result into the two event streams of CheckOutViewModel.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.Data;

/**
 * The answer to an order: a placed order (or a changed cart) goes to the order result, a refusal
 * to the payment status.
 */
public final class OrderResponseObserver implements Observer<Result<Data>> {
    public final CheckOutViewModel viewModel;

    public OrderResponseObserver(CheckOutViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Result<Data> result) {
        // A null Result posts nothing.
        if (result == null) {
            return;
        }
        // A success with no data counts as a refusal, and paymentLiveData then gets whatever
        // getFailureResponse returns.
        if (result.isSuccessful() && result.getData() != null) {
            // Each value is wrapped in a new Event so the screen acts on it once.
            viewModel.orderLiveData.setValue(new Event<>(result.getData()));
        } else {
            viewModel.paymentLiveData.setValue(new Event<>(result.getFailureResponse()));
        }
    }
}
