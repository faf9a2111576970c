/*
 * Takes a fresh pickup-location event and rebuilds two lists on the fragment. filteredLocations
 * holds every location, pickupLocations holds only those with a carhop store, and the city field
 * gets a copy of pickupLocations. Before that, it either hides the loader or, when location
 * permission is held and nothing is chosen, calls requestLocationPermission. When a store or saved
 * address exists outside scan mode, it posts CarhopDelayedAction one second later to check that
 * choice against the new lists.
 */
package app.core.common.support.internal.misc;

import android.os.Handler;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.PickupLocation;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;
import com.torlevex.permissionutil.constants.PermissionConstant;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Handles the pickup location event for the carhop screen and rebuilds its location lists.
 */
public final class CarhopPickupLocationsObserver implements Observer {

    public final CarhopFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        CarhopFragment carhopFragment = this.fragment;
        Event event = (Event) obj;
        // A null fragment fails here before any work is done.
        Objects.requireNonNull(carhopFragment);
        // Null events and events already handled are skipped.
        if (event != null && !event.isAlreadyHandled()) {
            List<PickupLocation> list = (List) event.getData();
            // The progress dialog is hidden when location permission is missing or a store or
            // address is already chosen; otherwise location is requested.
            if (!MathUtils.hasAllPermissions(carhopFragment.requireActivity(), PermissionConstant.PermissionType.LOCATION) || carhopFragment.selectedStore != null || carhopFragment.address != null) {
                carhopFragment.hideLoader();
            } else if (MathUtils.hasAllPermissions(carhopFragment.requireActivity(), PermissionConstant.PermissionType.LOCATION)) {
                carhopFragment.requestLocationPermission();
            }
            // The same list object is kept and refilled rather than replaced.
            carhopFragment.pickupLocations.clear();
            // filteredLocations gets the full list, before the carhop filter.
            carhopFragment.filteredLocations = list == null ? new ArrayList<PickupLocation>() : new ArrayList<PickupLocation>(list);
            List<PickupLocation> list2 = carhopFragment.pickupLocations;
            Objects.requireNonNull(carhopFragment.viewModel);
            ArrayList arrayList;
            // An empty list is copied as it is; a non-empty one is filtered.
            if (list == null || list.size() <= 0) {
                // Both branches copy the list, so later changes to the event's list do not reach
                // the fragment.
                arrayList = list == null ? new ArrayList<PickupLocation>() : new ArrayList<PickupLocation>(list);
            } else {
                ArrayList arrayList2 = new ArrayList();
                // Keep only locations that have at least one carhop store
                for (PickupLocation pickupLocation : list) {
                    // getStores and getServices are dereferenced without checks, so every location
                    // needs a store list and every store a services object.
                    Iterator<Store> it = pickupLocation.getStores().iterator();
                    while (it.hasNext()) {
                        // A location is added once, at its first store whose carhop flag equals 1.
                        if (it.next().getServices().getCarHop() == 1) {
                            arrayList2.add(pickupLocation);
                            break;
                        }
                    }
                }
                arrayList = arrayList2;
            }
            list2.addAll(arrayList);
            // The city field gets its own copy, so clearing pickupLocations on the next event does
            // not empty the field's list.
            carhopFragment.etCityAuto.setAutoCompleteList(new ArrayList<>(carhopFragment.pickupLocations));
            // isLocationRequested lets the delayed action be scheduled at most once, and only when
            // a store or address is set and the screen is not for scanning.
            if (!carhopFragment.isLocationRequested && (carhopFragment.selectedStore != null || carhopFragment.address != null) && !carhopFragment.isForScan) {
                carhopFragment.isLocationRequested = true;
                // new Handler() binds to the calling thread's Looper. The check runs 1000 ms
                // later, after setAutoCompleteList above.
                new Handler().postDelayed(new CarhopDelayedAction(carhopFragment), 1000L);
            }
        }
    }

    public CarhopPickupLocationsObserver(CarhopFragment carhopFragment) {
        this.fragment = carhopFragment;
    }
}
