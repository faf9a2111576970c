/*
 * Always stores the delivered list on the fragment, so a view created later can still show it, and
 * redraws only while the fragment has a view.
 */
package app.core.common.shared.base.support;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.ui.home.profile.myaddresses.MyAddressesFragment;

import java.util.List;

import androidx.lifecycle.Observer;

/**
 * The user's addresses came (again, after a delete): the list shows them, or the empty state.
 */
public final class AddressListObserver implements Observer<List<Address>> {
    public final MyAddressesFragment fragment;

    public AddressListObserver(MyAddressesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<Address> addresses) {
        fragment.addresses = addresses;
        // getView is null before the view is created and after it is destroyed.
        if (fragment.getView() != null) {
            fragment.refreshAddressList();
        }
    }
}
