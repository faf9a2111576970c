/*
 * Starts the code request from the keyboard: the done action on the number field calls the
 * fragment's onSendOtpClicked.
 */
package app.shared.core.common.support.util;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;

/**
 * Sends the code when the keyboard's done key is pressed in the mobile number field.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final OnBoardingFragment fragment;

    public EditorActionListener(OnBoardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning true marks the action as consumed. Any other action id returns false and is
        // left to the framework's default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.onSendOtpClicked();
            return true;
        }
        return false;
    }
}
