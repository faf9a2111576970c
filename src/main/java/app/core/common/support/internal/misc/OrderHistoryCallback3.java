package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.order.OrderHistoryResponse;

public class OrderHistoryCallback3 extends NetworkCallback<OrderHistoryResponse> {
    public final OrderInfoRepository pager;
    public final MutableLiveData callback;

    public OrderHistoryCallback3(OrderInfoRepository pager, MutableLiveData callback) {
        this.pager = pager;
        this.callback = callback;
    }

    @Override
    public void onResponse(Result<OrderHistoryResponse> result) {
        // nextPage advances only on success, so a failed request leaves it unchanged for a retry;
        // both outcomes are forwarded to callback.
        if (result.isSuccessful()) {
            pager.nextPage = result.getData().getNextPage();
        }
        callback.m(result);
    }
}
