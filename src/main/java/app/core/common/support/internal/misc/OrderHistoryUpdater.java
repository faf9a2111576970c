/*
 * Runnable that applies one page of order history to a fragment. It appends the response's orders
 * to the presenter's existing items rather than replacing them, then refreshes the presenter.
 * Finally it copies the response's loading flag to the fragment's scroll listener. The fragment
 * and the response are captured at construction and read only when run executes.
 */
package app.core.common.support.internal.misc;

import app.core.common.shared.support.util.OrderHistoryPresenter;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.data.model.order.OrderHistoryResponse;
import com.sydevan.me.ui.home.profile.orders.orderhistory.OrderHistoryFragment;

import java.util.List;

public final class OrderHistoryUpdater implements Runnable {
    public final OrderHistoryFragment fragment;
    public final OrderHistoryResponse response;

    public OrderHistoryUpdater(OrderHistoryFragment orderHistoryFragment, OrderHistoryResponse orderHistoryResponse) {
        this.fragment = orderHistoryFragment;
        this.response = orderHistoryResponse;
    }

    @Override
    public final void run() {
        OrderHistoryFragment fragment = this.fragment;
        OrderHistoryResponse response = this.response;
        OrderHistoryPresenter adapter = fragment.presenter;
        List<OrderHistoryList> orderList = response.getOrderList();
        adapter.items.addAll(orderList);
        adapter.notifyDataSetChanged();
        // Set after the list is refreshed, so the scroll listener's loading flag changes only once
        // the new items have been added.
        fragment.scrollListener.isLoading = response.isLoading();
    }
}
