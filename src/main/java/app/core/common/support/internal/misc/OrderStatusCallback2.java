/*
 * Polling callback for an order's status. Each result first stores the single-click payment
 * setting when it is present. Unless the order is canceled, failed or delivered, it schedules
 * another check after a delay, handled by PingConsumer, and keeps that subscription in the
 * presenter's disposables. Orders in those final states close the status view instead. The result
 * is posted to the first value holder in every case.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.OrderSatusModel;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class OrderStatusCallback2 extends NetworkCallback<OrderSatusModel> {
    public final OrderStatusPresenter view;
    public final String orderId;
    public final ObservableValue callback;
    public final ObservableValue callback1;

    public OrderStatusCallback2(OrderStatusPresenter view, String orderId, ObservableValue callback, ObservableValue callback1) {
        this.view = view;
        this.orderId = orderId;
        this.callback = callback;
        this.callback1 = callback1;
    }

    @Override
    public void onResponse(Result<OrderSatusModel> orderSatusModelResult) {
        // Data may be null on a failed call, and every check below allows for that.
        OrderSatusModel data = orderSatusModelResult.getData();
        if (data != null && data.getPaymentSingleClick() != null) {
            AppPreferences.getInstance().setSinglePayOrder(data.getPaymentSingleClick().getSingleClickCheckout());
        }
        // A null body counts as still in progress, so a failed call keeps polling instead of
        // stopping.
        if (data == null || !(data.getStatus() == OrderInfo.OrderStatus.CANCELED || data.getStatus() == OrderInfo.OrderStatus.FAILURE || data.getStatus() == OrderInfo.OrderStatus.DELIVERED)) {
            // A null order id fails here with the message item is null, before anything is
            // scheduled.
            Objects.requireNonNull(orderId, "item is null");
            // Poll again after the delay the server asked for, or 30 seconds on failure or without data
            RxDisposable disposable = new JustObservable(orderId).delay(orderSatusModelResult.isSuccessful() && data != null ? data.getNextPing() : 30, TimeUnit.SECONDS).subscribeOn(SchedulerPool.IO).observeOn(AndroidSchedulers.mainThread()).subscribe(new PingConsumer(this, orderSatusModelResult, callback, callback1), ErrorHandler.INSTANCE, Functions.b, Functions.c);
            view.disposables.add(disposable);
        } else {
            view.closeOrderStatus();
        }
        // Observers receive every result, including the one that closed the view.
        callback.setValue(orderSatusModelResult);
    }
}
