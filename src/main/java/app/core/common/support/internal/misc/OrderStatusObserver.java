/*
 * Turns each order lookup Result into a new Event on statusSource. statusSource therefore carries
 * either the found data or a FailureResponse, and its readers must tell the two apart by type.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;

/**
 * Hands the answer of an order lookup to the lookup's status events: the order found, or the
 * server's refusal.
 */
public final class OrderStatusObserver implements Observer<Result<Object>> {
    public final TrackOrderViewModel viewModel;

    public OrderStatusObserver(TrackOrderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Result<Object> result) {
        // A null Result posts nothing.
        if (result == null) {
            return;
        }
        if (result.isSuccessful()) {
            // A success with null data still posts an Event that holds null.
            viewModel.statusSource.setValue(new Event<>(result.getData()));
        } else {
            viewModel.statusSource.setValue(new Event<>(result.getFailureResponse()));
        }
    }
}
