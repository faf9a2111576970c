/*
 * Keeps the cart fragment the coupon error sheet was opened from, serving as that sheet's action
 * listener.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.menu.cart.CartFragment;

/**
 * The sheet that tells why the coupon does not apply to a cart row: dismissing it leaves the cart
 * as it is.
 */
public final class CouponErrorDialogListener implements DialogFactory.DialogActionListener {
    public final CartFragment fragment;

    public CouponErrorDialogListener(CartFragment fragment) {
        this.fragment = fragment;
    }
}
