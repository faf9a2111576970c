/*
 * Keeps an address when its straight-line distance from the given location is at most the vicinity
 * stored in preferences.
 */
package app.core.common.support.internal.misc;

import android.location.Location;

import com.sydevan.me.data.db.entity.Address;

public final class NearbyAddressFilter implements ResultPredicate {
    public final Location location;
    public final AppRepository repository;

    public NearbyAddressFilter(AppRepository repository, Location location) {
        this.repository = repository;
        this.location = location;
    }

    @Override
    public final boolean test(Object obj) {
        AppRepository repository = this.repository;
        Location location = this.location;
        Address address = (Address) obj;
        double latitude = address.latitude;
        double longitude = address.longitude;
        double currentLatitude = location.getLatitude();
        double currentLongitude = location.getLongitude();
        // The vicinity defaults to 100 when the key is absent. Location.distanceBetween puts
        // meters in results[0], so an address 80 m away passes and one 150 m away fails.
        long vicinity = repository.dataManager.preferences.sharedPreferences.getLong("LOCATION_VINICITY", 100L);
        float[] results = new float[2];
        Location.distanceBetween(latitude, longitude, currentLatitude, currentLongitude, results);
        // the address is kept when its distance lies within the configured vicinity
        return results[0] <= vicinity;
    }
}
