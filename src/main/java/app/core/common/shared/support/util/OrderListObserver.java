/*
 * Redraws the order-history list each time a response arrives, taking the rows from the
 * repository's loadedOrders rather than from the response, so every page fetched so far is shown.
 * It also reopens paging by clearing the scroll listener's isLoading flag.
 */
package app.core.common.shared.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.order.OrderHistoryResponse;
import com.sydevan.me.ui.home.profile.orders.orderhistory.OrderHistoryFragment;

/**
 * Shows the orders loaded so far in the history list, or the empty panel when there are none.
 */
public final class OrderListObserver implements Observer<OrderHistoryResponse> {
    public final OrderHistoryFragment fragment;

    public OrderListObserver(OrderHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(OrderHistoryResponse response) {
        // Skips the update when the fragment has no view, since its list and panels are gone.
        if (response == null || fragment.getView() == null) {
            return;
        }
        fragment.hideLoading();
        fragment.presenter.items.clear();
        fragment.presenter.items.addAll(fragment.viewModel.repository.loadedOrders);
        fragment.presenter.notifyDataSetChanged();
        if (fragment.scrollListener != null) {
            fragment.scrollListener.isLoading = false;
        }
        fragment.setEmptyStateVisible(fragment.presenter.items.isEmpty());
    }
}
