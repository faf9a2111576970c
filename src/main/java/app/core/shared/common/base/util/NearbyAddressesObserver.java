/*
 * Shows the recent places on the saved-address screen, shortened to three rows by the view model.
 */
package app.core.shared.common.base.util;

import android.view.View;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;

import java.util.List;

import androidx.lifecycle.Observer;

/**
 * The places picked recently: a few rows (or all, once opened whole); the title shows only when
 * there are some.
 */
public final class NearbyAddressesObserver implements Observer<List<Address>> {
    public final SavedAddressFragment fragment;

    public NearbyAddressesObserver(SavedAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<Address> places) {
        if (places == null || fragment.getView() == null) {
            return;
        }
        // The full list is kept on the fragment before it is shortened, so the fragment still has
        // the places that the rows hide.
        fragment.recentAddresses = places;
        fragment.tvRecentAddressLabel.setVisibility(places.isEmpty() ? View.GONE : View.VISIBLE);
        // A limit of 3 rows; buildAddressItems adds a "more" row only when some places are hidden.
        fragment.recentAdapter.submitList(fragment.viewModel.buildAddressItems(places, false, 3));
    }
}
