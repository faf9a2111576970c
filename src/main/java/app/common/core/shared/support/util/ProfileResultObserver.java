/*
 * Observer whose value is never read: every emission, whatever it holds, makes the onboarding
 * activity call finishWithLogin with false, so the reload's outcome does not change how login
 * ends.
 */
package app.common.core.shared.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.onboarding.OnBoardingActivity;

/**
 * Once the profile is reloaded after a login from the location screen, login ends as usual.
 */
public final class ProfileResultObserver implements Observer<Object> {
    public final OnBoardingActivity activity;

    public ProfileResultObserver(OnBoardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object result) {
        activity.finishWithLogin(false);
    }
}
