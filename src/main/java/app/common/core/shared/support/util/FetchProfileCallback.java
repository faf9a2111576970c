/*
 * Network callback for the profile request. It keeps the first returned user in app preferences,
 * then publishes the whole response, success or not, to the caller's LiveData.
 */
package app.common.core.shared.support.util;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;

import java.util.List;

import app.core.common.support.internal.misc.RepositoryBase;

/**
 * Stores the reloaded profile (the first of the list the server sends) and hands the result on.
 */
public class FetchProfileCallback extends NetworkCallback<List<UserModel>> {
    public final RepositoryBase repository;
    public final MutableLiveData<Result<List<UserModel>>> result;

    public FetchProfileCallback(RepositoryBase repository, MutableLiveData<Result<List<UserModel>>> result) {
        this.repository = repository;
        this.result = result;
    }

    @Override
    public void onResponse(Result<List<UserModel>> response) {
        // A failed call, or a null or empty list, saves nothing.
        if (response.isSuccessful() && response.getData() != null && !response.getData().isEmpty()) {
            repository.appComponents.appPreferences.saveUser(response.getData().get(0));
        }
        // LiveData.setValue must run on the main thread.
        result.setValue(response);
    }
}
