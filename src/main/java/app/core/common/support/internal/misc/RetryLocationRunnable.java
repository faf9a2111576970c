/*
 * A deferred retry: when run, it asks the fragment's locationViewModel2 to reload pickup
 * locations, but does nothing if the fragment has no activity or no view by then.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;

/**
 * Loads the pickup cities and stores for the pickup screen, if it is still shown.
 */
public class RetryLocationRunnable implements Runnable {
    public final DeliveryPickupFragment fragment;

    public RetryLocationRunnable(DeliveryPickupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null && fragment.getView() != null) {
            fragment.locationViewModel2.loadPickupLocations();
        }
    }
}
