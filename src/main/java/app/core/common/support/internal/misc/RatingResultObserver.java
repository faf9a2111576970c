/*
 * Watches one-shot rating results from the tracking screen. When the server refused the rating, it
 * shows the failure message through the fragment in the app's current language.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderStatusFragment;

/**
 * The server's answer to a rating sent from the tracking screen: a refusal is shown.
 */
public final class RatingResultObserver implements Observer<Event<Result<Object>>> {
    public final TrackOrderStatusFragment fragment;

    public RatingResultObserver(TrackOrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<Result<Object>> event) {
        // Events already marked handled are skipped, so a value delivered again does not show the
        // message a second time.
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        Result<Object> result = event.getData();
        // A success shows nothing, and so does a failure that has no failure response.
        if (result != null && !result.isSuccessful() && result.getFailureResponse() != null) {
            fragment.showErrorMessage(result.getFailureResponse().getMessage(), "TrackOrderStatusPage",
                    AppPreferences.getInstance().getLanguage());
        }
    }
}
