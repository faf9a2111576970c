/*
 * Observer for loaded pickup locations on the dine-in screen. It decides between locating the user
 * and hiding progress, refills the fragment's location lists and city autocomplete, and may
 * schedule a delayed check of the saved store.
 */
package app.core.common.support.internal.misc;

import android.os.Handler;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.torlevex.permissionutil.constants.PermissionConstant;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the dine-in screen's city list with the loaded pickup cities. With location access and no
 * saved store, the nearest store is looked for; a saved store is restored once the lists are in.
 */
public final class DineInStoreListObserver implements Observer {
    public final DineInFragment fragment;

    public DineInStoreListObserver(DineInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Event event = (Event) obj;
        // This is a one-time Event: values already handled are skipped.
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        List locations = (List) event.getData();
        // This branch is taken only when location permission is already granted and there is
        // neither a selected store nor a delivery address. Progress is hidden only in the else
        // branch.
        if (MathUtils.hasAllPermissions(fragment.requireActivity(), PermissionConstant.PermissionType.LOCATION)
                && fragment.selectedStore == null && fragment.deliveryAddress == null) {
            fragment.requestLocationPermission();
        } else {
            fragment.hideProgress();
        }
        // The list is cleared before it is filled, so a reload replaces it rather than appending.
        fragment.pickupLocations.clear();
        // allLocations gets its own copy, so later changes to pickupLocations leave it unchanged.
        // The event's data must not be null, or this copy throws.
        fragment.allLocations = new ArrayList<>(locations);
        fragment.pickupLocations.addAll(locations);
        // The autocomplete also gets a separate copy of the list.
        fragment.etCityAuto.setAutoCompleteList(new ArrayList<>(fragment.pickupLocations));
        // The scan flow skips the check. The Handler uses the current thread's looper, and the
        // one-second delay gives the lists time to land in the fields before DineInRestoreTask
        // checks them.
        if (fragment.selectedStore != null && !fragment.isForScan) {
            new Handler().postDelayed(new DineInRestoreTask(fragment), 1000);
        }
    }
}
