/*
 * Takes a geocoded location and starts a location validation for its latitude and longitude on the
 * home fragment.
 */
package app.common;

import com.sydevan.me.data.model.geocoder.Location;
import com.sydevan.me.ui.home.HomeFragment;

import androidx.lifecycle.Observer;

/**
 * Checks a location the home screen settled on (outside the country in force) against the
 * countries and stores that serve it.
 */
public final class LocationDataObserver implements Observer {
    public final HomeFragment fragment;

    public LocationDataObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Location location = (Location) obj;
        // A null location or a fragment whose view is gone is ignored.
        if (location != null && fragment.getView() != null) {
            // Passes no address and false, so validation runs from the coordinates alone.
            fragment.fetchLocationValidation(location.getLat(), location.getLng(), null, false);
        }
    }
}
