/*
 * Reacts to an updated address: it ends the fragment's loading state, closes the address sheet if
 * that sheet is still attached, and passes the address to the fragment's host.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;

/**
 * A saved address that the server accepted after editing: the wait ends and the host shows it.
 */
public final class AddressObserver implements Observer<Address> {
    public final LocationFragment fragment;
    public final HomeViewModel homeViewModel;

    public AddressObserver(LocationFragment fragment, HomeViewModel homeViewModel) {
        this.fragment = fragment;
        this.homeViewModel = homeViewModel;
    }

    @Override
    public void onChanged(Address address) {
        // A null value changes nothing, so the loading state stays shown.
        if (address == null) {
            return;
        }
        fragment.hideLoading();
        // The isAdded check avoids dismissing a sheet that is gone. dismissAllowingStateLoss still
        // closes the sheet after the fragment's state has been saved.
        if (fragment.addressBottomSheet != null && fragment.addressBottomSheet.isAdded()) {
            fragment.addressBottomSheet.dismissAllowingStateLoss();
        }
        // The host may be absent; in that case the address is only dropped from the screen flow.
        if (fragment.host != null) {
            fragment.host.onAddressUpdated(address);
        }
    }
}
