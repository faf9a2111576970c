/*
 * Observer that rebinds the side menu's country and user details each time a non-null users value
 * arrives.
 */
package app.common;

import com.sydevan.me.ui.home.HomeFragment;

import androidx.lifecycle.Observer;

/**
 * Refreshes the user and country details of the side menu once the users are reloaded.
 */
public final class UsersListObserver implements Observer {
    public final HomeFragment fragment;

    public UsersListObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null value, or a fragment without a view, drops the update; it is not retried later.
        if (obj != null && fragment.getView() != null) {
            fragment.bindCountryInfo();
        }
    }
}
