/*
 * Passes every result, success or failure, straight into the given LiveData with no filtering;
 * because setValue is used, the callback must arrive on the main thread.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.LocationValidator;

/**
 * The check that a store serves the chosen mode now, posted as it came.
 */
public class StoreLocationCallback extends NetworkCallback<LocationValidator> {
    public final CartManager manager;
    public final MutableLiveData liveData;

    public StoreLocationCallback(CartManager manager, MutableLiveData liveData) {
        this.manager = manager;
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Result<LocationValidator> result) {
        liveData.setValue(result);
    }
}
