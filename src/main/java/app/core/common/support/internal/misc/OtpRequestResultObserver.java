/*
 * Wraps every code-request Result, null included, in a new Event and sets it on the target live
 * value, which is otpResult unless another target is given.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.onboarding.otp.OtpResponseData;

/**
 * Hands the result of a code request on, once, to the screen that asked for the code.
 */
public final class OtpRequestResultObserver implements Observer<Result<OtpResponseData>> {
    public final LoginViewModel viewModel;
    public final MediatorLiveData<Event<Result<OtpResponseData>>> target;

    public OtpRequestResultObserver(LoginViewModel viewModel) {
        // The short constructor aims at viewModel.otpResult, so viewModel must be non-null or this
        // throws.
        this(viewModel, viewModel.otpResult);
    }

    public OtpRequestResultObserver(LoginViewModel viewModel, MediatorLiveData<Event<Result<OtpResponseData>>> target) {
        this.viewModel = viewModel;
        this.target = target;
    }

    @Override
    public void onChanged(Result<OtpResponseData> result) {
        // setValue requires the main thread, and each result replaces the previous one.
        target.setValue(new Event<>(result));
    }
}
