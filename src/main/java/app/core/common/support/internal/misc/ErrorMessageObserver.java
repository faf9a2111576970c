/*
 * Observes code-request results for the e-mail verification fragment: a failed result that is not
 * yet handled stops the progress and, when it carries a failure response, makes the hint visible
 * with that message.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.onboarding.otp.EmailVerificationFragment;
import com.sydevan.me.ui.onboarding.otp.OtpResponseData;

/**
 * Shows under the e-mail field why a code request was refused; successful requests are left to
 * the screens that open the code entry.
 */
public final class ErrorMessageObserver implements Observer<Event<Result<OtpResponseData>>> {
    public final EmailVerificationFragment fragment;

    public ErrorMessageObserver(EmailVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Event<Result<OtpResponseData>> event) {
        // Returns early for a null or handled event, a fragment with no view, or a successful
        // result; success is checked with peekContent, before getData is read.
        if (event == null || event.isAlreadyHandled() || fragment.getView() == null || event.peekContent().isSuccessful()) {
            return;
        }
        Result<OtpResponseData> result = event.getData();
        fragment.hideProgress();
        // A failed result without a failure response still hides the progress but leaves the hint
        // as it was.
        if (result.getFailureResponse() != null) {
            fragment.tvMobileNoHint.setVisibility(View.VISIBLE);
            fragment.tvMobileNoHint.setText(result.getFailureResponse().getMessage());
        }
    }
}
