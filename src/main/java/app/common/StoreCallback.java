/*
 * Network callback that puts the raw store result, success or failure alike, into the LiveData it
 * was given.
 */
package app.common;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.Store;

import app.core.common.support.internal.misc.ApiRepositoryHolder;

/**
 * Posts the store a link names, or the failure to find it.
 */
public final class StoreCallback extends NetworkCallback<Store> {
    public final ApiRepositoryHolder repository;
    public final MutableLiveData storeData;
    public final String storeId;

    public StoreCallback(ApiRepositoryHolder repository, MutableLiveData storeData, String storeId) {
        this.repository = repository;
        this.storeData = storeData;
        this.storeId = storeId;
    }

    @Override
    public void onResponse(Result<Store> result) {
        // setValue is allowed only on the main thread, so onResponse must be invoked there; the
        // Result is stored as it is, without unwrapping.
        storeData.setValue(result);
    }
}
