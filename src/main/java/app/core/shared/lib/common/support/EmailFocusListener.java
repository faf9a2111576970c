/*
 * Focus handler for the e-mail field that hands setCardStroke the e-mail error text, its card and
 * the new focus state.
 */
package app.core.shared.lib.common.support;

import android.view.View;

import com.sydevan.me.ui.home.profile.ProfileFragment;

/**
 * The e-mail card shows its stroke while the field has the focus (red while its error shows).
 */
public final class EmailFocusListener implements View.OnFocusChangeListener {
    public final ProfileFragment fragment;

    public EmailFocusListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        fragment.setCardStroke(fragment.tvEmailError, fragment.neuEmail, hasFocus);
    }
}
