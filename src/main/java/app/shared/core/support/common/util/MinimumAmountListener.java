/*
 * Dismissing does nothing; exploring the menu is passed to the cart screen's host, which does the
 * navigation.
 */
package app.shared.core.support.common.util;

import com.sydevan.me.ui.home.menu.cart.CartFragment;

/**
 * The answers to "minimum amount not reached": dismiss, or go to the menu to add more.
 */
public final class MinimumAmountListener {
    public final CartFragment fragment;

    public MinimumAmountListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Empty: closing the notice changes no state.
     */
    public void onDismiss() {
    }

    public void onExploreMenu() {
        fragment.host.exploreMenu();
    }
}
