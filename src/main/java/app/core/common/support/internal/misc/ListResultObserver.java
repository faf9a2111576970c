/*
 * Observer that republishes a list result onto the view model's bundle options event and also
 * posts the failure response when the result was unsuccessful.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;

import java.util.List;
import java.util.Objects;

public final class ListResultObserver implements Observer {
    public final DealViewModel repository;
    public ListResultObserver(DealViewModel repository) { this.repository = repository; }
    @Override public final void onChanged(Object o) {
        final DealViewModel repository = this.repository;
        // A null emission throws NullPointerException at the isSuccessful call.
        final Result result = (Result) o;
        Objects.requireNonNull(repository);
        // Both branches cast getData to a list, so on failure the event carries whatever data the
        // result holds, which may be null.
        if (result.isSuccessful()) repository.bundleOptionsEvent.setValue(new Event<>((List) result.getData()));
        else {
            repository.bundleOptionsEvent.setValue(new Event<>((List) result.getData()));
            // On failure the failure response is published to failureLiveData after the deals value.
            repository.failureLiveData.setValue(new Event<>(result.getFailureResponse()));
        }
    }
}
