package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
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
     * Null events are ignored. Any other event hides the progress bar; one carrying the saved
     * address of the chosen store closes the screen with it.
     */
    public final void onChanged(Object o) {
        DineInFragment fragment = this.fragment;
        Event event = (Event) o;
        Objects.requireNonNull(fragment);
        if (event != null) {
            fragment.hideProgress();
            Address data = (Address) event.getData();
            if (data != null) {
                Store store = fragment.selectedStore;
                if (store != null) {
                    // The selected store takes its id from the returned address.
                    store.setStoreId(data.storeId);
                }
                fragment.onAddressSelected(data.addressId);
            }
        }
    }
}
