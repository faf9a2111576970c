/*
 * Submits the placeholder list to the cart adapter only while no validation result has arrived, so
 * a late placeholder list never overwrites priced rows.
 */
package app.shared.core.support.common.util;

import com.sydevan.me.ui.home.menu.cart.CartFragment;

import java.util.List;

import app.core.common.support.internal.misc.CartListItem;
import androidx.lifecycle.Observer;

/**
 * The placeholder rows the cart shows until its first pricing arrives.
 */
public final class CartViewsObserver implements Observer<List<CartListItem>> {
    public final CartFragment fragment;

    public CartViewsObserver(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<CartListItem> views) {
        if (views != null && fragment.cartValidation == null) {
            fragment.cartAdapter.submitList(views);
        }
    }
}
