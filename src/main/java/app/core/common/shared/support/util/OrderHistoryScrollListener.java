/*
 * Triggers the request for the next order-history page from the list's scroll position, through
 * the fragment's view model.
 */
package app.core.common.shared.support.util;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sydevan.me.ui.home.profile.orders.orderhistory.OrderHistoryFragment;

/**
 * Loads the next page of the order history when its list is scrolled to the end.
 */
public final class OrderHistoryScrollListener extends EndlessScrollListener {
    public final OrderHistoryFragment fragment;

    public OrderHistoryScrollListener(OrderHistoryFragment fragment, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (fragment.viewModel == null || fragment.viewModel.repository.page == -1) {
            // No response will arrive to clear isLoading, so it is cleared here to let a later
            // scroll try again; a page of -1 is treated as nothing more to fetch.
            isLoading = false;
            return;
        }
        fragment.viewModel.fetchNextPage();
    }
}
