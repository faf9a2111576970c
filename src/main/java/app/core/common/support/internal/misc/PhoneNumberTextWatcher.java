/*
 * Watches the add-number fragment's phone field and restyles its select button on each change.
 * When the typed length equals the selected validation's phone length, the button gets a filled
 * look with no stroke. Otherwise it gets an outlined look with a 1f stroke. Colors are looked up
 * through ThemeColors with the app context on each change.
 */
package app.core.common.support.internal.misc;

import android.text.Editable;
import android.text.TextWatcher;

import com.sydevan.me.App;
import com.sydevan.me.ui.home.profile.addnumber.AddNumberFragment;
import com.ph.egypt.R;

public class PhoneNumberTextWatcher implements TextWatcher {
    public final AddNumberFragment fragment;

    public PhoneNumberTextWatcher(AddNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The fragment's hint is refreshed before each edit is applied.
        fragment.updateMobileNoHint();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only an exact length match counts. With no selected validation, or with 9 characters
        // against a required 10, the button keeps the outlined look.
        if (fragment.selectedValidation != null &&
                s.toString().length()
                        == fragment.selectedValidation.getPhnLength()) {
            fragment.btSelect.setTextColor(ThemeColors.Companion.getInstance(App.context).getColor(R.color.white));
            fragment.btSelect.setBackgroundColor(ThemeColors.Companion.getInstance(App.context).getColor(R.color.c_edit_cursor));
            fragment.btSelect.setShadowColorDark(ThemeColors.Companion.getInstance(App.context).getColor(R.color.c_red_shadow));
            fragment.btSelect.setStrokeWidth(0f);
        }
        else{
            fragment.btSelect.setTextColor(ThemeColors.Companion.getInstance(App.context).getColor(R.color.checkout_red_button));
            fragment.btSelect.setBackgroundColor(ThemeColors.Companion.getInstance(App.context).getColor(R.color.c_back_button));
            fragment.btSelect.setShadowColorDark(ThemeColors.Companion.getInstance(App.context).getColor(R.color.c_send_otp_button_shadow));
            fragment.btSelect.setStrokeWidth(1f);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
