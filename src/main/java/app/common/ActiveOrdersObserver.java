/*
 * Reduces a wrapped order-history result to at most one order and passes it to the home screen,
 * which updates its widgets from it.
 */
package app.common;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.data.model.order.OrderHistoryResponse;
import com.sydevan.me.ui.home.HomeFragment;

import java.util.List;

/**
 * Puts the user's newest active order on the home track-order card; none (or a failed load)
 * clears the card.
 */
public final class ActiveOrdersObserver implements Observer<Event<Result<OrderHistoryResponse>>> {
    public final HomeFragment fragment;

    public ActiveOrdersObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<Result<OrderHistoryResponse>> event) {
        // A null event, a failed result, missing data and an empty list all end as null, which the
        // home screen receives as no order.
        Result<OrderHistoryResponse> result = event == null ? null : event.peekContent();
        List<OrderHistoryList> orders = result != null && result.isSuccessful() && result.getData() != null ? result.getData().getOrderList() : null;
        // Only the first entry is used; for example, orders [A, B] pass A.
        fragment.updateWidgetsWithHistory(orders == null || orders.isEmpty() ? null : orders.get(0));
    }
}
