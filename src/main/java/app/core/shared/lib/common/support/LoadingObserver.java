/*
 * Observes the profile view model's loading flag and shows or hides the fragment's loader to
 * match.
 */
package app.core.shared.lib.common.support;

import com.sydevan.me.ui.home.profile.ProfileFragment;

import androidx.lifecycle.Observer;

/**
 * Shows the loader while the profile loads or saves.
 */
public final class LoadingObserver implements Observer<Boolean> {
    public final ProfileFragment fragment;

    public LoadingObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean loading) {
        // Boolean.TRUE.equals treats null as false, so an unset flag hides the loader instead of
        // throwing on unboxing.
        if (Boolean.TRUE.equals(loading)) {
            fragment.showLoader();
        } else {
            fragment.hideLoader();
        }
    }
}
