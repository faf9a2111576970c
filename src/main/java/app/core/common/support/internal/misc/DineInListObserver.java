/*
 * Handles a loaded store list. It hides progress, and without location permission it reports the
 * store count straight to the view model. With permission it requests a location and passes the
 * list to a callback.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;
import com.torlevex.permissionutil.constants.PermissionConstant;

import java.util.List;

public final class DineInListObserver implements Observer {
    public final DineInFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        DineInFragment fragment = this.fragment;
        List list = (List) obj;
        fragment.hideProgress();
        if (!PermissionHelper.hasPermission(fragment.requireActivity(), PermissionConstant.PermissionType.LOCATION)) {
            // A null list counts as zero stores.
            fragment.viewModel.onStoresLoaded(list != null ? list.size() : 0, null);
        } else {
            // The location helper is created on the first update and reused by later ones.
            if (fragment.locationHelper == null) {
                fragment.locationHelper = new LocationHelper(fragment.getActivity());
            }
            fragment.locationHelper.requestLocation(new DineInLocationCallback(fragment, list));
        }
    }

    public DineInListObserver(DineInFragment fragment) {
        this.fragment = fragment;
    }
}
