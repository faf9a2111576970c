/*
 * Posted task that asks the config view model to load pickup locations, provided the dine-in
 * fragment still has an activity and a view.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.location.dinein.DineInFragment;

/**
 * Loads the pickup cities and stores for the dine-in screen, if it is still shown.
 */
public class DineInRetryRunnable implements Runnable {
    public final DineInFragment fragment;

    public DineInRetryRunnable(DineInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null && fragment.getView() != null) {
            fragment.configVm.loadPickupLocations();
        }
    }
}
