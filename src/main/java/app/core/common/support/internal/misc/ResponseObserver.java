/*
 * Ends the account-deletion screen's loading state on every emission, then shows the message of an
 * unhandled failure in the app's language.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;

/**
 * The server refused to delete the account: the wait ends and its reason is told once.
 */
public final class ResponseObserver implements Observer<Event<FailureResponse>> {
    public final AccountDeleteFeedbackFragment fragment;

    public ResponseObserver(AccountDeleteFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<FailureResponse> event) {
        // Loading stops before the checks, so even a handled or empty event turns it off.
        if (fragment.host != null) {
            fragment.host.setLoading(false);
        }
        // A null payload is caught with peekContent before getData takes the event.
        if (event == null || event.isAlreadyHandled() || event.peekContent() == null) {
            return;
        }
        fragment.showErrorMessage(event.getData().getMessage(), "My profile", AppPreferences.getInstance().getLanguage());
    }
}
