/*
 * Receives the nearest-store network answer and posts it, success or failure alike, into the given
 * live value.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.NearestStore;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

/**
 * Hands on the store nearest to a point, or why there is none, once per answer.
 */
public class NearestStoreCallback extends NetworkCallback<NearestStore> {
    public final PickupLocationViewModel component;
    public final MutableLiveData<Event<Result<NearestStore>>> result;

    public NearestStoreCallback(PickupLocationViewModel component, MutableLiveData<Event<Result<NearestStore>>> result) {
        this.component = component;
        this.result = result;
    }

    @Override
    public void onResponse(Result<NearestStore> response) {
        // Each answer becomes a new Event that replaces the previous value, so an observer that
        // checks the handled flag acts on it once even if it subscribes again.
        result.setValue(new Event<>(response));
    }
}
