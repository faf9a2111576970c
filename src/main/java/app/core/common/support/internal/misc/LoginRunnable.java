/*
 * Adds the logged-in user's e-mail to the analytics profile when run after a login. It does
 * nothing when the analytics client is absent or the user has no e-mail, so it can be scheduled
 * without checks.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.App;
import com.sydevan.me.data.model.UserModel;

import java.util.HashMap;

/**
 * Runs shortly after a login switched the analytics profile: adds the user's e-mail to the new
 * profile, which the login details did not carry.
 */
public class LoginRunnable implements Runnable {

    public final UserModel userModel;

    public LoginRunnable(UserModel userModel) {
        this.userModel = userModel;
    }

    @Override
    public void run() {
        // Both checks come before any map is built, so a null client or an empty e-mail never
        // reaches pushProfile.
        if (App.cleverTapAPI == null || StringUtils.isNullOrEmpty(userModel.getEmail())) {
            return;
        }
        HashMap<String, Object> profile = new HashMap<>();
        profile.put("Email", userModel.getEmail());
        App.cleverTapAPI.pushProfile(profile);
    }
}
