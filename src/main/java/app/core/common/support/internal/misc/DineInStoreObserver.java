/*
 * LiveData observer for the dine-in fragment's nearest-store lookup. A successful result with a
 * store selects the city and the store by id in the two auto-complete views, resetting the
 * selection when either id is not found. It then either asks for a non-serviceable address lookup
 * or logs the store choice, depending on the use-my-location flag and the ids. A successful result
 * without a store shows any failure message and requests the address lookup. An unsuccessful
 * result saves the current store selection.
 */
package app.core.common.support.internal.misc;

import android.location.Location;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.BaseResponse;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.NearestStore;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.custonviews.autocomplete.KFCAutoCompleteView;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;
import com.google.android.gms.maps.model.LatLng;

public final class DineInStoreObserver implements Observer {
   public final DineInFragment fragment;
   public final Location location;

   public DineInStoreObserver(DineInFragment fragment, Location location) {
      this.fragment = fragment;
      this.location = location;
   }

   public final void onChanged(Object value) {
      DineInFragment fragment = this.fragment;
      Location location = this.location;
      Event event = (Event)value;
      // Progress is hidden before the null and handled checks, so the spinner clears in every
      // case.
      fragment.hideProgress();
      if (event != null) {
         // An event already flagged as handled is skipped, so the same event is not processed
         // twice.
         if (event.isAlreadyHandled()) {
            return;
         }

         Result result = (Result)event.getData();
         if (result.isSuccessful()) {
            NearestStore store = (NearestStore) result.getData();
            if (store != null) {
               KFCAutoCompleteView autoView = fragment.etCityAuto;
               // The city and store views are checked separately, so a miss in both resets the
               // selection twice.
               if (autoView != null && !autoView.selectById(store.getCityId())) {
                  fragment.resetCityAndStore();
                  fragment.clearStoreSelection();
               }

               autoView = fragment.etStoreAuto;
               if (autoView != null && !autoView.selectById(store.getStoreId())) {
                  fragment.resetCityAndStore();
                  fragment.clearStoreSelection();
               }

               // Example: after use-my-location, a store with city id 0 or area id 0 clears the
               // selection and looks up the address at the device's coordinates. A null location
               // would throw here.
               if (fragment.useMyLocationClicked && (store.getCityId() == 0 || store.getAreaId() == 0)) {
                  fragment.clearStoreSelection();
                  fragment.configVm.fetchAddressFromLatLng(5, "IsNotServiceable", true, new LatLng(location.getLatitude(), location.getLongitude()));
               } else if (fragment.useMyLocationClicked) {
                  fragment.configVm.logStoreSelectionAttempt(fragment.savedAddress, fragment.selectedStore, "UseMyLocation", "DINEIN");
               }
            } else {
               if (result.getFailureResponse() != null) {
                  fragment.showErrorDialog(result.getFailureResponse().getMessage(), "DineInPage", AppPreferences.getInstance().getAppLanguage());
               }

               fragment.configVm.fetchAddressFromLatLng(5, "IsNotServiceable", true, new LatLng(location.getLatitude(), location.getLongitude()));
            }
         } else {
            // Here 0 and null are passed with the fragment's current store and its preselection
            // flag.
            fragment.configVm.saveStoreSelection(fragment.selectedStore, "UseMyLocation", "DINEIN", 0, null, fragment.hasPreselected);
         }
      }

   }
}
