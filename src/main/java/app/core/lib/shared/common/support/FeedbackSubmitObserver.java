/*
 * Observes the server's answer to a feedback send from the order status screen. Each answer is
 * handled once, and the result is passed on to the fragment.
 */
package app.core.lib.shared.common.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.orderstatus.OrderStatusFragment;

import app.core.common.support.internal.misc.AppPreferences;

/**
 * The server's answer to feedback sent from the order status screen: thanks and the card put
 * away, or the server's message.
 */
public final class FeedbackSubmitObserver implements Observer<Event<Result<Object>>> {
    public final OrderStatusFragment fragment;

    public FeedbackSubmitObserver(OrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<Result<Object>> event) {
        // The loader is hidden only after this check, so an event delivered again leaves the
        // loader as it is.
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        fragment.hideLoader();
        Result<Object> result = event.getData();
        if (result != null && result.isSuccessful()) {
            fragment.showThanksForFeedback();
            // Both flags are set: feedback sent, and the card no longer offered.
            fragment.saveFeedbackState(true, true);
        } else if (result != null && result.getFailureResponse() != null) {
            // The error is tagged with the order status page and the current app language.
            fragment.showErrorMessage(result.getFailureResponse().getMessage(), "OrderStatusPage",
                    AppPreferences.getInstance().getLanguage());
        }
    }
}
