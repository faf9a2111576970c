/*
 * Stores newly picked free items on the cart screen, then requests a new cart load so the prices
 * include them.
 */
package app.shared.core.support.common.util;

import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.ui.home.menu.cart.CartFragment;

import androidx.lifecycle.Observer;

/**
 * Free items the user picked for the coupon go into the cart, which is priced again with them.
 */
public final class SelectedFreeItemsObserver implements Observer<FreeItems> {
    public final CartFragment fragment;

    public SelectedFreeItemsObserver(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(FreeItems freeItems) {
        // Compared by reference: the same object delivered again is skipped, while an equal copy
        // passes and reloads the cart.
        if (freeItems == null || freeItems == fragment.selectedFreeItems) {
            return;
        }
        fragment.setFreeItems(freeItems);
        fragment.requestCartLoad();
    }
}
