/*
 * Switches a side menu fragment between its guest and logged-in layouts when a login state is
 * observed. Exactly one of the two layouts is visible after each change.
 */
package app.core.common.support.internal.misc;

import android.view.View;

import androidx.lifecycle.Observer;
import com.sydevan.me.ui.home.sidemenu.SideMenuBaseFragment;

public final class LoginStateObserver implements Observer {
    public final SideMenuBaseFragment fragment;

    @Override
    public final void onChanged(Object t) {
        SideMenuBaseFragment fragment = this.fragment;
        // The observed value must be a Boolean, because a null value fails on unboxing and any
        // other type fails the cast.
        boolean isLoggedIn = ((Boolean) t).booleanValue();

        if (isLoggedIn) {
            fragment.rlGuestLogin.setVisibility(View.GONE);
            fragment.rlLogin.setVisibility(View.VISIBLE);
        } else {
            fragment.rlGuestLogin.setVisibility(View.VISIBLE);
            fragment.rlLogin.setVisibility(View.GONE);
        }
    }

    public LoginStateObserver(SideMenuBaseFragment fragment) {
        this.fragment = fragment;
    }
}
