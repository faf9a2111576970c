/*
 * Observer that, for any emitted value, copies the view model's saved address into the fragment's
 * savedAddress field. The emitted value itself is never read.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

/**
 * The saved addresses of the account in the country switched to: the carhop screen takes the
 * saved order place again, as the pickup screen does for a new user (UserObserver).
 */
public final class CarhopAddressObserver implements Observer {
    public final CarhopFragment fragment;

    public CarhopAddressObserver(CarhopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The fragment reads savedAddress later, for example when CarhopNearbyStoresObserver logs
        // a store selection attempt.
        fragment.savedAddress = fragment.viewModel.getSavedAddress();
    }
}
