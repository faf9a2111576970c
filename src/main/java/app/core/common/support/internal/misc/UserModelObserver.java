/*
 * Moves onboarding forward when a user value arrives. It first tells the fragment the user loaded,
 * then either finishes onboarding or proceeds with a null argument, depending on the fragment's
 * argFlag.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;

public final class UserModelObserver implements Observer {
    public final OnBoardingFragment fragment;

    public UserModelObserver(OnBoardingFragment onBoardingFragment) {
        this.fragment = onBoardingFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        OnBoardingFragment onBoardingFragment = this.fragment;
        UserModel userModel = (UserModel) obj;
        // Runs on every change, before the listener call, whatever value arrived.
        onBoardingFragment.onUserLoaded();
        if (onBoardingFragment.argFlag) {
            onBoardingFragment.listener.finishOnBoarding();
        } else {
            onBoardingFragment.listener.proceed(null);
        }
    }
}
