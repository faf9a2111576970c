/*
 * Observer of the splash view model's intro flag. A true value hides ivLines and shows the logo
 * and clConstraint.
 */
package common;

import android.view.View;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;

/**
 * Shows the welcome intro (logo, login, guest, language and country choices) over the video once
 * it is due.
 */
public final class SplashDataObserver implements Observer<Boolean> {
    public final SplashVideoFragment fragment;

    public SplashDataObserver(SplashVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean showIntro) {
        // A null or false value changes nothing, and so does a fragment whose getView() is null,
        // which is the case before onCreateView and after onDestroyView, when its view fields
        // can't be relied on.
        if (fragment.getView() == null || !Boolean.TRUE.equals(showIntro)) {
            return;
        }
        fragment.ivLines.setVisibility(View.GONE);
        fragment.ivLogo.setVisibility(View.VISIBLE);
        fragment.clConstraint.setVisibility(View.VISIBLE);
    }
}
