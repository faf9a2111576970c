/*
 * Handles a dialog's buttons: the positive one switches the fragment to delivery, logs the change,
 * resets the host and clears the chosen store, and the negative one does nothing.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.location.dinein.DineInFragment;

public class DineInCallback implements DialogFactory.DialogActionListener {
    public final DineInFragment fragment;

    public DineInCallback(DineInFragment dineInFragment) {
        this.fragment = dineInFragment;

    }

    @Override
    public void onPositive() {
        // Any exception skips the remaining steps and is swallowed.
        try {
            fragment.onAddressTypeSelected("DELIVERY");
            fragment.configVm.logPickupToDelivery();
            fragment.host.onReset();
            fragment.clearStoreSelection();
            fragment.configVm.logOrderModeSelection("DELIVERY", fragment.selectedStore);
        } catch (Exception e) {
        }
    }

    @Override
    public void onNegative() {

    }
}
