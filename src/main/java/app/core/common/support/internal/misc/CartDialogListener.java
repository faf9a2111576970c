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
        // Confirming forwards to the fragment's host, which opens the cart for editing; cancelling
        // does nothing.
        this.cartFragment.host.editCart(this.cartFragment.cartValidation);
    }

    @Override
    public void onDismiss() {
        // No action needed.
    }
}
