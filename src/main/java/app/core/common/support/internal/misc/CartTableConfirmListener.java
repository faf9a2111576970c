/*
 * Dialog callback that, when the customize action fires, asks the cart fragment's host to update
 * the given cart table entry, passing true as the first argument.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.ui.home.menu.cart.CartFragment;

public final class CartTableConfirmListener implements DialogFactory.CustomizeListener {
    public final CartFragment fragment;
    public final CartTable table;

    public CartTableConfirmListener(CartFragment fragment, CartTable table) {
        this.fragment = fragment;
        this.table = table;
    }

    @Override
    public final void onCustomize() {
        fragment.host.updateCartItem(true, table);
    }
}
