package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.order.OrderHistoryList;

/**
 * {@link NetworkCallback} that passes the order history result to the given live data.
 */
public class OrderHistoryCallback extends NetworkCallback<OrderHistoryList> {
    public final MutableLiveData listener;

    /**
     * The presenter argument is not kept; only the live data receives results.
     */
    public OrderHistoryCallback(CheckoutPresenter checkoutPresenter, MutableLiveData data) {
        super();
        this.listener = data;
    }

    @Override
    public void onResponse(Result<OrderHistoryList> response) {
        // Every result, success or failure, is passed on unchanged.
        listener.m(response);
    }
}
