/*
 * Untyped observer of a Result that turns it into a one-shot Event on one of two view-model
 * streams.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;

import java.util.List;

/**
 * Passes a loaded pickup list on to the location screens, or its failure.
 */
public final class PickupLocationsConsumer implements Observer {
    public final ConfigViewModel viewModel;

    public PickupLocationsConsumer(ConfigViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        Result result = (Result) obj;
        // A null result is ignored, and neither stream changes.
        if (result == null) {
            return;
        }
        if (result.isSuccessful()) {
            // The data is cast to a raw List without checking its element type. On failure only
            // failureEvent changes, and pickupLocations keeps its last value.
            viewModel.pickupLocations.setValue(new Event<>((List) result.getData()));
        } else {
            viewModel.failureEvent.setValue(new Event<>(result.getFailureResponse()));
        }
    }
}
