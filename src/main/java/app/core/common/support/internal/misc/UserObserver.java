/*
 * Observer that re-reads a DeliveryPickupFragment's savedAddress from its location view model on
 * every change.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;

/**
 * When the signed-in user changes, the pickup screen takes the saved order mode and store of the
 * user now signed in.
 */
public final class UserObserver implements Observer {
    public final DeliveryPickupFragment fragment;

    public UserObserver(DeliveryPickupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The observed value itself is ignored; only the fact that it changed matters.
        fragment.savedAddress = fragment.locationViewModel2.getSavedAddress();
    }
}
