/*
 * Observer of the stored pickup row; each emission starts a pickup-location fetch that fills the
 * given result holder.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;

/**
 * Asks for the pickup list with the copy the database keeps (or none), which answers when the
 * server's list is unchanged or cannot be had.
 */
public final class PickupLocationSourceObserver implements Observer<CachedLocations> {
    public final PickupLocationViewModel component;
    public final MutableLiveData result;

    public PickupLocationSourceObserver(PickupLocationViewModel component, MutableLiveData result) {
        this.component = component;
        this.result = result;
    }

    @Override
    public void onChanged(CachedLocations cache) {
        // The database entity is copied field by field into a PickupCache. A missing row becomes
        // null, so the fetch then runs without any validators.
        component.fetchPickupLocations(result, cache == null ? null : new PickupCache(cache.etag, cache.lastModified, cache.pickupLocations, cache.country));
    }
}
