/*
 * Reacts to the code request's result on the login screen. For an event not yet handled, the
 * loader is hidden first. A success opens the code screen through the fragment's listener, and a
 * failure that carries a response shows its message as the mobile number error.
 */
package app.shared.core.common.support.util;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.sydevan.me.ui.onboarding.otp.OtpResponseData;

import app.core.common.support.internal.misc.AppPreferences;

/**
 * Opens the code screen once the code has been sent to the typed number; a refused request shows
 * the server's message under the number.
 */
public final class OtpObserver implements Observer<Event<Result<OtpResponseData>>> {
    public final OnBoardingFragment fragment;

    public OtpObserver(OnBoardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<Result<OtpResponseData>> event) {
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        // The event must hold a non-null Result, or isSuccessful throws NullPointerException.
        Result<OtpResponseData> result = event.getData();
        fragment.hideLoading();
        if (result.isSuccessful()) {
            OtpResponseData data = result.getData();
            // The otp id and the log-me-in value come from the response data, falling back to null
            // and 0 when there is none. hasResultData and the stored login mode are passed
            // through; the other arguments are fixed.
            fragment.listener.openOtpVerification(true, fragment.viewModel.hasResultData, true, false,
                    data != null ? data.getOtpId() : null, null, false, AppPreferences.getInstance().getLoginMode(),
                    data != null ? data.getLogMeIn() : 0);
        } else if (result.getFailureResponse() != null) {
            fragment.showMobileNoError(result.getFailureResponse().getMessage());
        }
    }
}
