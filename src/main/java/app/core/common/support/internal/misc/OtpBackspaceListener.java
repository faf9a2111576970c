/*
 * Key listener for the OTP screen that steps focus back from the fourth input box to the third on
 * backspace.
 */
package app.core.common.support.internal.misc;

import android.view.KeyEvent;
import android.view.View;

import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;

public final class OtpBackspaceListener implements View.OnKeyListener {

    public final OTPVerificationFragment fragment;

    public OtpBackspaceListener(OTPVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        OTPVerificationFragment fragment = this.fragment;
        // Backspace on an empty fourth box moves focus back to the third.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && fragment.et4.getText().toString().isEmpty()) {
            fragment.et3.requestFocus();
        }
        // Returning false leaves the key unconsumed, so the view's own key handling still runs.
        return false;
    }
}
