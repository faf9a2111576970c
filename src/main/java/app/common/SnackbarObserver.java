/*
 * Observer of one-shot message events from the home view model. Each message is shown through the
 * fragment with the page key and the current language.
 */
package app.common;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.HomeFragment;

import app.core.common.support.internal.misc.AppPreferences;
import androidx.lifecycle.Observer;

/**
 * Shows each message the home view model posts, once.
 */
public final class SnackbarObserver implements Observer {
    public final HomeFragment fragment;

    public SnackbarObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Event event = (Event) obj;
        if (event != null && !event.isAlreadyHandled()) {
            // String.valueOf turns null data into the text "null" rather than skipping the
            // message.
            fragment.showNoInternetMessage(String.valueOf(event.getData()), "homePage", AppPreferences.getInstance().getLanguage());
        }
    }
}
