/*
 * Dialog action listener for a home-screen deep link. On confirm it clears the fragment's pending
 * dialog and applies the pickup data as a coupon. When selectStore is true, it also reports the
 * captured store to the host listener.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.DeepLinkPickupData;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.HomeFragment;

public class HomeDeepLinkCallback implements DialogHelper.ActionListener {
    public final boolean selectStore;
    public final HomeFragment homeFragment;
    public final DeepLinkPickupData pickupData;
    public final Store store;

    public HomeDeepLinkCallback(HomeFragment homeFragment, DeepLinkPickupData deepLinkPickupData, boolean selectStore, Store store) {
        this.homeFragment = homeFragment;
        this.pickupData = deepLinkPickupData;
        this.selectStore = selectStore;
        this.store = store;
    }

    @Override
    public void onConfirm() {
        this.homeFragment.pendingDialog = null;
        this.homeFragment.applyDeepLinkCoupon(this.pickupData);
        if (this.selectStore) {
            this.homeFragment.hostListener.onStoreSelected(this.store);
            // Called after onStoreSelected, so the host sees the chosen store before being told
            // selection is finished.
            this.homeFragment.hostListener.onStoreSelectionDone();
        }
    }

    /**
     * Dismissing changes nothing, so pendingDialog stays set.
     */
    @Override
    public void onDismiss() {
    }
}
