/*
 * Both answers clear the cart screen's reference to the offer dialog; only proceeding goes on to
 * checkout.
 */
package app.shared.core.support.common.util;

import com.sydevan.me.ui.home.menu.cart.CartFragment;

/**
 * The answers to "offer on selected items only" at checkout: go on to checkout, or stay to review
 * the cart.
 */
public final class ItemWiseCouponListener {
    public final CartFragment fragment;

    public ItemWiseCouponListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    public void onProceed() {
        // Cleared before proceedToCheckout runs, so that call finds no dialog recorded.
        fragment.itemWiseCouponDialog = null;
        fragment.proceedToCheckout();
    }

    public void onReview() {
        fragment.itemWiseCouponDialog = null;
    }
}
