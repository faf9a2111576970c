/*
 * Home-screen observer that hands each order-history value it receives to the fragment, which
 * updates its widgets from it.
 */
package app.common;

import com.sydevan.me.data.model.order.OrderHistoryList;
import com.sydevan.me.ui.home.HomeFragment;

import androidx.lifecycle.Observer;

/**
 * Puts the order being tracked on the home track-order card; no order clears the card.
 */
public final class OrderStatusObserver implements Observer {
    public final HomeFragment fragment;

    public OrderStatusObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Any value, null included, is passed on; a value that is not an OrderHistoryList fails
        // the cast with a ClassCastException.
        fragment.updateWidgetsWithOrders((OrderHistoryList) obj);
    }
}
