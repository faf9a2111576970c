/*
 * Splits each OTP resend result between two LiveData of the view model: the new OTP id on success
 * and the failure response otherwise. Each is wrapped in a new Event so that it is consumed once.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.onboarding.otp.OtpResponseData;

/**
 * Hands a resent code's id to the code screen; a failed resend goes out as a failure.
 */
public final class ResendOtpResultObserver implements Observer<Result<OtpResponseData>> {
    public final LoginViewModel viewModel;

    public ResendOtpResultObserver(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Result<OtpResponseData> result) {
        if (result.isSuccessful()) {
            // A success without data still emits, carrying a null id.
            viewModel.otpResendResult.setValue(new Event<>(result.getData() != null ? result.getData().getOtpId() : null));
        } else {
            viewModel.failureLiveData.setValue(new Event<>(result.getFailureResponse()));
        }
    }
}
