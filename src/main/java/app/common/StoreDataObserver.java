/*
 * Observer that passes each non-null store from the home view model to the fragment's toolbar
 * header.
 */
package app.common;

import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.HomeFragment;

import androidx.lifecycle.Observer;

/**
 * Shows the store the home view model picked in the toolbar.
 */
public final class StoreDataObserver implements Observer {
    public final HomeFragment fragment;

    public StoreDataObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Store store = (Store) obj;
        // Null values are ignored, so the header keeps the last store; false is the fixed second
        // argument.
        if (store != null) {
            fragment.applyStoreHeader(store, false);
        }
    }
}
