/*
 * Handles the nearest-store lookup for a device location on the carhop screen. It always hides
 * progress first. For a fresh successful result it selects the returned city and store in the two
 * autocomplete fields, and clears the choice when either one cannot be selected. In the
 * use-my-location flow it then records the location as serviceable or not, and when it is
 * serviceable it first logs a store selection attempt. An empty result shows the server message
 * and records not-serviceable. A failed result calls saveStoreSelection instead.
 */
package app.core.common.support.internal.misc;

import android.location.Location;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.BaseResponse;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.NearestStore;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.custonviews.autocomplete.KFCAutoCompleteView;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;
import com.google.android.gms.maps.model.LatLng;

public final class CarhopNearbyStoresObserver implements Observer {

    /**
     * The screen whose fields, flags and view model this observer reads and changes.
     */
    public final CarhopFragment fragment;
    /**
     * The device location the lookup was made for. Its latitude and longitude go into every
     * fetchAddressFromLatLng call.
     */
    public final Location location;

    public CarhopNearbyStoresObserver(CarhopFragment carhopFragment, Location location) {
        this.fragment = carhopFragment;
        this.location = location;
    }

    @Override
    public final void onChanged(Object obj) {
        CarhopFragment fragment = this.fragment;
        Location location = this.location;
        Event event = (Event) obj;
        // Progress is hidden first, even for null or already handled events.
        fragment.hideProgress();
        if (event != null && !event.isAlreadyHandled()) {
            Result result = (Result) event.getData();
            // The payload is cast and dereferenced without a null check, so every fresh Event here
            // must carry a Result.
            if (result.isSuccessful()) {
                NearestStore nearestStore = (NearestStore) result.getData();
                if (nearestStore != null) {
                    KFCAutoCompleteView etCityAuto = fragment.etCityAuto;
                    // A city id that cannot be selected clears the fields and the store selection.
                    // The area check below runs anyway, so both can reset.
                    if (etCityAuto != null && !etCityAuto.selectItemById(nearestStore.getCityId())) {
                        fragment.resetSelection();
                        fragment.clearStoreSelection();
                    }
                    KFCAutoCompleteView etStoreAuto = fragment.etStoreAuto;
                    // The store is tried even when the city failed. A false return from
                    // selectItemById resets the choice again.
                    if (etStoreAuto != null && !etStoreAuto.selectItemById(nearestStore.getStoreId())) {
                        fragment.resetSelection();
                        fragment.clearStoreSelection();
                    }
                    // A zero city or area id is treated as not serviceable, and only the
                    // use-my-location flow resets and logs it.
                    if (fragment.isUsingMyLocation && (nearestStore.getCityId() == 0 || nearestStore.getAreaId() == 0)) {
                        // Example: a city id of 3 with an area id of 0 lands here even if both
                        // fields were selected above, so the store choice is cleared after the
                        // select calls.
                        fragment.clearStoreSelection();
                        fragment.viewModel.fetchAddressFromLatLng(5, "IsNotServiceable", true, new LatLng(location.getLatitude(), location.getLongitude()));
                    } else if (fragment.isUsingMyLocation) {
                        // The attempt is logged with savedAddress and selectedStore before the
                        // serviceable lookup, using "UseMyLocation" and "CARHOP".
                        fragment.viewModel.logStoreSelectionAttempt(fragment.savedAddress, fragment.selectedStore, "UseMyLocation", "CARHOP");
                        fragment.viewModel.fetchAddressFromLatLng(5, "IsServiceable", true, new LatLng(location.getLatitude(), location.getLongitude()));
                    }
                } else {
                    // With no nearest store, the server message is shown when a response exists.
                    // Not-serviceable is logged either way.
                    if (result.getFailureResponse() != null) {
                        // The message is shown with the page name "CurbsidePage" and the current
                        // app language.
                        fragment.showErrorDialog(result.getFailureResponse().getMessage(), "CurbsidePage", AppPreferences.getInstance().getAppLanguage());
                    }
                    // Unlike the branches above, this call does not depend on isUsingMyLocation.
                    fragment.viewModel.fetchAddressFromLatLng(5, "IsNotServiceable", true, new LatLng(location.getLatitude(), location.getLongitude()));
                }
            } else {
                // A failed result is only logged. This screen shows no error dialog for it.
                fragment.viewModel.saveStoreSelection(fragment.selectedStore, "UseMyLocation", "CARHOP", 0, null, fragment.hasDeepLink);
            }
        }
    }
}
