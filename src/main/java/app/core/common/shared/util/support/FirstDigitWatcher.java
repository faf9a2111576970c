/*
 * Text watcher on the first of the four OTP boxes, et1 to et4. After every change it re-reads the
 * whole code from the fragment and enables Continue only when getOtpCode returns four characters.
 */
package app.core.common.shared.util.support;

import android.text.Editable;
import android.text.TextWatcher;

import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;

/**
 * Moves a second digit typed into the first box on to the second box, and enables Continue once
 * all four digits are in.
 */
public final class FirstDigitWatcher implements TextWatcher {
    public final OTPVerificationFragment fragment;

    public FirstDigitWatcher(OTPVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Two characters mean a digit was typed into a filled box: the second one moves on.
        if (s.length() == 2) {
            // Typing 3 after a 7 already in et1 gives s "73": et1 is reset to 7, and 3 goes to et2
            // with the cursor after it.
            fragment.et1.setText("" + s.charAt(0));
            fragment.et2.requestFocus();
            fragment.et2.setText("" + s.charAt(1));
            fragment.et2.setSelection(fragment.et2.getText().length());
        }
        fragment.setContinueEnabled(fragment.getOtpCode().length() == 4);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
