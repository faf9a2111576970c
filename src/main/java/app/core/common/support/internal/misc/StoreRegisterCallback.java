/*
 * Network callback holding the store, the repository and the screen's LiveData; each response
 * first updates storage on success, then goes to the screen.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.MediatorLiveData;
import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.Store;

/**
 * The answer to registering a store as the order's place: once the backend accepts it, the store
 * becomes the saved order address; the result goes to the screen either way.
 */
public final class StoreRegisterCallback extends NetworkCallback<Address> {
    public final ApiRepositoryHolder repository;
    public final Store store;
    public final MediatorLiveData<Result<Address>> result;

    public StoreRegisterCallback(ApiRepositoryHolder repository, Store store, MediatorLiveData<Result<Address>> result) {
        this.repository = repository;
        this.store = store;
        this.result = result;
    }

    @Override
    public void onResponse(Result<Address> response) {
        if (response.isSuccessful()) {
            // Saved before posting, so an observer reading the stored address sees the new store;
            // a failed response leaves the old address in place.
            repository.saveStoreAddress(store);
        }
        // Posted with setValue, so the callback must run on the main thread.
        result.setValue(response);
    }
}
