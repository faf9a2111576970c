/*
 * For a new, unhandled event, keeps the latest free-items offer on the fragment, replacing any
 * earlier one; a null value clears it. The fragment's view is not checked, so this runs even
 * without one.
 */
package app.shared.core.support.common.util;

import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.menu.cart.CartFragment;

import androidx.lifecycle.Observer;

/**
 * The free items the current coupon offers; the cart keeps them for the user to pick from.
 */
public final class FreeItemsObserver implements Observer<Event<FreeItems>> {
    public final CartFragment fragment;

    public FreeItemsObserver(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<FreeItems> event) {
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        fragment.pendingFreeItems = event.getData();
    }
}
