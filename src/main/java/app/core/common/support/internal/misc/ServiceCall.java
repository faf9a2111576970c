/*
 * A background task that replaces the checkout fragment's cartItems with a fresh read of all cart
 * rows, taken through the view model's cart manager and the cart table DAO.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

/**
 * Reads the cart's rows again (off the main thread) for a retried checkout.
 */
public final class ServiceCall implements ThrowingRunnable {
    public final CheckOutFragment fragment;

    public ServiceCall(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.cartItems = fragment.viewModel.cartManager.component.database.getCartTableDao().getCarts();
    }
}
