/*
 * On a tap, reaches the cart fragment through the adapter and has its host open coupon selection
 * with the subtotal and the applied-coupon value.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.cart.viewholders.ApplyCouponCartViewHolder;

/**
 * The apply-coupon row of the cart: opens the offers to pick a coupon from, with the cart's
 * subtotal and whether the current coupon applies.
 */
public final class CouponItemClickListener implements View.OnClickListener {
    public final ApplyCouponCartViewHolder holder;
    public final ApplyCouponCartViewHolder.CouponActionHandler handler;

    public CouponItemClickListener(ApplyCouponCartViewHolder holder, ApplyCouponCartViewHolder.CouponActionHandler handler) {
        this.holder = holder;
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        // The handler must be a CartAdapter whose listener is a CartFragment, or the tap throws
        // ClassCastException.
        CartFragment fragment = (CartFragment) ((CartAdapter) handler).listener;
        // Before the amounts load, the subtotal passed is 0; without cart validation, the coupon
        // value passed is 0.
        float subtotal = fragment.amounts != null ? fragment.getCartSubtotal(fragment.amounts) : 0.0F;
        fragment.host.applyCoupon(false, subtotal, holder.cartValidation != null ? holder.cartValidation.getCouponApplied() : 0);
    }
}
