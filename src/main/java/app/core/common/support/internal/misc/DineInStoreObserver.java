package app.core.common.support.internal.misc;

import android.location.Location;

import com.sydevan.me.data.model.BaseResponse;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.NearestStore;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.custonviews.autocomplete.KFCAutoCompleteView;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;
import com.google.android.gms.maps.model.LatLng;

public final class DineInStoreObserver implements DataObserver {
   public final DineInFragment fragment;
   public final Location location;

   public DineInStoreObserver(DineInFragment fragment, Location location) {
      this.fragment = fragment;
      this.location = location;
   }

   /**
    * Progress is hidden before checks, so it also stops for null or already handled events.
    */
   public final void onChanged(Object value) {
      DineInFragment fragment = this.fragment;
      Location location = this.location;
      Event event = (Event)value;
      fragment.hideProgress();
      if (event != null) {
         if (event.isAlreadyHandled()) {
            return;
         }

         Result result = (Result)event.getData();
         // Assumes a successful result carries a BaseResponse.
         if (result.isSuccessful()) {
            NearestStore store = (NearestStore)((BaseResponse)result.getData()).getData();
            if (store != null) {
               KFCAutoCompleteView autoView = fragment.etCityAuto;
               // A city or area that the list cannot select resets the selections and refreshes
               // the views.
               if (autoView != null && !autoView.selectById(store.getCityId())) {
                  fragment.clearSelections();
                  fragment.refreshViews();
               }

               autoView = fragment.etStoreAuto;
               if (autoView != null && !autoView.selectById(store.getAreaId())) {
                  fragment.clearSelections();
                  fragment.refreshViews();
               }

               // With my location on, a zero city or area id marks the point as not serviceable.
               if (fragment.useMyLocation && (store.getCityId() == 0 || store.getAreaId() == 0)) {
                  fragment.refreshViews();
                  fragment.viewModel.updateServiceability(5, "IsNotServiceable", true, new LatLng(location.getLatitude(), location.getLongitude()));
               } else if (fragment.useMyLocation) {
                  fragment.viewModel.trackLocationSelected(fragment.sourceScreen, "UseMyLocation", "DINEIN", fragment.analyticsData);
               }
            } else {
               // No store: shows the server message if there is one, then always marks the point
               // as not serviceable.
               if (result.getData() != null) {
                  fragment.showErrorDialog(((BaseResponse)result.getData()).getMessage(), "DineInPage", AppComponent.getInstance().preferences.getLanguage());
               }

               fragment.viewModel.updateServiceability(5, "IsNotServiceable", true, new LatLng(location.getLatitude(), location.getLongitude()));
            }
         } else {
            // A failed result is only tracked as an error; the views are not changed.
            fragment.viewModel.trackLocationError(fragment.sourceScreen, "UseMyLocation", "DINEIN", 0, null, fragment.analyticsData);
         }
      }

   }
}
