/*
 * Runnable that calls loadPickupLocations on the view model only while the fragment is still
 * attached and has a view.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

/**
 * Loads the pickup cities and stores for the carhop screen, if it is still shown.
 */
public class CarhopLoadLocationsRunnable implements Runnable {
    public final CarhopFragment fragment;

    public CarhopLoadLocationsRunnable(CarhopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A posted runnable can run after the fragment is detached or its view destroyed, so both
        // checks are needed.
        if (fragment.getActivity() != null && fragment.getView() != null) {
            fragment.viewModel.loadPickupLocations();
        }
    }
}
