/*
 * On a tap, reaches the cart fragment through the adapter and asks it to open the deal at the
 * row's position.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.cart.viewholders.ApplyCouponCartViewHolder;

/**
 * The offer-info text of the coupon row: shows the applied offer's details.
 */
public final class CouponOfferInfoClickListener implements View.OnClickListener {
    public final ApplyCouponCartViewHolder holder;
    public final ApplyCouponCartViewHolder.CouponActionHandler handler;

    public CouponOfferInfoClickListener(ApplyCouponCartViewHolder holder, ApplyCouponCartViewHolder.CouponActionHandler handler) {
        this.holder = holder;
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        CartFragment fragment = (CartFragment) ((CartAdapter) handler).listener;
        // The position is read at tap time, so a row moved since binding still gives its current
        // place; it is NO_POSITION (-1) while the row is being removed.
        fragment.openDeal(holder.getAdapterPosition());
    }
}
