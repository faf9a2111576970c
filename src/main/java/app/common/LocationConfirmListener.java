/*
 * Routes the location sheet's two actions, explore menu and change location, to the fragment's
 * host listener.
 */
package app.common;

import com.sydevan.me.ui.home.HomeFragment;

/**
 * Answers of the sheet that shows the location found for the user.
 */
public final class LocationConfirmListener {
    public final HomeFragment fragment;

    public LocationConfirmListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onExploreMenu() {
        // hostListener is not checked for null here, so it must be set before the sheet can call
        // this.
        fragment.hostListener.onMenuRequested();
    }

    public void onChangeLocation() {
        // Same host listener as onExploreMenu, asking for the address picker instead.
        fragment.hostListener.onAddressPickerRequested();
    }
}
