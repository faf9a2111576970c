/*
 * Refreshes the saved-address list each time the observed rows change. The fragment's own copy and
 * the label's visibility come from its view model, while the adapter receives the emitted rows.
 */
package app.core.shared.common.base.util;

import android.view.View;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;

import java.util.List;

import androidx.lifecycle.Observer;

/**
 * The rows of the saved list; its title shows only when there are saved addresses.
 */
public final class SavedAddressesObserver implements Observer<List<Address>> {
    public final SavedAddressFragment fragment;

    public SavedAddressesObserver(SavedAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<Address> rows) {
        // A null emission, or a fragment with no view (before creation or after destruction),
        // would touch widgets that are absent, so nothing is done.
        if (rows == null || fragment.getView() == null) {
            return;
        }
        fragment.savedAddresses = fragment.viewModel.savedAddresses;
        fragment.tvSavedAddressLabel.setVisibility(fragment.savedAddresses.isEmpty() ? View.GONE : View.VISIBLE);
        fragment.savedAdapter.submitList(rows);
    }
}
