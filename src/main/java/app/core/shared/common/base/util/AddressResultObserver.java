/*
 * Ends the progress on the saved-address screen once a picked address has been stored.
 */
package app.core.shared.common.base.util;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;

import androidx.lifecycle.Observer;

/**
 * A picked address was taken as the delivery location: the wait ends.
 */
public final class AddressResultObserver implements Observer<Address> {
    public final SavedAddressFragment fragment;

    public AddressResultObserver(SavedAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Address address) {
        // The view is gone when the fragment is off screen, and then there is no progress to hide.
        if (fragment.getView() != null) {
            fragment.hideProgress();
        }
    }
}
