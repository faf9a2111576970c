/*
 * Built with the row index to drop and a clearCart switch, both fixed when the dialog is made.
 * onRemove picks its action from them at confirm time, against the cart as it is then.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.menu.cart.EditCartFragment;

/**
 * Handles the remove-item dialog; every outcome clears the fragment's editing flag.
 */
public class RemoveItemDialogListener implements DialogFactory.RemoveItemListener {
    public final EditCartFragment fragment;
    public final boolean clearCart;
    public final int index;

    public RemoveItemDialogListener(EditCartFragment fragment, boolean clearCart, int index) {
        super();
        this.fragment = fragment;
        this.clearCart = clearCart;
        this.index = index;
    }

    @Override
    public void onCancel() {
        this.fragment.isEditing = false;
    }

    @Override
    public void onRemove() {
        // With an empty cart confirming changes nothing beyond clearing the editing flag.
        if (fragment.cartItems.size() > 0) {
            if (clearCart) {
                // When clearCart is set, onFreeItemsSelected is called with null instead of removing
                // the single item.
                EditCartFragment.onFreeItemsSelected(fragment, null);
            } else {
                // index must still be a valid adapter position when the user confirms, because it
                // was fixed when this listener was built.
                fragment.cartAdapter.removeItem(index);
            }
        }
        // The flag is reset only after the removal, so the removal itself runs while isEditing is
        // still true.
        fragment.isEditing = false;
    }

    @Override
    public void onDismiss() {
        this.fragment.isEditing = false;
    }
}
