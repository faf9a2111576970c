/*
 * Handles a tap on a cart row's coupon delete control: it logs the row's adapter position and asks
 * the cart screen to remove the coupon. The handler is cast to CartAdapter and its listener to
 * CartFragment, so any other implementation throws ClassCastException.
 */
package app.core.common.support.internal.misc;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.home.menu.cart.CartFragment;
import com.sydevan.me.ui.home.menu.cart.viewholders.ApplyCouponCartViewHolder;

import java.util.Objects;

public final class CouponDeleteClickListener implements View.OnClickListener {
    public final ApplyCouponCartViewHolder holder;
    public final ApplyCouponCartViewHolder.CouponActionHandler handler;

    public CouponDeleteClickListener(ApplyCouponCartViewHolder applyCouponCartViewHolder, ApplyCouponCartViewHolder.CouponActionHandler couponActionHandler) {
        this.holder = applyCouponCartViewHolder;
        this.handler = couponActionHandler;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder viewHolder = this.holder;
        ApplyCouponCartViewHolder.CouponActionHandler couponActionHandler = this.handler;
        // Used only in the log line; RecyclerView returns NO_POSITION (-1) while the row has no
        // current position.
        int adapterPosition = viewHolder.getAdapterPosition();
        CartAdapter cartAdapter = (CartAdapter) couponActionHandler;
        Objects.requireNonNull(cartAdapter);
        Log.d(CartAdapter.TAG, "onDeleteClicked: " + adapterPosition + "   ");
        CartFragment cartFragment = (CartFragment) cartAdapter.listener;
        // Removal is skipped while the fragment has no cart view model.
        if (cartFragment.cartViewModel != null) {
            cartFragment.removeCoupon();
        }
    }
}
