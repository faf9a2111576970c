/*
 * Mirrors the saved-address loading flag on the screen's progress view.
 */
package app.core.shared.common.base.util;

import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;

import androidx.lifecycle.Observer;

/**
 * Shows the wait while the saved addresses load.
 */
public final class LoadingObserver implements Observer<Boolean> {
    public final SavedAddressFragment fragment;

    public LoadingObserver(SavedAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean loading) {
        if (fragment.getView() == null) {
            return;
        }
        // A null value counts as not loading, so the progress is hidden.
        if (loading != null && loading) {
            fragment.showProgress();
        } else {
            fragment.hideProgress();
        }
    }
}
