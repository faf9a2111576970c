/*
 * Updates a TrackOrderStatusFragment from Event-wrapped results. A successful result with status
 * 200 shows feedback thanks and updates the feedback request; any other result shows its failure
 * message, if one exists, as an error.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderStatusFragment;

public final class TrackOrderStatusObserver implements Observer {
    public final TrackOrderStatusFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        TrackOrderStatusFragment trackOrderStatusFragment = this.fragment;
        Event event = (Event) obj;
        // Null or already-handled events return early, before the progress indicator is hidden.
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        trackOrderStatusFragment.hideProgress();
        Result result = (Result) event.getData();
        // Both checks must pass: a successful result with status 201, for example, takes the error
        // branch.
        if (!result.isSuccessful() || result.getStatusCode() != 200) {
            // A failed result without a failure response shows nothing beyond the hidden progress
            // indicator.
            if (result.getFailureResponse() != null) {
                trackOrderStatusFragment.showError(result.getFailureResponse().getMessage(), "TrackOrderStatusPage", DataManager.getInstance().preferences.getLanguage());
            }
        } else {
            trackOrderStatusFragment.showFeedbackThanks();
            trackOrderStatusFragment.updateFeedbackRequest(false, true);
        }
    }

    public TrackOrderStatusObserver(TrackOrderStatusFragment trackOrderStatusFragment) {
        this.fragment = trackOrderStatusFragment;
    }
}
