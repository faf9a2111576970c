/*
 * Both answers first drop the fragment's reference to the dialog. Proceeding empties the coupon
 * code and then continues to checkout; the terms answer opens the deal at index 0.
 */
package app.shared.core.support.common.util;

import com.sydevan.me.ui.home.menu.cart.CartFragment;

/**
 * The answers to "coupon not applicable" at checkout: go on without the coupon, or read the
 * offer's terms.
 */
public final class CouponNotAppliedListener {
    public final CartFragment fragment;

    public CouponNotAppliedListener(CartFragment fragment) {
        this.fragment = fragment;
    }

    public void onProceed() {
        fragment.couponNotAppliedDialog = null;
        fragment.setCouponCode("");
        fragment.proceedToCheckout();
    }

    public void onTerms() {
        fragment.couponNotAppliedDialog = null;
        fragment.openDeal(0);
    }
}
