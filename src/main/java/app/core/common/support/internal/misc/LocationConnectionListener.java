/*
 * A single-method callback, so a lambda can implement it.
 */
package app.core.common.support.internal.misc;

import android.location.Location;

/**
 * Receives the device's location once it is known.
 */
public interface LocationConnectionListener {
    void onLocationReceived(Location location);
}
