/*
 * Delayed check on the dine-in screen that confirms the selected store's city and store still
 * exist in the autocomplete fields. If either is missing, it resets both and shows a not-found
 * dialog.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;

/**
 * Restores on the dine-in screen the city and store of the saved order location, once the lists
 * are loaded; a city or store the lists no longer have clears the choice.
 */
public final class DineInRestoreTask implements Runnable {
    public final DineInFragment fragment;

    public DineInRestoreTask(DineInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Store store = fragment.selectedStore;
        // The task runs a second after scheduling, so the fragment may be gone or have no
        // selection by then; any of these makes it a no-op.
        if (!fragment.isAdded() || fragment.etCityAuto == null || fragment.etStoreAuto == null || store == null) {
            return;
        }
        // Both ids must be present. For example, a known city with a store that has since been
        // removed still resets both fields.
        if (!fragment.etCityAuto.hasItemWithId(store.getCityId()) || !fragment.etStoreAuto.hasItemWithId(store.getStoreId())) {
            fragment.resetCityAndStore();
            fragment.showStoreNotFoundDialog();
        }
    }
}
