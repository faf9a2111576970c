/*
 * Stores the order the user picked as the feedback screen's orderHistoryList and binds it;
 * OrderHistoryObserver then keeps that order instead of the list's first.
 */
package app.core.common.shared.util.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.ui.feedback.FeedbackFragment;

/**
 * The order picked for feedback becomes the screen's order.
 */
public final class OrderObserver implements Observer<OrderHistoryList> {
    public final FeedbackFragment fragment;

    public OrderObserver(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(OrderHistoryList order) {
        // A null pick, or a fragment without a view, changes nothing.
        if (order != null && fragment.getView() != null) {
            fragment.orderHistoryList = order;
            fragment.bindOrder(order);
        }
    }
}
