/*
 * Text watcher on et3, the third of four OTP boxes; every change ends by re-reading the full code
 * and setting Continue by its length.
 */
package app.core.common.shared.util.support;

import android.text.Editable;
import android.text.TextWatcher;

import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;

/**
 * Moves a second digit typed into the third box on to the fourth box, goes back to the second box
 * when the third is cleared, and enables Continue once all four digits are in.
 */
public final class ThirdDigitWatcher implements TextWatcher {
    public final OTPVerificationFragment fragment;

    public ThirdDigitWatcher(OTPVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 2) {
            // For example, "58" in et3 becomes 5 there and 8 in et4; this setText re-enters the
            // watcher with one character, which matches neither branch.
            fragment.et3.setText("" + s.charAt(0));
            fragment.et4.requestFocus();
            fragment.et4.setText("" + s.charAt(1));
            fragment.et4.setSelection(fragment.et4.getText().length());
        } else if (s.length() == 0) {
            fragment.et2.requestFocus();
            fragment.et2.setSelection(fragment.et2.getText().length());
        }
        fragment.setContinueEnabled(fragment.getOtpCode().length() == 4);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
