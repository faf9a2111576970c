/*
 * Observer bound to one fragment for its whole life; each unhandled failure event first hides the
 * progress indicator, and only then is any error UI shown.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.productdetail.configurable.ConfigurableProductDetailFragment;
import com.ph.egypt.R;

/**
 * A request of the pizza screen failed: its message (when it has one) is shown, and the screen
 * offers to try again.
 */
public final class ConfigDetailErrorObserver implements Observer<Event<FailureResponse>> {
    public final ConfigurableProductDetailFragment fragment;

    @Override
    public final void onChanged(final Event<FailureResponse> event) {
        final ConfigurableProductDetailFragment fragment = this.fragment;
        // Null events and events whose isAlreadyHandled returns true are skipped.
        if (event != null && !event.isAlreadyHandled()) {
            final FailureResponse failureResponse = event.getData();
            fragment.hideProgress();
            // A null response or an empty message skips the localized message; the DetailPage tag
            // and the stored language go with it.
            if (failureResponse != null && !StringUtils.isEmpty(failureResponse.getMessage())) {
                fragment.showErrorMessage(failureResponse.getMessage(), "DetailPage", AppPreferences.getInstance().getLanguage());
            }
            // Runs whether or not a message was shown, so the generic error with its retry flag
            // set to true follows in every handled case.
            fragment.showError(fragment.getString(R.string.txt_something_went_wrong), true);
        }
    }

    public ConfigDetailErrorObserver(final ConfigurableProductDetailFragment fragment) {
        this.fragment = fragment;
    }
}
