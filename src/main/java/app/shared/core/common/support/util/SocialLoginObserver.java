/*
 * Acts on the outcome of a social login on the onboarding fragment. A new, unhandled event always
 * hides the loading state first. A user at profile step 1 then goes to the listener's onUserReady.
 * A null user or any other step leads to showErrorMessage with the stored login mode.
 */
package app.shared.core.common.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;

import app.core.common.support.internal.misc.AppPreferences;

/**
 * After a Google or Facebook login: a user with a complete profile is done; a new user goes on to
 * create a profile.
 */
public final class SocialLoginObserver implements Observer<Event<UserModel>> {
    public final OnBoardingFragment fragment;

    public SocialLoginObserver(OnBoardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<UserModel> event) {
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        UserModel user = event.getData();
        // Hidden before the branch, so neither outcome leaves the spinner showing.
        fragment.hideLoading();
        if (user != null && user.getProfileStep() == 1) {
            fragment.listener.onUserReady(user);
        } else {
            fragment.listener.showErrorMessage(AppPreferences.getInstance().getLoginMode());
        }
    }
}
