/*
 * Takes the stored feedback state of the order being tracked and keeps it on the tracking
 * fragment.
 */
package app.core.common.shared.support.classes;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.home.menu.track_order.TrackOrderStatusFragment;

/**
 * The order's feedback card state read from the device: feedback already given puts the card
 * away with thanks.
 */
public final class FeedbackStatusObserver implements Observer<FeedbackRequest> {
    public final TrackOrderStatusFragment fragment;

    public FeedbackStatusObserver(TrackOrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(FeedbackRequest request) {
        if (request == null) {
            return;
        }
        // Stored before the flag check, so the fragment holds the latest state even when the card
        // stays. A null value keeps the previous one.
        fragment.feedbackRequest = request;
        if (request.feedbackFlag == 1) {
            fragment.showFeedbackThanks();
        }
    }
}
