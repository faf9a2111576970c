/*
 * Wraps an open-store call for a deep-linked store in a Runnable so it can be posted and run
 * later. Everything the call needs is captured at construction.
 */
package app.common;

import com.sydevan.me.data.model.DeepLinkPickupData;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.HomeFragment;

/**
 * Opens a store of a link once the screen has settled.
 */
public final class DelayedStoreOpener implements Runnable {
    public final HomeFragment fragment;
    public final Store store;
    public final DeepLinkPickupData deepLinkData;
    public final boolean showManageCart;

    public DelayedStoreOpener(HomeFragment fragment, Store store, DeepLinkPickupData deepLinkData, boolean showManageCart) {
        this.fragment = fragment;
        this.store = store;
        this.deepLinkData = deepLinkData;
        this.showManageCart = showManageCart;
    }

    @Override
    public void run() {
        // Goes through the static helper with the captured values, passing false and the stored
        // showManageCart flag.
        HomeFragment.openStoreWithData(fragment, deepLinkData, store, false, showManageCart);
    }
}
