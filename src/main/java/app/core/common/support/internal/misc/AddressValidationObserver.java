/*
 * Handles the outcome of address validation. An invalid result ends the loading state and shows a
 * message whose text depends on whether the picked location itself was valid.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.ph.egypt.R;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

/**
 * An address that was not sent because it is incomplete or its point is not served: the wait ends
 * and the user is told what is missing.
 */
public final class AddressValidationObserver implements Observer<Event<Boolean>> {
    public final LocationFragment fragment;

    public AddressValidationObserver(LocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<Boolean> event) {
        // Null events, events already marked handled, and events that arrive after the view is
        // gone are all ignored. This keeps a replayed event from showing its message a second
        // time.
        if (event == null || event.isAlreadyHandled() || fragment.getView() == null) {
            return;
        }
        Boolean valid = event.getData();
        fragment.hideLoading();
        // A null result counts as invalid. A true result only ends the loading state.
        if (valid == null || !valid) {
            // If the location is valid, the address details must be what is lacking; otherwise the
            // point is not served.
            fragment.showMessage(fragment.getString(fragment.isLocationValid
                    ? R.string.address_incomplete : R.string.location_not_served), "LocationPage",
                    AppPreferences.getInstance().getAppLanguage());
        }
    }
}
