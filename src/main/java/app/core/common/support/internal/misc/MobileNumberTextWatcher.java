/*
 * Restyles the onboarding send-OTP button on every edit of the phone field. Its text colour,
 * background, dark shadow and stroke switch between an active set and an inactive set, depending
 * on whether the text's length equals the phone length kept in preferences. The field's hint is
 * also shown before each change.
 */
package app.core.common.support.internal.misc;

import android.text.Editable;
import android.text.TextWatcher;

import com.sydevan.me.App;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;
import com.ph.egypt.R;

/**
 * Styles the send-OTP button as enabled only when the entered length equals the country's phone
 * length.
 */
public class MobileNumberTextWatcher implements TextWatcher {
    public final OnBoardingFragment fragment;

    public MobileNumberTextWatcher(OnBoardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence,
                                  int start, int count, int after) {
        // Runs before every change, including deletions and pastes.
        fragment.showMobileNoHint();
    }

    @Override
    public void onTextChanged(CharSequence charSequence,
                              int start, int before, int count) {
        ThemeColors.ColorBuilder colorBuilder = ThemeColors.builder;
        // Only the length is checked here; the number's format is validated when the OTP is
        // requested.
        if (charSequence.toString().length() == AppPreferences.getInstance().getPhoneLength()) {
            fragment.btnSendOtp.setTextColor(colorBuilder.from(App.instance).getColor(R.color.white));
            fragment.btnSendOtp.setBackgroundColor(colorBuilder.from(App.instance).getColor(R.color.c_edit_cursor));
            fragment.btnSendOtp.setShadowColorDark(colorBuilder.from(App.instance).getColor(R.color.c_red_shadow));
            // The active style has no stroke, while the inactive style shows a 1px outline.
            fragment.btnSendOtp.setStrokeWidth(0.0F);
        } else {
            fragment.btnSendOtp.setTextColor(colorBuilder.from(App.instance).getColor(R.color.checkout_red_button));
            fragment.btnSendOtp.setBackgroundColor(colorBuilder.from(App.instance).getColor(R.color.c_back_button));
            fragment.btnSendOtp.setShadowColorDark(colorBuilder.from(App.instance).getColor(R.color.c_send_otp_button_shadow));
            fragment.btnSendOtp.setStrokeWidth(1.0F);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Nothing to do here
    }
}
