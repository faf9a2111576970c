/*
 * Receives the Google sign-in outcome for the login screen. A signed-in account starts a server
 * social login, and a failure posts a localized error through the view model's repository.
 */
package app.shared.core.common.support.util;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.ph.egypt.R;
import com.torlevex.sociallogin.model.SocialLoginRequest;

import app.core.common.support.internal.misc.AppPreferences;

/**
 * Logs in on the server with the Google account the sign-in gave.
 */
public final class GoogleLoginCallback implements SocialLoginListener {
    public final OnBoardingFragment fragment;

    public GoogleLoginCallback(OnBoardingFragment fragment) {
        this.fragment = fragment;
    }

    public void onSuccess(GoogleSignInAccount account) {
        fragment.showLoading();
        // The account id is used as the social id, with the e-mail as fallback when the id is
        // null. The e-mail, display name and stored country slug are sent too, after the loader is
        // shown.
        fragment.viewModel.socialLogin(new SocialLoginRequest("GOOGLE", account.getId() != null ? account.getId() : account.getEmail(),
                account.getEmail(), account.getDisplayName(), AppPreferences.getInstance().getCountrySlug()));
    }

    @Override
    public void onFailure() {
        fragment.viewModel.repository.postError("-5", fragment.getString(R.string.google_login_error));
    }
}
