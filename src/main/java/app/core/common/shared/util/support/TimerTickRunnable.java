/*
 * Counts the resend timer down by one on each run and writes the new value into the fragment's
 * timer text, stopping the timer and enabling resend at zero. The fragment owns the timerSeconds
 * count; this runnable only lowers it.
 */
package app.core.common.shared.util.support;

import java.util.Locale;

import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;

/**
 * One second of the resend countdown on the code screen: shows the time left, and at zero stops
 * the timer and lets the user ask for a new code.
 */
public final class TimerTickRunnable implements Runnable {
    public final OTPVerificationFragment fragment;

    public TimerTickRunnable(OTPVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The view may be gone by the time a queued tick runs.
        if (fragment.tvTimer == null) {
            return;
        }
        // Only a positive count is lowered, so it never goes below zero; e.g. 10 becomes 9 and
        // shows as 00:09.
        if (fragment.timerSeconds > 0) {
            fragment.timerSeconds--;
            fragment.tvTimer.setText(String.format(Locale.ENGLISH, "00:%02d", fragment.timerSeconds));
        }
        if (fragment.timerSeconds == 0) {
            fragment.stopTimer();
            fragment.enableResend();
        }
    }
}
