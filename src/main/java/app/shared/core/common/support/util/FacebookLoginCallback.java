/*
 * Receives the Facebook login outcome for the login screen. A success shows the loader and asks
 * the view model for a social login of type "FB", with the access token's user id, no e-mail or
 * name, and the stored country slug. Cancel, error and failure all post the same localized error
 * through the view model's repository.
 */
package app.shared.core.common.support.util;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.ph.egypt.R;
import com.torlevex.sociallogin.model.SocialLoginRequest;

import app.core.common.support.internal.misc.AppPreferences;

/**
 * Logs in on the server with the Facebook account the sign-in gave.
 */
public final class FacebookLoginCallback implements FacebookCallback<LoginResult>, SocialLoginListener {
    public final OnBoardingFragment fragment;

    public FacebookLoginCallback(OnBoardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(LoginResult result) {
        fragment.showLoading();
        fragment.viewModel.socialLogin(new SocialLoginRequest("FB", result.getAccessToken().getUserId(), null, null,
                AppPreferences.getInstance().getCountrySlug()));
    }

    @Override
    public void onCancel() {
        onFailure();
    }

    @Override
    public void onError(FacebookException error) {
        onFailure();
    }

    @Override
    public void onFailure() {
        fragment.viewModel.repository.postError("102", fragment.getString(R.string.fb_login_error));
    }
}
