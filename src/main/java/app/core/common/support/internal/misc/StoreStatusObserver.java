/*
 * Applies one store to the checkout only while the fragment's isAddressFetchPending flag is set,
 * and clears the flag first, so later emissions are ignored until it is set again; a null store or
 * a missing view leaves the flag set.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

/**
 * The store that serves the delivery address, once its details are in: its closing time may warn
 * on the checkout.
 */
public final class StoreStatusObserver implements Observer<Store> {
    public final CheckOutFragment fragment;
    public final int storeId;

    public StoreStatusObserver(CheckOutFragment fragment, int storeId) {
        this.fragment = fragment;
        this.storeId = storeId;
    }

    @Override
    public void onChanged(Store store) {
        if (!fragment.isAddressFetchPending || store == null || fragment.getView() == null) {
            return;
        }
        fragment.isAddressFetchPending = false;
        fragment.updateStoreClosing(store);
    }
}
