package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;

import java.util.Objects;

public final class DineInAddressObserver implements Observer {

    public final DineInFragment fragment;


    public DineInAddressObserver(DineInFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Null events are ignored. Any other event clears the table number and hides the progress bar,
     * even when it carries no address.
     */
    public final void onChanged(Object o) {
        DineInFragment fragment = this.fragment;
        Event event = (Event) o;
        Objects.requireNonNull(fragment);
        if (event != null) {
            PrefsManager.getInstance().setTableNumber("");
            fragment.hideProgressBar();
            Address data = (Address) event.getData();
            if (data != null) {
                Store store = fragment.selectedStore;
                if (store != null) {
                    // The selected store takes its id from the returned address before the store
                    // is confirmed.
                    store.setId(data.storeId);
                    fragment.viewModel.confirmStore(fragment.selectedStore, fragment.orderMode, fragment.selectedAddress,
                            fragment.latitude, fragment.longitude);
                }
            }
            // Runs for every non-null event, with or without address data.
            fragment.sharedViewModel.refresh();
        }
    }
}
