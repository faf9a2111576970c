/*
 * Reacts to an address change on the cart screen. Calls are ignored until the fragment has a view
 * and an order-mode view model. The order mode is then taken from the current address, and the
 * cart reloads only when that mode changed after the initial load.
 */
package app.shared.core.support.common.util;

import com.sydevan.me.ui.home.menu.cart.CartFragment;

import androidx.lifecycle.Observer;

/**
 * The order's address or store changed: the cart takes the new order mode and, once shown, is
 * priced again for it.
 */
public final class AddressObserver implements Observer<Object> {
    public final CartFragment fragment;

    public AddressObserver(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object address) {
        if (fragment.getView() == null || fragment.orderModeViewModel == null) {
            return;
        }
        String previousMode = fragment.orderMode;
        fragment.setOrderTypeFromAddress(fragment.orderModeViewModel.getCurrentAddress());
        // Example: a change from one mode to another after the initial load triggers a reload. A
        // null previous mode, or the initial load, is left to the normal first load.
        if (previousMode != null && !previousMode.equals(fragment.orderMode) && !fragment.isInitialLoad) {
            fragment.requestCartLoad();
        }
    }
}
