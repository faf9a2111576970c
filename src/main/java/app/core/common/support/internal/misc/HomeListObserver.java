/*
 * Observes the home list: it first tells the fragment the list changed, then branches on location
 * permission. Without it, the fragment gets the list size and no location. With it, a location is
 * requested and the list and forceRefresh go to HomeLocationListener.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.ui.home.HomeFragment;
import com.torlevex.permissionutil.constants.PermissionConstant;

import java.util.List;

public final class HomeListObserver implements Observer {

    public final HomeFragment fragment;
    public final boolean forceRefresh;
    public HomeListObserver(HomeFragment fragment, boolean forceRefresh) {
        this.fragment = fragment;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void onChanged(Object p1) {
        HomeFragment fragment = this.fragment;
        boolean forceRefresh = this.forceRefresh;
        List value = (List)p1;
        fragment.onHomeListChanged();
        // A null list counts as zero items, so it leads to onLocationResolved(0, null, false).
        int valueOf = 0;
        if (!MathUtils.hasAllPermissions(fragment.getActivity(), PermissionConstant.PermissionType.LOCATION)) {
            if (value != null) {
                valueOf = value.size();
            }
            fragment.onLocationResolved(valueOf, null, false);
        } else {
            LocationServices.Companion.getInstance(fragment.getActivity())
                    .fetchLocation(new HomeLocationListener(fragment, value, forceRefresh));
        }
    }
}
