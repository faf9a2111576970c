/*
 * Clears the coupon and reloads the cart only for a new event whose value is true, and only while
 * the fragment has a view; false, null or repeated events do nothing.
 */
package app.shared.core.support.common.util;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.menu.cart.CartFragment;

import androidx.lifecycle.Observer;

/**
 * The coupon the user deleted leaves the cart, which is priced again without it.
 */
public final class CouponRemovedObserver implements Observer<Event<Boolean>> {
    public final CartFragment fragment;

    public CouponRemovedObserver(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<Boolean> event) {
        if (event != null && !event.isAlreadyHandled() && Boolean.TRUE.equals(event.getData()) && fragment.getView() != null) {
            fragment.clearCouponAndReload();
        }
    }
}
