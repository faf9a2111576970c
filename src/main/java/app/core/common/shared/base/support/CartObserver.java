/*
 * Stores every new list of cart rows in the addresses fragment's cartItems field, replacing the
 * list before, so the fragment holds the latest rows whenever it reads them.
 */
package app.core.common.shared.base.support;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.ui.home.profile.myaddresses.MyAddressesFragment;

import java.util.List;

import androidx.lifecycle.Observer;

/**
 * Keeps the cart rows at hand: the country chooser warns that the cart is emptied when there
 * are any.
 */
public final class CartObserver implements Observer<List<CartTable>> {
    public final MyAddressesFragment fragment;

    public CartObserver(MyAddressesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<CartTable> carts) {
        fragment.cartItems = carts;
    }
}
