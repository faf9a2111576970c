/*
 * A location callback tied to one LocationClient; each batch's most recent fix goes to the
 * client's handler, read at the time of delivery.
 */
package app.core.common.support.internal.misc;

import android.location.Location;

import com.google.android.gms.location.LocationResult;

/**
 * Receives the fresh location updates LocationCallback requests when there is no last known fix,
 * and hands each fix to the screen that asked for it.
 */
public final class LocationUpdateListener extends com.google.android.gms.location.LocationCallback {
    public final LocationClient locationClient;

    public LocationUpdateListener(LocationClient locationClient) {
        this.locationClient = locationClient;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        Location location = locationResult.getLastLocation();
        // A batch without a fix, or a client with no handler set, is ignored.
        if (location != null && locationClient.handler != null) {
            locationClient.handler.onLocationReceived(location);
        }
    }
}
