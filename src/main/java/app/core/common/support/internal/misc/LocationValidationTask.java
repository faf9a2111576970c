package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.Store;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;

/**
 * Checks the selected store or delivery address of a {@link DeliveryPickupFragment}
 * against the loaded city and area lists. If a selected city or area is not
 * found, the selection is cleared and the store-not-found dialog is shown.
 */
public final class LocationValidationTask implements Runnable {

    public final DeliveryPickupFragment fragment;

    public LocationValidationTask(DeliveryPickupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        final DeliveryPickupFragment self = fragment;
        // Nothing is checked until the city view exists. The area view may still be null, and its
        // check is then skipped.
        if (self.etCityAuto == null) {
            return; // Early return if AutoCompleteViews aren't initialized yet
        }

        Store store = self.selectedStore;

        // A selected store takes precedence. The delivery address is checked only when no store is
        // selected, because this branch always returns.
        if (store != null) {
            // 1. If the store's city is NOT in the loaded list
            if (!self.etCityAuto.hasItemWithId(store.getCityId())) {
                self.clearStoreSelection();
                self.showNoStoreFoundDialog();
            }

            if (self.etStoreAuto != null) {
                if (!self.etStoreAuto.hasItemWithId(store.getStoreId())) {
                    self.clearStoreSelection();
                    self.showNoStoreFoundDialog();
                }
            }
            return;
        }

        // Source 2: Check by Typed Address reference
        Address deliveryAddress = self.deliveryAddress;
        if (deliveryAddress != null) {
            int cityId = deliveryAddress.cityId;
            int areaId = deliveryAddress.storeId;

            // Check City First
            if (cityId != 0 && !self.etCityAuto.hasItemWithId(cityId)) {
                self.clearStoreSelection();
                self.showNoStoreFoundDialog();
            }

            if (self.etStoreAuto != null && areaId != 0 && !self.etStoreAuto.hasItemWithId(areaId)) {
                self.clearStoreSelection();
                self.showNoStoreFoundDialog();
            }
        }
    }
}
