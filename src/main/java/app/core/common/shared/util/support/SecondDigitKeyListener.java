/*
 * Lets backspace step back across the OTP boxes. The text watchers react only to text changes, and
 * deleting in an already empty box changes no text.
 */
package app.core.common.shared.util.support;

import android.view.KeyEvent;
import android.view.View;

import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;

/**
 * Key listener that moves focus from et2 back to et1 on backspace in an empty box.
 */
public final class SecondDigitKeyListener implements View.OnKeyListener {
    public final OTPVerificationFragment fragment;

    public SecondDigitKeyListener(OTPVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is checked, so one press moves focus once rather than on both down and
        // up.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && fragment.et2.getText().toString().isEmpty()) {
            fragment.et1.requestFocus();
        }
        // Unconsumed, so the default key handling still runs.
        return false;
    }
}
