/*
 * Deferred task that refreshes the delivery/pickup screen's keyboard helper when it runs.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;

public class PostLayoutRunnable implements Runnable {
    public final DeliveryPickupFragment fragment;

    public PostLayoutRunnable(DeliveryPickupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Runs after layout, when the fragment may already be detached.
        if (fragment.getActivity() != null && fragment.getView() != null && fragment.keyboardHelper != null) {
            // The refresh happens only when the activity, the view and the helper all still exist.
            fragment.keyboardHelper.refresh();
        }
    }
}
