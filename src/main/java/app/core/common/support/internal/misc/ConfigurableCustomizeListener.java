/*
 * Relays a customize-dialog confirmation to the cart screen: the listener captures a fragment and
 * a cart row when built, and onCustomize later hands that row, with true, to the fragment's host.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.ui.home.menu.cart.CartFragment;

public final class ConfigurableCustomizeListener implements DialogFactory.CustomizeListener {
    /**
     * Both fields are fixed at construction, so the row passed on is always the one captured when
     * this listener was built.
     */
    public final CartFragment fragment;
    public final CartTable table;

    @Override
    public final void onCustomize() {
        CartFragment cartFragment = this.fragment;
        // Passes true and the captured row to the fragment's host when the user confirms.
        cartFragment.host.updateCartItem(true, this.table);
    }

    public ConfigurableCustomizeListener(CartFragment cartFragment, CartTable cartTable) {
        this.fragment = cartFragment;
        this.table = cartTable;
    }
}
