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
            fragment.host.openDelivery(fragment.isForCheckout, fragment.isForCart, fragment.isMenu, fragment.isAutoOpenDetail);
            fragment.configVm.logPickupToDelivery();
        } catch (Exception e) {
        }
    }

    @Override
    public void onNegative() {

    }
}
