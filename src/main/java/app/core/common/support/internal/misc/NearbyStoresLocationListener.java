package app.core.common.support.internal.misc;

import android.location.Location;

import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;

import java.util.List;

/**
 * Forwards the received location and the number of nearby stores to the
 * host of a {@link DeliveryPickupFragment}.
 */
public class NearbyStoresLocationListener implements LocationConnectionListener {

    public final DeliveryPickupFragment fragment;
    public final List stores;

    /**
     * @param stores used to compute the store count passed to the host;
     *               may be {@code null}.
     */
    public NearbyStoresLocationListener(DeliveryPickupFragment fragment, List stores) {
        this.fragment = fragment;
        this.stores = stores;
    }

    @Override
    public void onLocationReceived(Location currentLocation) {
        // The host is read when the location arrives, not at construction, so it must be set by
        // then.
        DeliveryPickupFragment.PickupHost callback = fragment.host;

        // A null store list reports zero nearby stores instead of failing.
        int nearbyStoresNumber = 0;
        if (stores != null) {
            nearbyStoresNumber = stores.size();
        }

        callback.onNearbyStoresLocated(nearbyStoresNumber, currentLocation);
    }
}
