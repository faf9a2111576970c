/*
 * Text watcher that checks the whole trimmed text against an e-mail pattern on every change, and
 * switches the button's enabled flag and colours to match.
 */
package app.core.common.support.internal.misc;

import android.text.Editable;
import android.text.TextWatcher;

import com.sydevan.me.ui.onboarding.otp.EmailVerificationFragment;
import com.ph.egypt.R;

import java.util.regex.Pattern;

/**
 * Styles Continue on the e-mail step as enabled only while the typed text is an e-mail address.
 */
public final class EmailTextWatcher implements TextWatcher {
    public static final Pattern EMAIL = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,100})$");
    public final EmailVerificationFragment fragment;

    public EmailTextWatcher(EmailVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (EMAIL.matcher(s.toString().trim()).matches()) {
            fragment.applyButtonState(true, R.color.white, R.color.c_edit_cursor, R.color.c_red_shadow);
        } else {
            fragment.applyButtonState(false, R.color.c_edit_cursor, R.color.c_back_button, R.color.c_send_otp_button_shadow);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
