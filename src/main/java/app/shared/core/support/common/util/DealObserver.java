/*
 * Stores each emitted Deal on the fragment, replacing the previous one; a null value clears it.
 */
package app.shared.core.support.common.util;

import com.sydevan.me.data.model.promotions.Deal;
import com.sydevan.me.ui.home.menu.cart.CartFragment;

import androidx.lifecycle.Observer;

/**
 * The offer the server applied with the cart's coupon, kept for its terms and minimum amount.
 */
public final class DealObserver implements Observer<Deal> {
    public final CartFragment fragment;

    public DealObserver(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Deal deal) {
        fragment.deal = deal;
    }
}
