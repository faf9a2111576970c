/*
 * Keeps focus and text in step across an OTP verification fragment's digit fields, and enables
 * Continue only when the full code has been entered.
 */
package app.core.common.support.internal.misc;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;

public class OtpTextWatcher implements TextWatcher {
    public final OTPVerificationFragment fragment;

    public OtpTextWatcher(OTPVerificationFragment otpVerificationFragment) {
        fragment = otpVerificationFragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Two characters in the watched field mean a digit was typed into a field that already
        // held one. The first character is written to et2, and the second goes to et3, which takes
        // focus. For example, "47" leaves et2="4" and et3="7".
        if (s.length() == 2) {
            fragment.et2.setText("" + s.charAt(0));
            fragment.et3.requestFocus();
            fragment.et3.setText("" + s.charAt(1));
            AppCompatEditText et3 = fragment.et3;
            // Puts the cursor after the text, so the next keystroke adds to the end rather than
            // the start.
            et3.setSelection(et3.getText().length());
        } else if (s.length() == 0) {
            fragment.et1.requestFocus();
            AppCompatEditText et1 = fragment.et1;
            et1.setSelection(et1.getText().length());
        }
        // Continue is enabled only once all four digits are entered
        fragment.setContinueEnabled((fragment.getOtpCode().length() == 4));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
