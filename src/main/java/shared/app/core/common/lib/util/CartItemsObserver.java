/*
 * Stores the latest rows on the edit cart screen, shows their summed quantity, hands them to the
 * cart adapter and leaves the screen once the list is empty.
 */
package shared.app.core.common.lib.util;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.ui.home.menu.cart.EditCartFragment;

import java.util.List;

import androidx.lifecycle.Observer;

/**
 * The cart's rows as the database holds them, shown for editing with the last pricing's free
 * items; an emptied cart closes the screen.
 */
public final class CartItemsObserver implements Observer<List<CartTable>> {
    public final EditCartFragment fragment;

    public CartItemsObserver(EditCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<CartTable> cartTables) {
        // A null list or a destroyed view is ignored, and the rows are not stored.
        if (cartTables == null || fragment.getView() == null) {
            return;
        }
        fragment.cartItems = cartTables;
        int count = 0;
        for (CartTable table : cartTables) {
            count += table.getQuantity();
        }
        fragment.tvNoOfCartItems.setText(String.valueOf(count));
        // The adapter receives the rows together with whatever validationResponse the fragment
        // holds at that moment.
        fragment.cartAdapter.submitCartList(cartTables, fragment.validationResponse);
        if (cartTables.isEmpty()) {
            // An empty list is still passed to the adapter, and the count shows 0 before goBack
            // runs.
            fragment.listener.goBack();
        }
    }
}
