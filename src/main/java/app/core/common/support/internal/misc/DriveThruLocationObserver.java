/*
 * Handles the nearest-store lookup result for the drive-thru screen, using the device location
 * captured when the observer was built. Null or already handled events are ignored. When data is
 * present, the city and store fields may be reset, and while the current location is in use a
 * "UseMyLocation" selection is applied and the address for that location is requested. When data
 * is missing or the result failed, a "UseMyLocation" selection with id 0 is saved and either the
 * server's failure message or a generic one is shown.
 */
package app.core.common.support.internal.misc;

import android.location.Location;

import androidx.lifecycle.Observer;
import com.sydevan.me.App;
import com.sydevan.me.data.model.BaseResponse;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.NearestStore;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.home.location.drivethru.DriveThruFragment;
import com.google.android.gms.maps.model.LatLng;
import com.ph.egypt.R;

public final class DriveThruLocationObserver implements Observer {
    public final DriveThruFragment fragment; public final Location location;
    public DriveThruLocationObserver(DriveThruFragment fragment, Location location) { this.fragment = fragment; this.location = location; }
    @Override public final void onChanged(Object o) {
        final DriveThruFragment fragment = this.fragment; final Location location = this.location; final Event<Result<NearestStore>> event = (Event<Result<NearestStore>>) o; 
        // hideLoading runs before any check, so the loading state clears even for null or already
        // handled events.
        fragment.hideLoading(); if (!(event == null) && !(event.isAlreadyHandled())) {
            final Result<NearestStore> res = event.getData(); if (res.isSuccessful()) {
                final NearestStore r = res.getData(); if (!(r == null)) {
                    // Each field whose id differs from the returned one triggers a reset to the
                    // current location; both checks can fire, so the reset may run twice.
                    if (!(fragment.etCityAuto == null) && !(fragment.etCityAuto.matchesId(r.getCityId()))) fragment.resetToCurrentLocation();
                    if (!(fragment.etStoreAuto == null) && !(fragment.etStoreAuto.matchesId(r.getStoreId()))) fragment.resetToCurrentLocation();
                    // A zero city or area id is handled as no store: the dialog shows, a selection
                    // with id 0 is saved and the address is fetched, and the next line still runs
                    // as well.
                    if (fragment.useCurrentLocation && (r.getCityId() == 0 || r.getAreaId() == 0)) { fragment.showNoStoreDialog(); fragment.storeViewModel.saveStoreSelection(null, "UseMyLocation", "DRIVETHRU", 0, null, false); fragment.storeViewModel.fetchAddressFromLatLng(5, "IsServiceable", true, new LatLng(location.getLatitude(), location.getLongitude())); }
                    if (fragment.useCurrentLocation) { fragment.storeViewModel.applyStoreSelection(null, "UseMyLocation", "DRIVETHRU", false); fragment.storeViewModel.fetchAddressFromLatLng(5, "IsServiceable", true, new LatLng(location.getLatitude(), location.getLongitude())); }
                } else {
                    fragment.storeViewModel.saveStoreSelection(null, "UseMyLocation", "DRIVETHRU", 0, null, false);
                    if (!(res.getFailureResponse() == null)) fragment.showErrorMessage(res.getFailureResponse().getMessage(), "DriveThruPage", AppComponent.get().sharedPreferences.getLanguage());
                    else fragment.showErrorMessage(fragment.getString(R.string.txt_something_went_wrong), "DriveThruPage", AppComponent.get().sharedPreferences.getLanguage());
                    // A successful result with no data is marked "IsNotServiceable" and fetches
                    // the address, unlike the failed-result branch, which fetches none.
                    fragment.storeViewModel.fetchAddressFromLatLng(5, "IsNotServiceable", true, new LatLng(location.getLatitude(), location.getLongitude()));
                }
            } else {
                fragment.storeViewModel.saveStoreSelection(null, "UseMyLocation", "DRIVETHRU", 0, null, false);
                if (!(res.getFailureResponse() == null)) fragment.showErrorMessage(res.getFailureResponse().getMessage(), "DriveThruPage", AppComponent.get().sharedPreferences.getLanguage());
                else fragment.showErrorMessage(fragment.getString(R.string.txt_something_went_wrong), "DriveThruPage", AppComponent.get().sharedPreferences.getLanguage());
            }
        }
    }
}
