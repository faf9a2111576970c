/*
 * Takes the pickup locations for the pickup screen. It requests location or hides progress, then
 * refills the screen's lists and the city auto-complete from the new data. When a store or
 * delivery address is already chosen and the location flow has not started, it schedules a
 * validation one second later, unless the screen is for scanning.
 */
package app.core.common.support.internal.misc;

import android.os.Handler;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;
import com.torlevex.permissionutil.constants.PermissionConstant;

import java.util.ArrayList;
import java.util.List;

public final class LocationObserver implements Observer {
    public final DeliveryPickupFragment fragment;

    public LocationObserver(DeliveryPickupFragment deliveryPickupFragment) {
        fragment = deliveryPickupFragment;
    }

    @Override
    public final void onChanged(Object object) {
        List locations;
        Event event = (Event) object;
        // A null or already-handled event is ignored.
        if (event != null && !event.isAlreadyHandled()) {
            locations = (List) event.getData();
            // With location permission and no store or address yet, permission is requested;
            // otherwise the fallback runs.
            if (MathUtils.hasAllPermissions(fragment.requireActivity(), PermissionConstant.PermissionType.LOCATION) && fragment.selectedStore == null && fragment.deliveryAddress == null) {
                if (MathUtils.hasAllPermissions(fragment.requireActivity(), PermissionConstant.PermissionType.LOCATION)) {
                    fragment.requestLocationPermission();
                }
            } else {
                fragment.hideProgress();
            }
            // The list is cleared and then refilled, so pickupLocations holds exactly the latest
            // data, while allLocations gets a separate copy.
            fragment.pickupLocations.clear();
            fragment.allLocations = new ArrayList<>(locations);

            fragment.pickupLocations.addAll(locations);
            // The auto-complete list gets its own copy, so later changes to pickupLocations do not
            // reach it.
            fragment.etCityAuto.setAutoCompleteList(new ArrayList<>(fragment.pickupLocations));

            // Example: with a store selected and both flags false, the validation is scheduled;
            // any event before it runs schedules nothing.
            if (!fragment.isFromLocationFlow && (fragment.selectedStore != null || fragment.deliveryAddress != null)) {
                if (!fragment.isForScan) {
                    // Set before posting so later events do not schedule the validation again. It
                    // runs one second later on the calling thread's looper.
                    fragment.isFromLocationFlow = true;
                    new Handler().postDelayed(new LocationValidationTask(fragment), 1000);
                }
            }
        }
    }
}
