/*
 * Observes order status change events and reloads the order from the server each time. The result
 * goes through a new source into the view model's orderInfoEvent, where OrderInfoMerger forwards
 * it and may start polling.
 */
package app.core.lib.shared.common.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.ui.orderstatus.OrderStatusFragment;

import app.core.common.support.internal.misc.MutableLiveData;
import app.core.common.support.internal.misc.OrderInfoCallback;

/**
 * The server moved the order on: the screen loads the order again and shows its new state. It is
 * the model's statusObserver, which the screen removes when it leaves.
 */
public final class OrderStatusEventObserver implements Observer<Event<OrderInfo.OrderStatus>> {
    public final OrderStatusFragment fragment;

    public OrderStatusEventObserver(OrderStatusFragment fragment) {
        this.fragment = fragment;
        // Building an observer registers it on the view model, replacing any earlier one, so that
        // the screen can remove it.
        fragment.orderStatusViewModel.statusObserver = this;
    }

    @Override
    public void onChanged(Event<OrderInfo.OrderStatus> event) {
        // A fragment no longer attached to an activity ignores the change and leaves the event
        // unconsumed.
        if (event == null || event.isAlreadyHandled() || fragment.getActivity() == null) {
            return;
        }
        // The event is consumed for its side effect only; the new state comes from the reloaded
        // order, not from this value.
        event.getData();
        OrderStatusViewModel viewModel = fragment.orderStatusViewModel;
        // A fresh source for every change, filled by the callback below.
        MutableLiveData<Event<OrderInfo>> orderInfoSource = new MutableLiveData<>();
        viewModel.repository.appComponents.apiService.apiClient.getOrderInfo(fragment.orderId)
                .enqueue(new OrderInfoCallback(viewModel.repository, orderInfoSource, viewModel.failureEvent));
        // Each change adds another source to orderInfoEvent; earlier sources are not removed here.
        viewModel.orderInfoEvent.addSource(orderInfoSource, new OrderInfoMerger(viewModel, fragment.orderId));
    }
}
