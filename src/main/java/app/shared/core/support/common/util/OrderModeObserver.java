/*
 * Recomputes the cart screen's orderMode from the current address on each order-mode change, and
 * reloads the cart only when that mode changed after the first load.
 */
package app.shared.core.support.common.util;

import com.sydevan.me.ui.home.menu.cart.CartFragment;

import androidx.lifecycle.Observer;

/**
 * The order mode chosen elsewhere (delivery, pickup...): the cart shows it and its coupon is
 * checked against it again.
 */
public final class OrderModeObserver implements Observer<Integer> {
    public final CartFragment fragment;

    public OrderModeObserver(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Integer mode) {
        if (fragment.getView() == null || mode == null) {
            return;
        }
        // The emitted Integer serves only as a null check; the string taken from the address is
        // what gets compared. A null previous mode never triggers a reload.
        String previousMode = fragment.orderMode;
        fragment.setOrderTypeFromAddress(fragment.orderModeViewModel.getCurrentAddress());
        if (previousMode != null && !previousMode.equals(fragment.orderMode) && !fragment.isInitialLoad) {
            fragment.requestCartLoad();
        }
    }
}
