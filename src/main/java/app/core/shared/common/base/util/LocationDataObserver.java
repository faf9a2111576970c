/*
 * Keeps the saved-address screen's copy of the cart rows up to date from the cart table's live
 * data.
 */
package app.core.shared.common.base.util;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;

import java.util.List;

import androidx.lifecycle.Observer;

/**
 * Keeps the screen's view of the cart, which decides whether picking an address for another menu
 * must ask before the cart is emptied.
 */
public final class LocationDataObserver implements Observer<List<CartTable>> {
    public final SavedAddressFragment fragment;

    public LocationDataObserver(SavedAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<CartTable> items) {
        // The list is stored even when the view is gone, and it may be null, so code that reads
        // cartTables has to allow for that.
        fragment.cartTables = items;
    }
}
