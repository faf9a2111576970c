/*
 * Observes a single order load, feeds it into the view model's order events, and decides whether
 * to start status polling for the order.
 */
package app.core.lib.shared.common.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;

/**
 * Hands a loaded order to the screen's order events and, while the order is not final, starts
 * following its status.
 */
public final class OrderInfoMerger implements Observer<Event<OrderInfo>> {
    public final OrderStatusViewModel viewModel;
    public final String orderId;

    public OrderInfoMerger(OrderStatusViewModel viewModel, String orderId) {
        this.viewModel = viewModel;
        this.orderId = orderId;
    }

    @Override
    public void onChanged(Event<OrderInfo> event) {
        // Every event is forwarded, empty or null ones included, before the status is looked at.
        viewModel.orderInfoEvent.setValue(event);
        OrderInfo order = event == null ? null : event.peekContent();
        // peekContent reads without consuming, leaving the event for the screen's observer. A null
        // status counts as not final, so it also starts polling.
        if (order != null && order.getStatus() != OrderInfo.OrderStatus.DELIVERED
                && order.getStatus() != OrderInfo.OrderStatus.CLOSED
                && order.getStatus() != OrderInfo.OrderStatus.CANCELED
                && order.getStatus() != OrderInfo.OrderStatus.FAILURE) {
            // followStatus starts polling only while no status has come back yet.
            viewModel.followStatus(orderId);
        }
    }
}
