/*
 * Observer created for each store registration. It carries the store, the link data and two
 * navigation flags until the registration result arrives.
 */
package app.common;

import com.sydevan.me.data.model.DeepLinkPickupData;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.HomeFragment;

import androidx.lifecycle.Observer;

/**
 * Once the store is registered for the order, makes it the current store, applies the link's
 * coupon and opens the menu or the cart when asked.
 */
public final class StoreRegisteredObserver implements Observer {
    public final HomeFragment fragment;
    public final Store store;
    public final DeepLinkPickupData deepLinkData;
    public final boolean shouldNavigateToMenu;
    public final boolean showManageCart;

    public StoreRegisteredObserver(HomeFragment fragment, Store store, DeepLinkPickupData deepLinkData, boolean shouldNavigateToMenu, boolean showManageCart) {
        this.fragment = fragment;
        this.store = store;
        this.deepLinkData = deepLinkData;
        this.shouldNavigateToMenu = shouldNavigateToMenu;
        this.showManageCart = showManageCart;
    }

    @Override
    public final void onChanged(Object obj) {
        Result result = (Result) obj;
        // A null result is ignored, and the progress dialog stays up.
        if (result == null) {
            return;
        }
        // The dialog is hidden before branching, so both success and failure end with it closed.
        fragment.hideProgress();
        if (result.isSuccessful()) {
            // The store is made current before the coupon is applied and before any navigation.
            fragment.hostListener.onStoreSelected(store);
            fragment.applyDeepLinkCoupon(deepLinkData);
            // The menu flag takes precedence: with both flags true only the menu opens, and with
            // both false the screen stays where it is.
            if (shouldNavigateToMenu) {
                fragment.hostListener.onMenuRequested();
            } else if (showManageCart) {
                fragment.hostListener.openCart();
            }
        } else {
            // The failure response goes to the fragment to be shown.
            fragment.handleFailure(result.getFailureResponse());
        }
    }
}
