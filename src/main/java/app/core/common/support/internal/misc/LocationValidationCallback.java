/*
 * Hands each answer on whether a point can be served straight to the result holder, success and
 * failure alike, without filtering or keeping anything. Observers of that holder on the pickup
 * screen see exactly what the server returned.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

/**
 * Hands on whether the server delivers to a point: the store and menu serving it, or the refusal.
 */
public class LocationValidationCallback extends NetworkCallback<LocationValidator> {
    public final PickupLocationViewModel repository;
    public final MutableLiveData<Result<LocationValidator>> result;

    public LocationValidationCallback(PickupLocationViewModel repository, MutableLiveData<Result<LocationValidator>> result) {
        this.repository = repository;
        this.result = result;
    }

    @Override
    public void onResponse(Result<LocationValidator> response) {
        result.setValue(response);
    }
}
