/*
 * Shows or hides the home screen's progress dialog from a loading value that may arrive bare or
 * wrapped in an Event.
 */
package app.common;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.HomeFragment;

import androidx.lifecycle.Observer;

/**
 * Shows the progress dialog while the cart loads.
 */
public final class CartLoadObserver implements Observer {
    public final HomeFragment fragment;

    public CartLoadObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Events are unwrapped with peekContent. Any value other than Boolean TRUE, including
        // null, hides the dialog.
        Object loading = obj instanceof Event ? ((Event) obj).peekContent() : obj;
        if (Boolean.TRUE.equals(loading)) {
            fragment.showProgress();
        } else {
            fragment.hideProgress();
        }
    }
}
