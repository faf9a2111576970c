/*
 * Focus handler for the name field that hands setCardStroke the name error text, its card and the
 * new focus state, mirroring the e-mail listener.
 */
package app.core.shared.lib.common.support;

import android.view.View;

import com.sydevan.me.ui.home.profile.ProfileFragment;

/**
 * The name card shows its stroke while the field has the focus (red while its error shows).
 */
public final class NameFocusListener implements View.OnFocusChangeListener {
    public final ProfileFragment fragment;

    public NameFocusListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        fragment.setCardStroke(fragment.tvNameError, fragment.neuName, hasFocus);
    }
}
