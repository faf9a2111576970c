/*
 * Text watcher on et4, the last OTP box. Unlike the first and third box watchers, it does not
 * split a two-character entry, so nothing is pushed past this box.
 */
package app.core.common.shared.util.support;

import android.text.Editable;
import android.text.TextWatcher;

import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;

/**
 * Goes back to the third box when the fourth is cleared, and enables Continue once all four
 * digits are in.
 */
public final class FourthDigitWatcher implements TextWatcher {
    public final OTPVerificationFragment fragment;

    public FourthDigitWatcher(OTPVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text means the digit was deleted, so focus moves to et3 with the cursor at its
        // end, where the next backspace edits that digit.
        if (s.length() == 0) {
            fragment.et3.requestFocus();
            fragment.et3.setSelection(fragment.et3.getText().length());
        }
        fragment.setContinueEnabled(fragment.getOtpCode().length() == 4);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
