/*
 * Observes failure events for the carhop screen. A fresh event hides the loader. A non-null
 * FailureResponse also shows its message with "CurbsidePage" and the current app language.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

/**
 * Shows the carhop screen a failure its view model reports (no connection, server error), once.
 */
public final class CarhopNetworkErrorObserver implements Observer {
    public final CarhopFragment fragment;

    public CarhopNetworkErrorObserver(CarhopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Event event = (Event) obj;
        if (event != null && !event.isAlreadyHandled()) {
            // The loader is hidden before the payload is checked, so a null failure still ends the
            // loading state.
            fragment.hideLoader();
            FailureResponse failure = (FailureResponse) event.getData();
            if (failure != null) {
                fragment.showErrorMessage(failure.getMessage(), "CurbsidePage", AppPreferences.getInstance().getAppLanguage());
            }
        }
    }
}
