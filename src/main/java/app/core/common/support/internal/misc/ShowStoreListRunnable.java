/*
 * When run, calls showQrScanner on the held fragment without checking the fragment's state, so
 * whoever posts the runnable decides when that call is valid.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;

/**
 * Runs the fragment's deferred update. The fragment stays referenced for as long as this runnable
 * is kept.
 */
public final class ShowStoreListRunnable implements Runnable {
    public final DeliveryPickupFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        int i2 = DeliveryPickupFragment.DEFAULT_INDEX;
        this.fragment.showQrScanner();
    }

    public ShowStoreListRunnable(DeliveryPickupFragment deliveryPickupFragment) {
        this.fragment = deliveryPickupFragment;
    }
}
