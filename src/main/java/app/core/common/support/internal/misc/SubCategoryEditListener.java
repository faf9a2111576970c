/*
 * Passes a customize-dialog confirmation on to the edit cart screen, remembering which cart row
 * the dialog was opened for.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.ui.home.menu.cart.EditCartFragment;

/**
 * Holds the fragment and cart row so the confirmation dialog can pass that same row back to the
 * fragment's listener.
 */
public final class SubCategoryEditListener implements DialogFactory.CustomizeListener {
    public final EditCartFragment editCartFragment;
    public final CartTable cartTable;

    public SubCategoryEditListener(EditCartFragment iNewQuantityListener, CartTable cartTable) {
        this.editCartFragment = iNewQuantityListener;
        this.cartTable = cartTable;
    }

    @Override
    public final void onCustomize() {
        EditCartFragment editCartFragment = this.editCartFragment;
        CartTable cartTable = this.cartTable;
        // Passes true with the stored row, so the listener gets exactly the row captured at
        // construction.
        editCartFragment.listener.onCartItemChanged(true, cartTable);
    }
}
