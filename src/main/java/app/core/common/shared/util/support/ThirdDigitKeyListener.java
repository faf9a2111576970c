/*
 * Works with SecondDigitKeyListener so that repeated backspace walks back from box to box even
 * after the boxes are empty.
 */
package app.core.common.shared.util.support;

import android.view.KeyEvent;
import android.view.View;

import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;

/**
 * Key listener that moves focus from et3 back to et2 on backspace in an empty box.
 */
public final class ThirdDigitKeyListener implements View.OnKeyListener {
    public final OTPVerificationFragment fragment;

    public ThirdDigitKeyListener(OTPVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Emptiness is read from et3 itself, and reacting only to ACTION_DOWN means one press
        // moves focus once.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && fragment.et3.getText().toString().isEmpty()) {
            fragment.et2.requestFocus();
        }
        // Unconsumed, so the default key handling still runs.
        return false;
    }
}
