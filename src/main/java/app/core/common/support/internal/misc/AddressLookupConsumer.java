/*
 * Takes the first address, in list order, that a NearbyAddressFilter built for the given location
 * accepts, and posts it to the result. It posts null when the list is null or empty, or when no
 * address passes the filter.
 */
package app.core.common.support.internal.misc;

import android.location.Location;

import androidx.lifecycle.MediatorLiveData;
import com.sydevan.me.data.db.entity.Address;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Picks, among the saved addresses, the newest one within the configured vicinity of the
 * location, and hands it on (null when none is near).
 */
public final class AddressLookupConsumer implements Consumer<List<Address>> {
    public final ApiRepositoryHolder repository;
    public final Location location;
    public final MediatorLiveData<Address> result;

    public AddressLookupConsumer(ApiRepositoryHolder repository, Location location, MediatorLiveData<Address> result) {
        this.repository = repository;
        this.location = location;
        this.result = result;
    }

    @Override
    public void accept(List<Address> addresses) {
        // A new filter is built on every call from the repository and this consumer's location.
        NearbyAddressFilter nearby = new NearbyAddressFilter(repository, location);
        Address found = null;
        if (addresses != null) {
            for (Address address : addresses) {
                // Null entries are skipped, so the filter is never called with null.
                if (address != null && nearby.test(address)) {
                    found = address;
                    break;
                }
            }
        }
        // postValue works from any thread. Null is posted on purpose, so observers also learn when
        // no address was found.
        result.postValue(found);
    }
}
