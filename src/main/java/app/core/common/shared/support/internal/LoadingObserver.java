/*
 * Maps each loading flag to showing or hiding the add-number fragment's loader.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.ui.home.profile.addnumber.AddNumberFragment;

import androidx.lifecycle.Observer;

/**
 * Shows the loader while a code is being asked for.
 */
public final class LoadingObserver implements Observer<Boolean> {
    public final AddNumberFragment fragment;

    public LoadingObserver(AddNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean loading) {
        // Null counts as false here, so a null value hides the loader instead of failing on
        // unboxing.
        if (Boolean.TRUE.equals(loading)) {
            fragment.showLoader();
        } else {
            fragment.hideLoader();
        }
    }
}
