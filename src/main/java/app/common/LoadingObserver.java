/*
 * Maps a Boolean loading flag to showing or hiding the home fragment's progress dialog.
 */
package app.common;

import com.sydevan.me.ui.home.HomeFragment;

import androidx.lifecycle.Observer;

/**
 * Shows the progress dialog while the home data loads.
 */
public final class LoadingObserver implements Observer {
    public final HomeFragment fragment;

    public LoadingObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Only Boolean.TRUE shows progress. False, null or any other value hides it.
        if (Boolean.TRUE.equals(obj)) {
            fragment.showProgress();
        } else {
            fragment.hideProgress();
        }
    }
}
