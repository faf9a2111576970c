/*
 * Stores each emitted cart list on the home screen and sets the cart button count to the sum of
 * the quantities.
 */
package app.common;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.ui.home.HomeFragment;

import java.util.List;

import androidx.lifecycle.Observer;

/**
 * Keeps the home screen's copy of the cart and its item count on the cart button.
 */
public final class CartObserver implements Observer {
    public final HomeFragment fragment;

    public CartObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        List<CartTable> carts = (List<CartTable>) obj;
        // The list is stored before counting, so the screen's list and the count change together.
        fragment.cartItems = carts;
        int count = 0;
        // The count adds quantities, not rows: rows with quantities 2 and 3 give 5. A null list is
        // stored as null and shows 0.
        if (carts != null) {
            for (CartTable cart : carts) {
                count += cart.getQuantity();
            }
        }
        fragment.setCartCount(count);
    }
}
