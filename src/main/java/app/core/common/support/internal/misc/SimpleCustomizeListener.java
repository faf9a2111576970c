/*
 * Confirmation callback for a customize dialog opened from the cart: it captures the cart fragment
 * and one cart row at creation, so the right row is updated when the user confirms.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.ui.home.menu.cart.CartFragment;

public final class SimpleCustomizeListener implements DialogFactory.CustomizeListener {
    public final CartFragment fragment;
    public final CartTable table;

    public SimpleCustomizeListener(CartFragment cartFragment, CartTable cartTable) {
        this.fragment = cartFragment;
        this.table = cartTable;
    }

    /**
     * On confirm, marks the captured cart table as confirmed on the fragment's host.
     */
    @Override
    public final void onCustomize() {
        CartFragment cartFragment = this.fragment;
        CartTable cartTable = this.table;
        // The fragment's host must be non-null when the dialog confirms, or this throws.
        cartFragment.host.updateCartItem(true, cartTable);
    }
}
