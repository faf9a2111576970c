/*
 * Hands each emitted address to the home screen's address display with the check flag set to
 * false.
 */
package app.common;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.ui.home.HomeFragment;

import androidx.lifecycle.Observer;

/**
 * Shows an address the user already confirmed, without checking it again.
 */
public final class ConfirmedAddressObserver implements Observer {
    public final HomeFragment fragment;

    public ConfirmedAddressObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The value must be an Address or null; anything else throws on the cast.
        fragment.showDeliveryAddress((Address) obj, false);
    }
}
