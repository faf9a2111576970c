/*
 * Picks the newest last-known fix across enabled providers and hands it to the listener at once.
 * With none, it registers one listener with every enabled provider and delivers the first fix that
 * arrives. Callbacks run on the main looper, and the first one unregisters the listener from all
 * providers.
 */
package app.core.common.support.internal.misc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Finds the device's current location once: the freshest last-known fix of any provider, else
 * the next fix a provider reports. The caller must hold a location permission.
 */
public class CurrentLocationFetcher {
    public final LocationManager locationManager;

    public static final class Companion {
        /**
         * Makes a new fetcher on every call; no state is shared between instances.
         */
        public static CurrentLocationFetcher getInstance(Context context) {
            return new CurrentLocationFetcher(context);
        }
    }

    public CurrentLocationFetcher(Context context) {
        // Going through the application context keeps no reference to the caller's activity.
        this.locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    public void requestLocation(LocationConnectionListener listener) {
        Location best = null;
        for (String provider : locationManager.getProviders(true)) {
            Location last = locationManager.getLastKnownLocation(provider);
            // Freshness is judged by getTime alone, not accuracy, and a tie keeps the earlier
            // provider's fix; with fixes at times 1000 and 5000, the 5000 one wins.
            if (last != null && (best == null || last.getTime() > best.getTime())) {
                best = last;
            }
        }
        if (best != null) {
            listener.onLocationReceived(best);
            return;
        }
        LocationListener updateListener = new LocationListener() {
            // Blocks a second delivery when a fix was already queued before removeUpdates took
            // effect.
            private boolean delivered;

            @Override
            public void onLocationChanged(Location location) {
                locationManager.removeUpdates(this);
                if (delivered) {
                    return;
                }
                delivered = true;
                listener.onLocationReceived(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        // With no enabled provider nothing is registered and the listener is never called.
        for (String provider : locationManager.getProviders(true)) {
            locationManager.requestLocationUpdates(provider, 0L, 0f, updateListener, Looper.getMainLooper());
        }
    }
}
