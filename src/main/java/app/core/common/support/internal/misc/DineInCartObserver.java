/*
 * Observer that stores the latest cart rows on the dine-in fragment, which reads them elsewhere.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;

import java.util.List;

/**
 * Keeps the dine-in screen told what the cart holds, which decides whether a menu change asks
 * first.
 */
public final class DineInCartObserver implements Observer {
    public final DineInFragment fragment;

    public DineInCartObserver(DineInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onChanged(Object obj) {
        // This is an unchecked cast that replaces the fragment's reference outright. A null value
        // from the LiveData is stored as null.
        fragment.cartItems = (List<CartTable>) obj;
    }
}
