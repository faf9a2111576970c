/*
 * On the keyboard's next action in the profile form, moves focus to the mobile-number field when a
 * user is loaded whose phone is unverified; otherwise focus goes to the e-mail field, including
 * when no user is loaded.
 */
package app.core.common.support.internal.misc;

import android.view.KeyEvent;
import android.widget.TextView;

import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.onboarding.profilecreation.CreateProfileFragment;

public final class ProfileEditorActionListener implements TextView.OnEditorActionListener {
  public final CreateProfileFragment fragment;

  public ProfileEditorActionListener(CreateProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    CreateProfileFragment profileFragment = this.fragment;
    // 5 is the "next" IME action
    if (actionId == 5) {
        UserModel userData = profileFragment.userModel;
        if (userData != null &&  userData.getPhnVerified() == 0) {
          profileFragment.etMobileNumber.requestFocus();
        } else {
          profileFragment.etEmail.requestFocus();
        }
    }
    // Returning false leaves the action unconsumed, so default handling still runs after the focus
    // change.
    return false;
  }
}
