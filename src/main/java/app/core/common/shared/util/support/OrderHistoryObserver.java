/*
 * Observes order-history responses for the feedback screen. It hides the progress indicator, keeps
 * the current order if one is already chosen, and otherwise takes the first order in the list
 * before binding.
 */
package app.core.common.shared.util.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.data.model.order.OrderHistoryResponse;
import com.sydevan.me.ui.feedback.FeedbackFragment;

import java.util.List;

/**
 * The orders waiting for feedback: until the user picks one, the first is the screen's order.
 */
public final class OrderHistoryObserver implements Observer<OrderHistoryResponse> {
    public final FeedbackFragment fragment;

    public OrderHistoryObserver(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(OrderHistoryResponse response) {
        // Progress is hidden before the null and view checks, so it clears even when nothing is
        // bound.
        fragment.hideProgress();
        if (response == null || fragment.getView() == null) {
            return;
        }
        List<OrderHistoryList> orders = response.getOrderList();
        if (fragment.orderHistoryList == null && orders != null && !orders.isEmpty()) {
            fragment.orderHistoryList = orders.get(0);
        }
        // If no order was set and the list was null or empty, bindOrder receives null.
        fragment.bindOrder(fragment.orderHistoryList);
    }
}
