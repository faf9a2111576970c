package app.common;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.ui.home.HomeFragment;

import androidx.lifecycle.Observer;

/**
 * Shows the saved address nearest to the device's location; none leaves the location prompt.
 */
public final class LocationAddressObserver implements Observer {
    public final HomeFragment fragment;

    public LocationAddressObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        if (fragment.getView() != null) {
            fragment.showDeliveryAddress((Address) obj, false);
        }
    }
}
