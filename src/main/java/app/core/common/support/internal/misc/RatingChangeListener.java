/*
 * Handles star-rating changes on the order-tracking screen: ratings above three are submitted at
 * once, and lower ones open the written feedback form.
 */
package app.core.common.support.internal.misc;

import android.widget.RatingBar;

import com.sydevan.me.ui.home.menu.track_order.TrackOrderStatusFragment;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final TrackOrderStatusFragment fragment;

    public RatingChangeListener(TrackOrderStatusFragment trackOrderStatusFragment) {
        this.fragment = trackOrderStatusFragment;
    }

    @Override
    public final void onRatingChanged(final RatingBar ratingBar, final float rating, boolean fromUser) {
        TrackOrderStatusFragment trackOrderStatusFragment = this.fragment;
        // The check is strict, so 3.0 opens the form and 3.5 submits. fromUser is not consulted,
        // so a change made in code acts the same way as a user's tap.
        if (rating > 3.0f) {
            trackOrderStatusFragment.showFeedbackThanks();
            trackOrderStatusFragment.updateFeedbackRequest(true, false);
            // The submitted value is read from the fragment's own rating bar and truncated to int,
            // so 4.5 is sent as 4.
            float currentRating = trackOrderStatusFragment.ratingBar.getRating();
            trackOrderStatusFragment.feedbackViewModel.submitFeedback((int) currentRating, null, null, trackOrderStatusFragment.orderInfo).observe(trackOrderStatusFragment, new RatingResultObserver(trackOrderStatusFragment));
            return;
        }
        // The rating goes with the form's send, which passes none of its own.
        trackOrderStatusFragment.feedbackViewModel.rating = (int) rating;
        // Zero is View.VISIBLE, so this shows the form container, its header and its bottom view.
        trackOrderStatusFragment.feedackDiv.setVisibility(0);
        trackOrderStatusFragment.clFeedbackHeaderView.setVisibility(0);
        trackOrderStatusFragment.feedbackBottomView.setVisibility(0);
    }
}
