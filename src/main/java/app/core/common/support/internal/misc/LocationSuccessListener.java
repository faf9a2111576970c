/*
 * Starts fused location updates once the location settings check succeeds, using the client's own
 * request and listener. Listener callbacks go to the Looper of the thread running onSuccess; for a
 * Task success listener added without an executor, that is the main thread.
 */
package app.core.common.support.internal.misc;

import android.os.Looper;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public final class LocationSuccessListener implements OnSuccessListener {
    public final LocationClient locationClient;

    public LocationSuccessListener(LocationClient locationClient) {
        this.locationClient = locationClient;
    }

    @Override
    public final void onSuccess(Object obj) {
        LocationClient locationHelper = this.locationClient;
        LocationSettingsResponse locationSettingsResponse = (LocationSettingsResponse) obj;
        locationHelper.fusedLocationClient.requestLocationUpdates(locationHelper.locationRequest, locationHelper.locationListener, Looper.myLooper());
    }
}
