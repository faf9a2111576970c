/*
 * Calls updateStoreClosing on every non-null store, but only while the fragment still has a view,
 * so updates after the view is destroyed are dropped.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;

/**
 * The store serving the order: its closing time may warn on the checkout.
 */
public final class StoreClosedObserver implements Observer<Store> {
    public final CheckOutFragment fragment;

    public StoreClosedObserver(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Store store) {
        if (store != null && fragment.getView() != null) {
            fragment.updateStoreClosing(store);
        }
    }
}
