/*
 * Reacts to a new list of stores. It always hides the progress indicator first. Without location
 * permission it reports the store count straight to the host; with permission it asks for the
 * device location and hands the list to a StoresLocationCallback.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.torlevex.permissionutil.constants.PermissionConstant;

import java.util.List;

public final class RegisteredAddressesObserver implements Observer {
    public final LocationFragment fragment;

    public RegisteredAddressesObserver(LocationFragment locationFragment) {
        this.fragment = locationFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LocationFragment locationFragment = this.fragment;
        List storesList = (List) obj;
        locationFragment.hideProgress();
        if (!MathUtils.hasAllPermissions(locationFragment.getActivity(), PermissionConstant.PermissionType.LOCATION)) {
            // Without permission the host gets the count, which is 0 for a null list, and a null
            // location.
            locationFragment.host.onLocationChanged(storesList != null ? storesList.size() : 0, null);
        } else {
            CurrentLocationFetcher.Companion.getInstance(locationFragment.getActivity()).requestLocation(new StoresLocationCallback(locationFragment, storesList));
        }
    }
}
