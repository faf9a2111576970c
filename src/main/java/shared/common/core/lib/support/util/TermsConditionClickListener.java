/*
 * Opens the applied deal's details from the coupon header's terms icon. It casts the listener to a
 * CartAdapter, casts that adapter's listener to a CartFragment, and then calls openDeal with the
 * row's adapter position.
 */
package shared.common.core.lib.support.util;

import android.view.View;

import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.cart.viewholders.CouponValidationCartViewHolder;

import app.core.common.support.internal.misc.CartAdapter;

/**
 * The terms icon of the coupon header: shows the applied offer's details.
 */
public final class TermsConditionClickListener implements View.OnClickListener {
    public final CouponValidationCartViewHolder holder;
    public final CouponValidationCartViewHolder.CouponListener listener;

    public TermsConditionClickListener(CouponValidationCartViewHolder holder, CouponValidationCartViewHolder.CouponListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Any other listener type makes the click throw ClassCastException.
        CartFragment fragment = (CartFragment) ((CartAdapter) listener).listener;
        // While the row is being rebound or removed, getAdapterPosition can return NO_POSITION
        // (-1), and openDeal receives that value unchanged.
        fragment.openDeal(holder.getAdapterPosition());
    }
}
