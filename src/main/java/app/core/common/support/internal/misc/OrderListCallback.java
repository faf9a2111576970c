/*
 * Reduces each order-list answer to a plain list in a new Event, so the observer never has to
 * inspect the Result.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.data.model.order.OrderHistoryResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the user's active orders to the tracking screen once; a refused request gives no orders.
 */
public final class OrderListCallback extends NetworkCallback<OrderHistoryResponse> {
    public final CheckoutPresenter presenter;
    public final androidx.lifecycle.MutableLiveData<Event<List<OrderHistoryList>>> orders;

    public OrderListCallback(CheckoutPresenter presenter, androidx.lifecycle.MutableLiveData<Event<List<OrderHistoryList>>> orders) {
        this.presenter = presenter;
        this.orders = orders;
    }

    @Override
    public void onResponse(Result<OrderHistoryResponse> result) {
        // A failure, a missing body and a missing order list all become an empty list, so the
        // screen shows no orders and no error.
        List<OrderHistoryList> list = result.isSuccessful() && result.getData() != null && result.getData().getOrderList() != null
                ? result.getData().getOrderList() : new ArrayList<>();
        // setValue requires the main thread.
        orders.setValue(new Event<>(list));
    }
}
