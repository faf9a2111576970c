package app.shared.core.support.common.util;

import com.sydevan.me.ui.home.menu.cart.CartFragment;

import app.core.common.support.internal.misc.DialogFactory;

/**
 * Dialog listener for cart-related actions.
 */
public class ReviewCartListener implements DialogFactory.DialogActionListener {

    public final CartFragment cartFragment;

    public ReviewCartListener(CartFragment cartFragment) {
        this.cartFragment = cartFragment;
    }

    @Override
    public void onConfirm() {
        // Confirming opens the cart for editing, where unavailable rows can be removed; cancelling
        // does nothing.
        this.cartFragment.host.editCart(this.cartFragment.cartValidation);
    }

    @Override
    public void onDismiss() {
        // No action needed.
    }
}
