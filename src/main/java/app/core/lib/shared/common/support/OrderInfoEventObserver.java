/*
 * Observes order load events and pushes each order into the order status screen once. It skips
 * events with no order.
 */
package app.core.lib.shared.common.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.ui.orderstatus.OrderStatusFragment;

/**
 * Shows each loaded order once on the order status screen.
 */
public final class OrderInfoEventObserver implements Observer<Event<OrderInfo>> {
    public final OrderStatusFragment fragment;

    public OrderInfoEventObserver(OrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<OrderInfo> event) {
        // peekContent checks for an order without consuming the event, so an empty event stays
        // unhandled.
        if (event != null && !event.isAlreadyHandled() && event.peekContent() != null) {
            fragment.hideLoader();
            // getData consumes the event; the order is stored even when there is no view to bind
            // it to.
            fragment.currentOrderInfo = event.getData();
            // With the fragment's view gone, binding is skipped; the stored currentOrderInfo is
            // still available when a view is bound again.
            if (fragment.getView() != null) {
                fragment.bindOrderInfo(fragment.currentOrderInfo);
            }
        }
    }
}
