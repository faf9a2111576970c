/*
 * Sets the home screen's hasCartItemsFlag from each emitted cart list. The flag is true only for a
 * non-null list with at least one entry.
 */
package app.common;

import com.sydevan.me.ui.home.HomeFragment;

import java.util.List;

import androidx.lifecycle.Observer;

/**
 * Tells the host whether the cart holds anything, so its cart entry points follow.
 */
public final class CartItemsObserver implements Observer {
    public final HomeFragment fragment;

    public CartItemsObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null list counts as empty.
        List items = (List) obj;
        fragment.hasCartItemsFlag = items != null && !items.isEmpty();
    }
}
