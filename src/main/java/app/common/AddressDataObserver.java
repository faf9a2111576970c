/*
 * Casts each emitted value to Address and hands it to the home screen with the check flag set to
 * true. ConfirmedAddressObserver does the same with false.
 */
package app.common;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.ui.home.HomeFragment;

import androidx.lifecycle.Observer;

/**
 * Shows the delivery address the home view model picked and checks it for the saved order mode;
 * no address shows the location prompt.
 */
public final class AddressDataObserver implements Observer {
    public final HomeFragment fragment;

    public AddressDataObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        fragment.showDeliveryAddress((Address) obj, true);
    }
}
