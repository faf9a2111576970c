/*
 * Reacts to a new address list for the address screen. It stores the list on the fragment, then
 * either asks for the device location or, without location permission, tells the fragment's
 * callback how many addresses were loaded. The adapter is refreshed only when the list has
 * entries.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.ui.home.profile.myaddresses.MyAddressesFragment;
import com.torlevex.permissionutil.constants.PermissionConstant;

import java.util.List;

public final class AddressesObserver implements Observer {
    public final MyAddressesFragment fragment;

    public AddressesObserver(MyAddressesFragment myAddressesFragment) {
        this.fragment = myAddressesFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        MyAddressesFragment fragment = this.fragment;
        // The list must be stored on the fragment first, because both branches below and the
        // adapter read it from there.
        fragment.addresses = (List) obj;
        if (!PermissionHelper.isGranted(fragment.getActivity(), PermissionConstant.PermissionType.LOCATION)) {
            MyAddressesFragment.AddressCallback callback = fragment.addressCallback;
            List<Address> addresses = fragment.addresses;
            // A null list is reported as a count of 0, with no location.
            callback.onAddressesLoaded(addresses != null ? addresses.size() : 0, null);
        } else {
            fragment.locationHelper.requestLocation(new AddressLocationListener(fragment));
        }
        List<Address> addresses = fragment.addresses;
        // An empty or null list skips the adapter refresh.
        if (addresses != null && addresses.size() > 0) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
