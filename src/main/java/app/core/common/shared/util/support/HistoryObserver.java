/*
 * Unpacks a Result into the two LiveData streams of OrderDetailsViewModel, so screens observe
 * plain order data and one-shot errors separately.
 */
package app.core.common.shared.util.support;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.order.OrderHistoryResponse;

import androidx.lifecycle.Observer;
import app.core.common.support.internal.misc.OrderDetailsViewModel;

/**
 * Routes a Result into the view model. Success data goes to orderHistoryLiveData, and a failure
 * response goes to errorLiveData wrapped in an Event.
 */
public final class HistoryObserver implements Observer {
    public final OrderDetailsViewModel viewModel;

    @Override
    public final void onChanged(Object obj) {
        // The value must be a Result, or the cast throws ClassCastException.
        Result result = (Result) obj;
        if (result.isSuccessful()) {
            // A success replaces the value of orderHistoryLiveData with the response, cast from
            // the return of getData.
            viewModel.orderHistoryLiveData.setValue((OrderHistoryResponse) result.getData());
        } else {
            // Wrapping the failure in an Event gives observers isAlreadyHandled, which lets them
            // skip an error they have already dealt with.
            viewModel.errorLiveData.setValue(new Event<>(result.getFailureResponse()));
        }
    }

    public HistoryObserver(OrderDetailsViewModel viewModel) {
        this.viewModel = viewModel;
    }

}
