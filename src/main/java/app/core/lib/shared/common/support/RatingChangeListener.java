/*
 * Handles the user's star changes on the order status screen. A high rating is sent straight away
 * and its answer handed to FeedbackSubmitObserver; a low rating opens the feedback form instead.
 */
package app.core.lib.shared.common.support;

import android.view.View;
import android.widget.RatingBar;

import com.sydevan.me.ui.orderstatus.OrderStatusFragment;

/**
 * A rating above 3 is sent at once with no comment; 3 or lower opens the feedback form, whose
 * send carries the rating.
 */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final OrderStatusFragment fragment;

    public RatingChangeListener(OrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Changes made from code, and a zero rating, are ignored, so setting the bar
        // programmatically never sends anything.
        if (!fromUser || rating <= 0f) {
            return;
        }
        // Stored before the branch so a later form send with a null rating still carries this
        // value.
        fragment.feedbackViewModel.rating = (int) rating;
        // The test uses the float, the send uses the truncated int. A rating of 3.5 passes the
        // test but is sent as 3; a rating of 3 opens the form.
        if (rating > 3.0f) {
            fragment.showLoader();
            // The fragment is the lifecycle owner, so the answer is dropped once the fragment is
            // destroyed.
            fragment.feedbackViewModel.submitFeedback((int) rating, null, null, null, fragment.orderInfo, false)
                    .observe(fragment, new FeedbackSubmitObserver(fragment));
            return;
        }
        // Opens the form and turns the drop-down arrow over to show it is expanded.
        fragment.ncFeedbackView.setVisibility(View.VISIBLE);
        fragment.feedbackBottomView.setVisibility(View.VISIBLE);
        fragment.ivDropdown.animate().rotation(180);
    }
}
