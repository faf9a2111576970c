/*
 * Watches the address list and looks for the entry whose addressId equals the one given at
 * construction. It shows that address on the home screen without checking it again.
 */
package app.common;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.ui.home.HomeFragment;

import java.util.List;

import androidx.lifecycle.Observer;

/**
 * Finds the saved delivery address among the user's addresses and shows it.
 */
public final class CartAddressObserver implements Observer {
    public final HomeFragment fragment;
    public final String addressId;

    public CartAddressObserver(HomeFragment fragment, String addressId) {
        this.fragment = fragment;
        this.addressId = addressId;
    }

    @Override
    public final void onChanged(Object obj) {
        // A null list, null entries or a null addressId show nothing, so the screen keeps what it
        // had.
        List<Address> addresses = (List<Address>) obj;
        if (addresses != null) {
            for (Address address : addresses) {
                if (address != null && addressId != null && addressId.equals(address.addressId)) {
                    // The first match ends the loop, so with duplicate ids only the earliest entry
                    // is shown.
                    fragment.showDeliveryAddress(address, false);
                    return;
                }
            }
        }
    }
}
