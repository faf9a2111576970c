/*
 * Reacts to each failure event in two steps that do not depend on each other: the session check
 * may call onSessionExpired on the held view model, and the tracking call always follows, both
 * reading the same FailureResponse through peekContent.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;

/**
 * Handles a wrapped FailureResponse: an expired session goes to the navigator, then every failure
 * is reported to analytics.
 */
public final class SettingsFailureObserver implements Observer {
    public final SettingsViewModel viewModel;

    public SettingsFailureObserver(SettingsViewModel settingsViewModel) {
        this.viewModel = settingsViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        SettingsViewModel viewModel = this.viewModel;
        // The raw Observer hands in an Object; it must be an Event whose content is a
        // FailureResponse, or the casts throw, and the first check sits outside the try.
        Event event = (Event) obj;
        // Navigation runs before tracking and outside the try, so a tracking failure cannot stop
        // it.
        if (event != null && event.peekContent() != null
                && ((FailureResponse) event.peekContent()).getStatus() == FailureResponse.Status.SESSION_EXPIRED) {
            viewModel.onSessionExpired();
        }
        try {
            if (event != null && event.peekContent() != null) {
                // With a heading, the English header names the error; otherwise the status name is
                // used.
                if (((FailureResponse) event.peekContent()).getHeading() != null) {
                    // Both branches send the same tag and message; only the second argument
                    // differs.
                    String tag = SettingsViewModel.TAG;
                    String englishHeader = ((FailureResponse) event.peekContent()).getHeading().getEnglishHeader();
                    String.valueOf(((FailureResponse) event.peekContent()).getCode());
                    AnalyticsTracker.trackApiError(tag, englishHeader, ((FailureResponse) event.peekContent()).getMessage());
                } else {
                    String tag = SettingsViewModel.TAG;
                    // A FailureResponse with neither heading nor status throws here and, through
                    // the catch below, is simply not tracked.
                    String statusName = ((FailureResponse) event.peekContent()).getStatus().name();
                    String.valueOf(((FailureResponse) event.peekContent()).getCode());
                    AnalyticsTracker.trackApiError(tag, statusName, ((FailureResponse) event.peekContent()).getMessage());
                }
            }
        } catch (Exception e) {
            // Tracking failures are ignored
        }
    }
}
