package app.core.common.support.internal.misc;

import android.location.Location;

import com.sydevan.me.App;
import com.sydevan.me.data.model.BaseResponse;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.NearestStore;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.custonviews.autocomplete.KFCAutoCompleteView;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;
import com.google.android.gms.maps.model.LatLng;
import com.ph.egypt.R;

public final class DeliveryPickupLocationObserver implements Observer {
    public final DeliveryPickupFragment fragment;
    public final Location location;

    public DeliveryPickupLocationObserver(DeliveryPickupFragment deliveryPickupFragment, Location location) {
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
            Result result = (Result) event.getData();
            if (result.isSuccessful()) {
                NearestStore nearestStore = (NearestStore) ((BaseResponse) result.getData()).getData();
                if (nearestStore != null) {
                    KFCAutoCompleteView etCityAuto = fragment.etCityAuto;
                    // A city id that cannot be selected clears the fields and the store selection.
                    // The area check below still runs, so both can reset.
                    if (etCityAuto != null && !etCityAuto.selectItemById(nearestStore.getCityId())) {
                        fragment.clearLocationFields();
                        fragment.resetStoreSelection();
                    }
                    KFCAutoCompleteView etStoreAuto = fragment.etStoreAuto;
                    if (etStoreAuto != null && !etStoreAuto.selectItemById(nearestStore.getAreaId())) {
                        fragment.clearLocationFields();
                        fragment.resetStoreSelection();
                    }
                    // A zero city or area id counts as not serviceable. Only the use-my-location
                    // flow resets the selection and logs it.
                    if (fragment.isUseMyLocation && (nearestStore.getCityId() == 0 || nearestStore.getAreaId() == 0)) {
                        fragment.resetStoreSelection();
                        fragment.viewModel.logLocationEvent(5, "IsNotServiceable", true, new LatLng(location.getLatitude(), location.getLongitude()));
                    } else if (fragment.isUseMyLocation) {
                        fragment.viewModel.logLocationSelected(fragment.analyticsSource, "UseMyLocation", "PICKUP", fragment.analyticsScreen);
                        fragment.viewModel.logLocationEvent(5, "IsServiceable", true, new LatLng(location.getLatitude(), location.getLongitude()));
                    }
                } else {
                    fragment.viewModel.logLocationEvent(5, "IsNotServiceable", true, new LatLng(location.getLatitude(), location.getLongitude()));
                }
            } else {
                // The failure event is logged only when shouldLogEvents is set. The error dialog
                // below is always shown.
                if (fragment.shouldLogEvents) {
                    fragment.viewModel.logLocationFailed(fragment.analyticsSource, "UseMyLocation", "PICKUP", 0, null, fragment.analyticsScreen);
                }
                if (result.getData() != null) {
                    fragment.showErrorDialog(((BaseResponse) result.getData()).getMessage(), "PickUpPage", UserSession.getInstance().preferences.getUserType());
                } else {
                    fragment.showErrorDialog(ResourceProvider.Companion.getInstance(App.instance).getString(R.string.txt_something_went_wrong), "PickUpPage", UserSession.getInstance().preferences.getUserType());
                }
            }
        }
    }
}
