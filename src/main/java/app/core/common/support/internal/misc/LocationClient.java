/*
 * Wraps the fused location provider. requestLocation stores the handler and asks for the last
 * known location, handing the answer to a LocationCallback built with this client.
 * stopLocationUpdates removes whatever callback is stored in locationListener. The fields are
 * public so that the callbacks can reach them.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;

/**
 * Finds the device's location for a screen: the last known fix at once, otherwise fresh updates
 * (after asking the user to turn on location when it is off). LocationCallback does the steps.
 */
public class LocationClient {

    /** Told the location found. */
    public interface LocationResultHandler {
        void onLocationReceived(Location location);
    }

    /** A screen that asks for the location. */
    public interface LocationListener extends LocationResultHandler {
    }

    /**
     * Another name for the result handler, so a screen can implement either interface.
     */
    public interface Listener extends LocationResultHandler {
    }

    public final Context context;
    public final FusedLocationProviderClient fusedLocationClient;
    /**
     * The constructor does not set these, so they stay null until assigned.
     */
    public LocationManager locationManager;
    public SettingsClient settingsClient;
    public LocationRequest locationRequest;
    public LocationSettingsRequest settingsRequest;
    /** Receives the fresh updates once they were requested. */
    public com.google.android.gms.location.LocationCallback locationListener;
    /** The screen told each location found. */
    public LocationResultHandler handler;

    public LocationClient(Context context) {
        this.context = context;
        this.fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
    }

    /** Starts looking for the location; the handler is told once it is known. */
    public void requestLocation(LocationResultHandler handler) {
        // Stored before the request, so fixes that arrive later through the callbacks reach this
        // handler; a second call replaces it.
        this.handler = handler;
        fusedLocationClient.getLastLocation().addOnSuccessListener(new LocationCallback(this, handler));
    }

    /** Stops the fresh updates, if any were requested. */
    public void stopLocationUpdates() {
        // Null when no update callback was ever registered, so a call before any updates does
        // nothing.
        if (locationListener != null) {
            fusedLocationClient.removeLocationUpdates(locationListener);
        }
    }
}
