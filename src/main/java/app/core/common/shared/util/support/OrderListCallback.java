/*
 * Network callback for one page of order history. On success it stores the server's next page on
 * the OrderInfoRepository and appends the page's data; either way it then posts the raw Result to
 * the given MutableLiveData.
 */
package app.core.common.shared.util.support;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.order.OrderHistoryResponse;

import app.core.common.support.internal.misc.MutableLiveData;
import app.core.common.support.internal.misc.OrderInfoRepository;

public class OrderListCallback extends NetworkCallback<OrderHistoryResponse> {
    public final OrderInfoRepository pager;
    public final MutableLiveData callback;

    public OrderListCallback(OrderInfoRepository pager, MutableLiveData callback) {
        this.pager = pager;
        this.callback = callback;
    }

    @Override
    public void onResponse(Result<OrderHistoryResponse> result) {
        // nextPage advances only on success, so a failed request leaves it unchanged for a retry;
        // both outcomes are forwarded to callback.
        if (result.isSuccessful()) {
            pager.nextPage = result.getData().getNextPage();
            pager.addPage(result.getData());
        }
        // setValue runs after the repository update, so the repository already holds the new page
        // when observers are told.
        callback.setValue(result);
    }
}
