/*
 * Shows location errors on the location screen. Every emission hides the progress dialog; an
 * unhandled event opens a snackbar with the failure's message, or the no-network message when
 * there is none.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.ph.egypt.R;

public final class LocationErrorObserver implements Observer {
    public final LocationFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        LocationFragment fragment = this.fragment;
        Event event = (Event) obj;
        fragment.hideProgressDialog();
        // The progress dialog is hidden on every emission, but the snackbar shows once per Event,
        // so a redelivered event does not repeat it.
        if (!event.isAlreadyHandled()) {
            FailureResponse failure = (FailureResponse) event.getData();
            // The returned snackbar replaces any stored on the fragment, and the fragment itself
            // is passed to the helper along with its container.
            fragment.snackbar = AppHelper.showCustomizeSnackbar(fragment.getActivity(), fragment.clContainer, failure != null && failure.getMessage() != null ? failure.getMessage() : fragment.getString(R.string.no_network_error_msg), "LocationPage", fragment);
        }
    }

    public LocationErrorObserver(LocationFragment fragment) {
        this.fragment = fragment;
    }
}
