/*
 * Stores each cart pricing result on the edit-cart fragment and, when the fragment has both its
 * rows and a live view, redraws the adapter with rows and pricing together. Reading with
 * peekContent leaves the event unhandled for other observers.
 */
package shared.app.core.common.lib.util;

import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.menu.cart.EditCartFragment;

import androidx.lifecycle.Observer;

/**
 * The cart's latest pricing, read (not consumed: the cart screen acts on it) so the edit list
 * shows the server's names and details for its rows.
 */
public final class CartValidationObserver implements Observer<Event<CartValidationResModel>> {
    public final EditCartFragment fragment;

    public CartValidationObserver(EditCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<CartValidationResModel> event) {
        // A null event or an empty payload leaves the pricing already stored on the fragment in
        // place.
        if (event == null || event.peekContent() == null) {
            return;
        }
        fragment.validationResponse = event.peekContent();
        // Pricing that arrives before the rows, or after the view is gone, is only stored on the
        // fragment.
        if (fragment.cartItems != null && fragment.getView() != null) {
            fragment.cartAdapter.submitCartList(fragment.cartItems, fragment.validationResponse);
        }
    }
}
