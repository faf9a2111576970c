/*
 * Handles the result of a location lookup for a LocationClient. A found location goes to the
 * result handler and is cached in preferences as the selected coordinates. A missing one makes the
 * client build a location request and then either start live updates or run a settings check that
 * can prompt the user to turn on location. All setup is written straight into the client's fields,
 * so the listeners created here and the client share the same request, settings request and
 * manager objects.
 */
package app.core.common.support.internal.misc;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.OnSuccessListener;

public final class LocationCallback implements OnSuccessListener {
    public final LocationClient helper;
    public final LocationClient.LocationResultHandler callback;

    @Override
    public final void onSuccess(Object obj) {
        LocationClient locationClient = this.helper;
        LocationClient.LocationResultHandler locationResultHandler = this.callback;
        Location location = (Location) obj;
        if (location != null) {
            // The handler runs before the coordinates are saved, so anything it reads from these
            // preference keys still holds the previous values.
            locationResultHandler.onLocationReceived(location);
            Log.d("GPS_UTILS", String.valueOf(location.getLatitude()) + location.getLongitude());
            AppPreferences preferences = AppPreferences.getInstance();
            // Coordinates are narrowed to float before storing, which keeps only about seven
            // significant digits of each value.
            float latitude = (float) location.getLatitude();
            // Each key is written through its own edit and apply, so the two values are committed
            // as separate asynchronous writes.
            preferences.prefs.edit().putFloat("selected_latitude", latitude).apply();
            AppPreferences preferences2 = AppPreferences.getInstance();
            float longitude = (float) location.getLongitude();
            preferences2.prefs.edit().putFloat("selected_longitude", longitude).apply();
            return;
        }
        // No last known location: request fresh updates, or ask the user to enable GPS first
        locationClient.locationManager = (LocationManager) locationClient.context.getSystemService("location");
        locationClient.settingsClient = LocationServices.getSettingsClient(locationClient.context);
        locationClient.locationRequest = LocationRequest.create();
        locationClient.locationRequest.setPriority(100);
        locationClient.locationRequest.setInterval(10000);
        locationClient.locationRequest.setFastestInterval(20000);
        LocationSettingsRequest.Builder addLocationRequest = new LocationSettingsRequest.Builder().addLocationRequest(locationClient.locationRequest);
        // setAlwaysShow(true) makes the settings check show the enable-location dialog whenever
        // current settings fall short of this request.
        addLocationRequest.setAlwaysShow(true);
        locationClient.settingsRequest = addLocationRequest.build();
        locationClient.locationListener = new LocationUpdateListener(locationClient);
        // With the GPS provider on, updates go straight to the listener on the calling thread's
        // Looper. Otherwise the settings check runs first, and its listeners are bound to the
        // context, which must be an Activity or the casts throw ClassCastException.
        if (locationClient.locationManager.isProviderEnabled("gps")) {
            locationClient.fusedLocationClient.requestLocationUpdates(locationClient.locationRequest, locationClient.locationListener, Looper.myLooper());
        } else {
            locationClient.settingsClient.checkLocationSettings(locationClient.settingsRequest).addOnSuccessListener((Activity) locationClient.context, new LocationSuccessListener(locationClient)).addOnFailureListener((Activity) locationClient.context, new SettingsFailureListener(locationClient));
        }
    }

    public LocationCallback(LocationClient locationClient, LocationClient.LocationResultHandler locationResultHandler) {
        this.helper = locationClient;
        this.callback = locationResultHandler;
    }
}
