/*
 * Reacts to the verify-code result held in an Event and skips null or already handled events. For
 * every other result it hides the loader and stops the resend timer before choosing one host
 * callback.
 */
package app.core.common.shared.util.support;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;

import app.core.common.support.internal.misc.AppPreferences;

/**
 * After the code is verified: a number or e-mail being added is reported back; a user with a
 * complete profile is logged in; a new user goes on to create a profile.
 */
public final class VerifyResultObserver implements Observer<Event<UserModel>> {
    public final OTPVerificationFragment fragment;

    public VerifyResultObserver(OTPVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<UserModel> event) {
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        UserModel user = event.getData();
        fragment.hideLoader();
        fragment.stopTimer();
        // The add-number flow comes first and ignores the returned user; its host call passes an
        // empty string.
        if (fragment.isFromAddNumber) {
            fragment.host.onVerificationResult(fragment.isFromEmail, "");
        } else if (user != null && user.getProfileStep() == 1) {
            fragment.host.onUserReady(user);
        } else {
            // Any other case, a null user included, passes profileVia, or the stored login mode
            // when profileVia is null.
            fragment.host.showErrorMessage(fragment.profileVia != null ? fragment.profileVia : AppPreferences.getInstance().getLoginMode());
        }
    }
}
