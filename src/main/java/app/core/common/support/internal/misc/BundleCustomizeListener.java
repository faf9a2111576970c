/*
 * Keeps the fragment and the cart row from construction, so the dialog's onCustomize passes that
 * same row to the cart host's updateCartItem.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.ui.home.menu.cart.CartFragment;

/**
 * The customize button of a deal's details in the cart: the cart's host opens the deal to change
 * this row.
 */
public final class BundleCustomizeListener implements DialogFactory.CustomizeListener {
    public final CartFragment fragment;
    public final CartTable table;

    public BundleCustomizeListener(CartFragment fragment, CartTable table) {
        this.fragment = fragment;
        this.table = table;
    }

    @Override
    public final void onCustomize() {
        // host is read at the moment of the call, so the fragment's current host handles it.
        fragment.host.updateCartItem(true, table);
    }
}
