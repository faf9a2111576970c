/*
 * Click handler for a phone-number row on the profile screen that only hides the keyboard and
 * starts no edit or navigation.
 */
package app.core.shared.lib.common.support;

import android.view.View;

import com.sydevan.me.ui.home.profile.ProfileFragment;

/**
 * A number in the edit rows is not edited in place: a tap closes the keyboard.
 */
public final class PhoneNumberClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public PhoneNumberClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.hideKeyboard();
    }
}
