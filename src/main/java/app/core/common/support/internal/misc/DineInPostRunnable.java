/*
 * Posted task that refreshes the dine-in store search controller, but only while the fragment has
 * an activity, a view and a controller.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.location.dinein.DineInFragment;

public class DineInPostRunnable implements Runnable {
    public final DineInFragment fragment;

    public DineInPostRunnable(DineInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Runs after layout, when the fragment may already be detached.
        if (fragment.getActivity() != null && fragment.getView() != null && fragment.storeSearchController != null) {
            fragment.storeSearchController.refresh();
        }
    }
}
