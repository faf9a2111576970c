/*
 * Maps a loading flag to the login screen's loader. Only Boolean.TRUE shows it; false and null
 * both hide it, so a null emission never leaves the loader on.
 */
package app.shared.core.common.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;

/**
 * Shows or hides the login screen's loader.
 */
public final class LoadingObserver implements Observer<Boolean> {
    public final OnBoardingFragment fragment;

    public LoadingObserver(OnBoardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean loading) {
        if (Boolean.TRUE.equals(loading)) {
            fragment.showLoading();
        } else {
            fragment.hideLoading();
        }
    }
}
