/*
 * Raw-typed observer for the delivery pickup fragment: each event not yet handled stops the
 * progress and, when its data is a failure, hands it to the fragment's handleFailure.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;

/**
 * Shows the pickup screen a failure that its view model reports, once per event.
 */
public final class ErrorObserver implements Observer {
    public final DeliveryPickupFragment fragment;

    public ErrorObserver(DeliveryPickupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The raw Observer makes this cast unchecked, so a value that is not an Event throws
        // ClassCastException here.
        Event event = (Event) obj;
        if (event != null && !event.isAlreadyHandled()) {
            fragment.hideProgress();
            // A null failure still leaves the progress hidden.
            FailureResponse failure = (FailureResponse) event.getData();
            if (failure != null) {
                fragment.handleFailure(failure);
            }
        }
    }
}
