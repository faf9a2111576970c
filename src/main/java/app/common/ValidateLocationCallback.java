/*
 * Network callback that stores the raw location-check result, success or failure, in the LiveData
 * it was given.
 */
package app.common;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

import app.core.common.support.internal.misc.BaseRepository;

/**
 * Posts the answer of the location check: the store that serves the place, or the failure.
 */
public final class ValidateLocationCallback extends NetworkCallback<LocationValidator> {
    public final BaseRepository repository;
    public final MutableLiveData result;

    public ValidateLocationCallback(BaseRepository repository, MutableLiveData result) {
        this.repository = repository;
        this.result = result;
    }

    @Override
    public void onResponse(Result<LocationValidator> response) {
        // setValue works only on the main thread, so onResponse must run there; the Result is not
        // unwrapped.
        result.setValue(response);
    }
}
