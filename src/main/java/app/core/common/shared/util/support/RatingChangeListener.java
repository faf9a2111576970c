/*
 * Rating bar listener that rechecks the feedback submit button and passes the rating to the
 * fragment's host.
 */
package app.core.common.shared.util.support;

import android.widget.RatingBar;

import com.sydevan.me.ui.feedback.FeedbackFragment;

/**
 * A new rating rechecks the submit button and is told to the host.
 */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final FeedbackFragment fragment;

    public RatingChangeListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        fragment.updateSubmitButton();
        // The float rating is cut to an int, so 3.5 becomes 3; fromUser tells the host whether the
        // user or the code set it.
        fragment.host.onRatingChanged((int) rating, fromUser);
    }
}
