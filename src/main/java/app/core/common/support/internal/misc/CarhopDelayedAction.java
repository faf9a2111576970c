/*
 * Runnable that CarhopPickupLocationsObserver posts one second after it sets the lists. It checks
 * the chosen or saved city id and store id against the autocomplete fields. On a miss it resets
 * the choice and shows the no-store dialog.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

/**
 * Restores on the carhop screen the city and store of the saved order location, once the lists
 * are loaded; a city or store the lists no longer have clears the choice.
 */
public final class CarhopDelayedAction implements Runnable {
    public final CarhopFragment fragment;

    public CarhopDelayedAction(CarhopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Null fields mean the views are gone, so nothing is checked.
        if (fragment.etCityAuto == null || fragment.etStoreAuto == null) {
            return;
        }
        Store store = fragment.selectedStore;
        Address address = fragment.address;
        // The selected store wins over the saved address. With neither, the id is 0, which skips
        // that check. Example: no store and an address with cityId 7 and storeId 0 gives only a
        // city check.
        int cityId = store != null ? store.getCityId() : address != null ? address.cityId : 0;
        int storeId = store != null ? store.getStoreId() : address != null ? address.storeId : 0;
        // The city is checked first. A missing city shows the dialog once and skips the store
        // check.
        if (cityId != 0 && !fragment.etCityAuto.hasItemWithId(cityId)) {
            fragment.resetSelection();
            fragment.showNoStoreFoundDialog();
        } else if (storeId != 0 && !fragment.etStoreAuto.hasItemWithId(storeId)) {
            fragment.resetSelection();
            fragment.showNoStoreFoundDialog();
        }
    }
}
