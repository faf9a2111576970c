/*
 * Forwards the location with the count of the addresses captured at construction, where a null
 * list counts as 0; if there is no host at that moment, the location is dropped.
 */
package app.core.common.support.internal.misc;

import android.location.Location;

import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

import java.util.List;

/**
 * The device's position, once known, is handed to the host together with how many saved
 * addresses the user has.
 */
public final class StoresLocationCallback implements LocationConnectionListener {
    public final LocationFragment fragment;
    public final List addresses;

    public StoresLocationCallback(LocationFragment fragment, List addresses) {
        this.fragment = fragment;
        this.addresses = addresses;
    }

    @Override
    public void onLocationReceived(Location location) {
        if (fragment.host != null) {
            // The size is read when the location arrives, so changes made to the same list object
            // after construction are counted.
            fragment.host.onLocationChanged(addresses != null ? addresses.size() : 0, location);
        }
    }
}
