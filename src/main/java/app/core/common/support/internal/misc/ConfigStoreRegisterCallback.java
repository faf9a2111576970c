/*
 * Handles the server's reply to a store registration sent by ConfigViewModel.registerStore. On
 * success it saves the chosen store together with the address the server returned, sets the
 * current mode from the store's address subtype, and asks the component to switch menus. The reply
 * is then posted to the result holder in every case, and the view model watches that holder
 * through addressEvent.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.Store;

/**
 * Once the server has taken a chosen store, keeps it (with the address the server made of it) as
 * the saved order location, switches to the store's menu, and hands the result on. The order type
 * is 1 for pickup, 4 for dine-in, 5 for drive-thru and 6 for carhop.
 */
public class ConfigStoreRegisterCallback extends NetworkCallback<Address> {
    public final PickupLocationViewModel component;
    public final Store store;
    public final int orderType;
    /**
     * This holder is created fresh for each registration, and it receives every reply, whether it
     * succeeded or failed.
     */
    public final MutableLiveData<Result<Address>> result;

    public ConfigStoreRegisterCallback(PickupLocationViewModel component, Store store, int orderType, MutableLiveData<Result<Address>> result) {
        this.component = component;
        this.store = store;
        this.orderType = orderType;
        this.result = result;
    }

    @Override
    public void onResponse(Result<Address> response) {
        if (response.isSuccessful()) {
            SavedAddress savedAddress = new SavedAddress();
            savedAddress.setStore(store);
            savedAddress.setAddress(response.getData());
            // The saved place's delivery type: 4 for dine-in, 1 for the other store modes (the home
            // screen shows types 1 to 4).
            savedAddress.setDeliveryType(orderType == 4 ? 4 : 1);
            // The save time is the wall-clock time in milliseconds.
            savedAddress.setTime(System.currentTimeMillis());
            AppPreferences.getInstance().saveAddress(savedAddress);
            AppPreferences.getInstance().setCurrentMode(store.getAddressSubType());
            // This runs after the address and mode are saved, so the menu switch happens once the
            // new location is already in preferences.
            component.updateMenu(store.getMenuId(), store.getMenuTempId());
        }
        // This is outside the success branch, so observers see refusals and failures as well as
        // successes.
        result.setValue(response);
    }
}
