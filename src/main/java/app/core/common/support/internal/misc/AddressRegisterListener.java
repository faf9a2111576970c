/*
 * Reacts to the Result of registering an address. On success it saves the address in the
 * background for logged-in users and pushes the address and its menu ids into the view model's
 * component. It then publishes the address through registerAddressResult and records analytics. On
 * failure it logs the failure message and emits the failure response, wrapped in an Event, through
 * failureEvent.
 */
package app.core.common.support.internal.misc;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import com.sydevan.me.App;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import java.util.Objects;

public final class AddressRegisterListener implements Observer {
    public final ConfigViewModel viewModel;
    public final String addressType;

    public AddressRegisterListener(ConfigViewModel configViewModel, String addressType) {
        this.viewModel = configViewModel;
        this.addressType = addressType;
    }

    @Override
    public final void onChanged(Object obj) {
        ConfigViewModel configViewModel = this.viewModel;
        String addressType = this.addressType;
        Result result = (Result) obj;
        Objects.requireNonNull(configViewModel);
        if (result.isSuccessful()) {
            // Only logged-in users get the success analytics event and the local save; the
            // component updates below run for every successful result.
            if (AppPreferences.getInstance().isLoggedIn()) {
                PickupLocationViewModel pickupLocationViewModel = configViewModel.component;
                Address data = (Address) result.getData();
                Objects.requireNonNull(pickupLocationViewModel);
                FirebaseAnalytics firebaseAnalytics = App.firebaseAnalytics;
                Bundle bundle = new Bundle();
                firebaseAnalytics.logEvent("ConfirmLocationSuccess", bundle);
                // The save runs on the IO scheduler and is not awaited, so this method returns
                // before it finishes; completion and errors go to the shared
                // LocationSaveCompleteAction and LocationErrorLogger instances.
                Completable.fromAction(new AddressSaveTask(pickupLocationViewModel, data)).subscribeOn(Schedulers.io()).subscribe(LocationSaveCompleteAction.instance, LocationErrorLogger.instance);
            }
            // The component is updated before registerAddressResult is set, so code reacting to
            // that value finds the address and menu already applied; updateAddress gets the data
            // even when it is null, but updateMenu is skipped then.
            configViewModel.component.updateAddress((Address) result.getData());
            if (result.getData() != null) {
                configViewModel.component.updateMenu(((Address) result.getData()).menuId, ((Address) result.getData()).menuTemplateId);
            }
            configViewModel.registerAddressResult.setValue((Address) result.getData());
            if (result.getData() != null) {
                PickupLocationViewModel pickupLocationViewModel2 = configViewModel.component;
                int cityId = ((Address) result.getData()).cityId;
                int storeId = ((Address) result.getData()).storeId;
                int areaId = ((Address) result.getData()).areaId;
                Objects.requireNonNull(pickupLocationViewModel2);
                // Both trackers get the same cityId and the addressType this listener was built
                // with; nothing is tracked for a null address.
                StringUtils.trackDeliveryType("DELIVERY", cityId, "", storeId, addressType);
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("AddressType", addressType);
                hashMap.put("CityId", cityId);
                hashMap.put("AreaId", areaId);
                App.eventTracker.pushEvent("Add New Address", hashMap);
            }
        } else {
            PickupLocationViewModel pickupLocationViewModel3 = configViewModel.component;
            String message = result.getFailureResponse().getMessage();
            Objects.requireNonNull(pickupLocationViewModel3);
            Bundle bundle = ViewUtils.bundleOf("EventLabel", message);
            App.firebaseAnalytics.logEvent("ConfirmLocationFailure", bundle);
            configViewModel.failureEvent.setValue(new Event<>(result.getFailureResponse()));
        }
    }
}
