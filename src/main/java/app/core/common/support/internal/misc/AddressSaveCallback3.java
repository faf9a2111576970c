/*
 * Handles the server's answer to an address save. On success it writes the returned id into the
 * stored saved-address record, creating that record from the given store when none exists, and
 * refreshes its timestamp. On failure it clears the record. In both cases it then passes the raw
 * result to the observed LiveData.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.MediatorLiveData;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.model.Store;

public class AddressSaveCallback3 extends NetworkCallback<Address> {

    public final AppRepository repository;
    public final Store store;
    public final MediatorLiveData liveData;

    public AddressSaveCallback3(AppRepository repository, Store store, MediatorLiveData liveData) {
        this.repository = repository;
        this.store = store;
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Result<Address> result) {
        if (result.isSuccessful()) {
            SavedAddress address = this.repository.dataManager.preferences.getSavedAddress();
            if (address != null) {
                Store savedStore = address.getStore();
                if (savedStore != null) {
                    // An existing record keeps its own store and only that store's id is replaced;
                    // a record whose store is null is re-saved with only a new time.
                    savedStore.setId(result.getData().id);
                    address.setStore(savedStore);
                }
            } else {
                address = new SavedAddress();
                this.store.setId(result.getData().id);
                address.setStore(this.store);
                address.setDeliveryType(1);
            }
            address.setTime(System.currentTimeMillis());
            this.repository.dataManager.preferences.saveAddress(address);
        } else {
            this.repository.dataManager.preferences.saveAddress(null);
        }
        // Runs after the preference write, so observers see the updated record; LiveData.setValue
        // must be called on the main thread.
        liveData.setValue(result);
    }
}
