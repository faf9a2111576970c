/*
 * Callbacks of the free-item dialog opened from the edit-cart screen. Every outcome clears the
 * fragment's helper field, and only a selection passes the chosen items on to
 * EditCartFragment.onFreeItemsSelected.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.cartModel.FreeItems;
import com.sydevan.me.ui.home.menu.cart.EditCartFragment;

/**
 * The free-item picker opened from the edit-cart list: the free item chosen replaces the one in
 * the cart.
 */
public final class RemoveFreeItemListener implements DialogFactory.FreeItemListener {
    public final EditCartFragment fragment;
    public final FreeItems freeItems;

    public RemoveFreeItemListener(EditCartFragment fragment, FreeItems freeItems) {
        this.fragment = fragment;
        this.freeItems = freeItems;
    }

    @Override
    public void onSelect(FreeItems items) {
        // helper is nulled first, so onFreeItemsSelected already runs with it cleared.
        fragment.helper = null;
        EditCartFragment.onFreeItemsSelected(fragment, items);
    }

    @Override
    public void onCancel() {
        fragment.helper = null;
    }

    @Override
    public void onDismiss() {
        fragment.helper = null;
    }
}
