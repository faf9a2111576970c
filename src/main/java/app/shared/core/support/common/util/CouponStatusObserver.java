/*
 * For a new event whose value is true, shows the offer-applied message on the cart page in the
 * current language. False, null or handled events, or a fragment without a view, show nothing.
 */
package app.shared.core.support.common.util;

import com.ph.egypt.R;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.menu.cart.CartFragment;

import app.core.common.support.internal.misc.AppPreferences;
import androidx.lifecycle.Observer;

/**
 * A coupon the server applied to the cart is announced once.
 */
public final class CouponStatusObserver implements Observer<Event<Boolean>> {
    public final CartFragment fragment;

    public CouponStatusObserver(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<Boolean> event) {
        if (event == null || event.isAlreadyHandled() || fragment.getView() == null) {
            return;
        }
        if (Boolean.TRUE.equals(event.getData())) {
            fragment.showMessage(fragment.getString(R.string.offer_applied), "cartPage", AppPreferences.getInstance().getLanguage());
        }
    }
}
