/*
 * Handles the nearest-store answer for the pickup screen. Progress is hidden first. On success,
 * the returned city and store are selected in the two auto-complete fields, and in the
 * use-my-location flow the address is resolved as serviceable or not. On failure, an error dialog
 * is shown. Every resolve call passes 5, true and the same coordinates; only the label differs.
 */
package app.core.common.support.internal.misc;

import android.location.Location;

import androidx.lifecycle.Observer;
import com.sydevan.me.App;
import com.sydevan.me.data.model.BaseResponse;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.NearestStore;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.custonviews.autocomplete.KFCAutoCompleteView;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;
import com.google.android.gms.maps.model.LatLng;
import com.ph.egypt.R;

public final class LocationDataObserver implements Observer {
    public final DeliveryPickupFragment fragment;
    public final Location location;

    public LocationDataObserver(DeliveryPickupFragment deliveryPickupFragment, Location location) {
        this.fragment = deliveryPickupFragment;
        this.location = location;
    }

    @Override
    public final void onChanged(Object obj) {
        DeliveryPickupFragment fragment = this.fragment;
        Location location = this.location;
        Event event = (Event) obj;
        // Progress is hidden first, even for null or already handled events.
        fragment.hideProgress();
        if (event != null && !event.isAlreadyHandled()) {
            // The event's data is taken to be a Result, and its data to be a NearestStore.
            Result result = (Result) event.getData();
            if (result.isSuccessful()) {
                NearestStore nearestStore = (NearestStore) result.getData();
                if (nearestStore != null) {
                    // A false from selectItemById clears and resets the selection; a null field
                    // skips the check and keeps it.
                    KFCAutoCompleteView etCityAuto = fragment.etCityAuto;
                    // A city id that cannot be selected clears the fields and the store selection.
                    // The area check below still runs, so both can reset.
                    if (etCityAuto != null && !etCityAuto.selectItemById(nearestStore.getCityId())) {
                        fragment.clearStoreSelection();
                        fragment.resetSelectedStore();
                    }
                    KFCAutoCompleteView etStoreAuto = fragment.etStoreAuto;
                    // The store is checked after the city, so when both fail, the clear and reset
                    // calls each run twice.
                    if (etStoreAuto != null && !etStoreAuto.selectItemById(nearestStore.getStoreId())) {
                        fragment.clearStoreSelection();
                        fragment.resetSelectedStore();
                    }
                    // A zero city or area id counts as not serviceable. Only the use-my-location
                    // flow resets the selection and logs it.
                    if (fragment.useMyLocationClicked && (nearestStore.getCityId() == 0 || nearestStore.getAreaId() == 0)) {
                        fragment.resetSelectedStore();
                        fragment.locationViewModel2.fetchAddressFromLatLng(5, "IsNotServiceable", true, new LatLng(location.getLatitude(), location.getLongitude()));
                    } else if (fragment.useMyLocationClicked) {
                        fragment.locationViewModel2.logStoreSelectionAttempt(fragment.savedAddress, fragment.selectedStore, "UseMyLocation", "PICKUP");
                        fragment.locationViewModel2.fetchAddressFromLatLng(5, "IsServiceable", true, new LatLng(location.getLatitude(), location.getLongitude()));
                    }
                } else {
                    // A successful result without a store is always resolved as not serviceable,
                    // even outside the use-my-location flow.
                    fragment.locationViewModel2.fetchAddressFromLatLng(5, "IsNotServiceable", true, new LatLng(location.getLatitude(), location.getLongitude()));
                }
            } else {
                // The failure event is logged only when shouldLogEvents is set. The error dialog
                // below is always shown.
                if (fragment.useLocationRequested) {
                    // Saved before the dialog, with the same UseMyLocation and PICKUP labels as
                    // the success path's log.
                    fragment.locationViewModel2.saveStoreSelection(fragment.selectedStore, "UseMyLocation", "PICKUP", 0, null, fragment.isAddressSelected);
                }
                // The failure response's own message is preferred; without one, the generic
                // something-went-wrong text is shown, with the app's current language passed
                // either way.
                if (result.getFailureResponse() != null) {
                    fragment.showErrorDialog(result.getFailureResponse().getMessage(), "PickUpPage", AppPreferences.getInstance().getAppLanguage());
                } else {
                    fragment.showErrorDialog(fragment.getString(R.string.txt_something_went_wrong), "PickUpPage", AppPreferences.getInstance().getAppLanguage());
                }
            }
        }
    }
}
