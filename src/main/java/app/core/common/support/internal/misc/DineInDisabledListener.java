package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.location.dinein.DineInFragment;

public class DineInDisabledListener implements DialogFactory.DialogActionListener {
    public final DineInFragment fragment;

    public DineInDisabledListener(DineInFragment dineInFragment) {
        this.fragment = dineInFragment;

    }

    /**
     * Switches the fragment first, then logs and resets the home state. Any exception silently
     * skips all remaining steps.
     */
    @Override
    public void onPositive() {
        try {
            fragment.onSwitchToDelivery();
            fragment.addressViewModel.logPickupToDelivery();
            fragment.homeViewModel.resetOrderState();
            fragment.homeViewModel.clearSelectedStore();
            fragment.homeViewModel.updateOrderType(fragment.orderMode, fragment.selectedStore, false, fragment.isSavedStoreUsed);
        } catch (Exception e) {
        }
    }

    @Override
    public void onNegative() {

    }
}
