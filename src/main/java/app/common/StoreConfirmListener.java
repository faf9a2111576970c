/*
 * Dialog listener bound to one store. Its positive path rebuilds state before navigating, and its
 * negative path only closes the progress dialog.
 */
package app.common;

import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.HomeFragment;

import app.core.common.support.internal.misc.DialogFactory;

/**
 * Answer to the clear-cart question before a store with another menu opens: yes empties the cart
 * and opens the store, no leaves everything as it was.
 */
public final class StoreConfirmListener implements DialogFactory.DialogActionListener {
    public final HomeFragment fragment;
    public final Store store;

    public StoreConfirmListener(HomeFragment fragment, Store store) {
        this.fragment = fragment;
        this.store = store;
    }

    @Override
    public void onPositive() {
        // Order matters: the cart is emptied and the menu reload requested before the store opens.
        // The store opens with the fragment's current link data and both flags false.
        fragment.homeMainViewModel.resetCart();
        fragment.hostListener.reloadMenu();
        HomeFragment.openStoreWithData(fragment, fragment.deepLinkData, store, false, false);
    }

    @Override
    public void onNegative() {
        // Declining only closes the progress dialog that was showing.
        fragment.hideProgress();
    }
}
