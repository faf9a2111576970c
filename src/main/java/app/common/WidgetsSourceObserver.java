/*
 * Observer that hands each value to a new HomeDataObserver for the fragment, so sync results take
 * the same display path as a home load.
 */
package app.common;

import com.sydevan.me.ui.home.HomeFragment;

import app.core.common.support.internal.misc.HomeDataObserver;
import androidx.lifecycle.Observer;

/**
 * Shows the widgets the home view model fetched from the sync endpoint, the same way a home load
 * shows them.
 */
public final class WidgetsSourceObserver implements Observer {
    public final HomeFragment fragment;

    public WidgetsSourceObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A new observer is built for each value, with false as its fixed second argument.
        new HomeDataObserver(fragment, false).onChanged(obj);
    }
}
