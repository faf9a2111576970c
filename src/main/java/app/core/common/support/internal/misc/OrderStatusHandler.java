/*
 * On receiving an order id, publishes the stored result to the live data, then requests that
 * order's latest status. The response goes to a new OrderStatusCallback that shares the same
 * presenter and live data.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.MediatorLiveData;
import com.sydevan.me.data.model.Result;

import java.util.Objects;

public final class OrderStatusHandler implements ErrorConsumer {
    public final OrderStatusCallback callback;
    public final MediatorLiveData liveData;
    public final Result result;

    public OrderStatusHandler(OrderStatusCallback orderStatusCallback, MediatorLiveData liveData, Result result) {
        this.callback = orderStatusCallback;
        this.liveData = liveData;
        this.result = result;
    }

    @Override
    public final void accept(Object obj) {
        OrderStatusCallback orderStatusCallback = this.callback;
        MediatorLiveData liveData = this.liveData;
        Result result = this.result;
        String orderId = (String) obj;
        Objects.requireNonNull(orderStatusCallback);
        // setValue must run on the main thread; it delivers the stored result before the status
        // request is queued.
        liveData.setValue(result);
        CheckoutPresenter presenter = orderStatusCallback.presenter;
        presenter.appComponents.apiService.apiClient.getLatestOrderStatus(orderId)
                .enqueue(new OrderStatusCallback(presenter, orderId, liveData));
    }
}
