package app.common.core.shared.support.util;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;

import app.core.common.support.internal.misc.CartRepository2;

/**
 * Stores the reloaded profile and hands the result on.
 */
public class FetchProfileCallback extends NetworkCallback<UserModel> {
    public final CartRepository2 repository;
    public final MutableLiveData<Result<UserModel>> result;

    public FetchProfileCallback(CartRepository2 repository, MutableLiveData<Result<UserModel>> result) {
        this.repository = repository;
        this.result = result;
    }

    @Override
    public void onResponse(Result<UserModel> response) {
        if (response.isSuccessful() && response.getData() != null) {
            repository.appComponents.appPreferences.saveUser(response.getData());
        }
        result.setValue(response);
    }
}
