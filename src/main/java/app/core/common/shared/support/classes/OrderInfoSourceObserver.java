/*
 * Relays each order event from a source into the view model's order live data, then asks the view
 * model to follow that order's status.
 */
package app.core.common.shared.support.classes;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;

import app.core.common.support.internal.misc.TrackOrderViewModel;

/**
 * Hands a loaded order to the tracking screen's order events and starts following its status.
 */
public final class OrderInfoSourceObserver implements Observer<Event<OrderInfo>> {
    public final TrackOrderViewModel viewModel;
    public final String orderId;

    public OrderInfoSourceObserver(TrackOrderViewModel viewModel, String orderId) {
        this.viewModel = viewModel;
        this.orderId = orderId;
    }

    @Override
    public void onChanged(Event<OrderInfo> event) {
        viewModel.orderInfoLiveData.setValue(event);
        // Runs on every emission, after the order is published, with the order id fixed at
        // construction.
        viewModel.followStatus(orderId);
    }
}
