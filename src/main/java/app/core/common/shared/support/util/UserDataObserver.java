/*
 * Raw Observer that casts each value to UserModel and passes the user's name to the side menu
 * through setUserName.
 */
package app.core.common.shared.support.util;

import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.home.sidemenu.SideMenuBaseFragment;

import androidx.lifecycle.Observer;

/**
 * Shows the signed-in user's name in the side menu header.
 */
public final class UserDataObserver implements Observer {
    public final SideMenuBaseFragment fragment;

    public UserDataObserver(SideMenuBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        UserModel user = (UserModel) obj;
        // A null user leaves the header showing whatever name it had; a value that is not a
        // UserModel fails the cast above.
        if (user != null) {
            fragment.setUserName(user.getName());
        }
    }
}
