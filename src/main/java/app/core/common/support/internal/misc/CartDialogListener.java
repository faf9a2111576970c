package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.menu.cart.CartFragment;

/**
 * Dialog listener for cart-related actions.
 */
public class CartDialogListener implements DialogFactory.DialogActionListener {

    public final CartFragment cartFragment;

    public CartDialogListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onConfirm() {
        // Confirming forwards to the fragment's host; cancelling does nothing.
        this.cartFragment.host.onDialogConfirmed();
    }

    @Override
    public void onCancel() {
        // No action needed.
    }
}
