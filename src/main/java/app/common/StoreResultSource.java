/*
 * View-model observer for the store result of a QR-code selection; it republishes the outcome and
 * records it in analytics. Success goes to storeEvent as the whole Result, and failure goes to
 * failureLiveData wrapped in an Event.
 */
package app.common;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.Store;

import java.util.Objects;

import app.core.common.support.internal.misc.AnalyticsTracker;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.HomeViewModel;
import androidx.lifecycle.Observer;

public final class StoreResultSource implements Observer {
    public final HomeViewModel viewModel;

    public StoreResultSource(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeViewModel homeViewModel = this.viewModel;
        Result result = (Result) obj;
        Objects.requireNonNull(homeViewModel);
        // The result must not be null, since it is used without a check.
        if (result.isSuccessful()) {
            homeViewModel.storeEvent.setValue(result);
            Store store = AppPreferences.getInstance().getSavedAddress().getStore();
            // The store comes from the saved address, not from the result, so both paths need a
            // saved address that has a store.
            AnalyticsTracker.trackStoreSelectionSuccess(store, "QR-code", store.getAddressSubType(), true);
        } else {
            homeViewModel.failureLiveData.setValue(new Event<>(result.getFailureResponse()));
            // When the failure response is missing, code 0 and a null message are tracked instead.
            AnalyticsTracker.trackStoreSelectionFailure(AppPreferences.getInstance().getSavedAddress().getStore(), "QR-code",
                    AppPreferences.getInstance().getSavedAddress().getStore().getAddressSubType(),
                    result.getFailureResponse() != null ? result.getFailureResponse().getCode() : 0,
                    result.getFailureResponse() != null ? result.getFailureResponse().getMessage() : null, true);
        }
    }
}
