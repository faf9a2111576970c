/*
 * Styles the onboarding continue button by whether the typed phone number has exactly the
 * configured length. It also clears the phone field's error as soon as an edit begins.
 */
package app.core.common.support.internal.misc;

import android.text.Editable;
import android.text.TextWatcher;

import com.sydevan.me.App;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragmentKFC;
import com.ph.egypt.R;

public class PhoneTextWatcher implements TextWatcher {

    public final OnBoardingFragmentKFC fragment;

    public PhoneTextWatcher(OnBoardingFragmentKFC fragment){
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
       // This runs before each change, so an error from an earlier check disappears as soon as the
       // user edits.
       fragment.tlPhoneNumber.setError(null);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ThemeColors.ColorBuilder colorBuilder = ThemeColors.builder;
        // Only an exact match counts. With a configured length of 10, nine or eleven characters
        // both give the select style, and only ten gives the continue style with white text.
        if (s.toString().length()==AppPreferences.getInstance().getPhoneLength()){
            fragment.btSelect.setBackgroundDrawable(colorBuilder.from(App.appContext).getDrawable(R.drawable.customize_btn_cont_bg));
            fragment.btSelect.setTextColor(colorBuilder.from(App.appContext).getColor(R.color.white));
        }else {
            fragment.btSelect.setBackgroundDrawable(colorBuilder.from(App.appContext).getDrawable(R.drawable.select_background));
            fragment.btSelect.setTextColor(colorBuilder.from(App.appContext).getColor(R.color.login_select_text_color));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
