/*
 * Reacts to the feedback submission result once per event. It hides progress, then either thanks
 * the user and leaves through host.onBack on success, or shows the server's message on failure.
 * The language from AppPreferences is passed with either message.
 */
package app.core.common.shared.util.support;

import androidx.lifecycle.Observer;

import com.ph.egypt.R;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.feedback.FeedbackFragment;

import app.core.common.support.internal.misc.AppPreferences;

/**
 * The server's answer to the feedback sent: thanks and back, or the server's message.
 */
public final class SubmitObserver implements Observer<Event<Result<Object>>> {
    public final FeedbackFragment fragment;

    public SubmitObserver(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<Result<Object>> event) {
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        fragment.hideProgress();
        Result<Object> result = event.getData();
        String language = AppPreferences.getInstance().getLanguage();
        if (result != null && result.isSuccessful()) {
            fragment.showMessage(fragment.getString(R.string.thanks_feedback), "FeedbackPage", language);
            // The thank-you message is built and shown before leaving, while the fragment is still
            // attached for getString.
            fragment.host.onBack();
        } else if (result != null && result.getFailureResponse() != null) {
            fragment.showErrorMessage(result.getFailureResponse().getMessage(), "FeedbackPage", language);
        }
    }
}
