/*
 * Completes a login request. On success it saves the user, refreshes the store manager and
 * publishes the user to a LiveData, and the HTTP-level overload also stores the tokens from the
 * response headers.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.BaseResponse;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.util.GlideWrapper;

public class UserLoginCallback extends NetworkCallback<UserModel> {

    public final RepositoryBase owner;
    public final MutableLiveData loginCallback;

    public UserLoginCallback(RepositoryBase owner, MutableLiveData loginCallback) {
        this.owner = owner;
        this.loginCallback = loginCallback;
    }

    @Override
    public void onResponse(Result<UserModel> result) {
        // A failed result publishes null, so observers must treat null as a failed login.
        if (result.isSuccessful()) {
            owner.host.preferences.saveUser(result.getData());
            owner.host.preferences.setFirstLaunch(true);
            owner.host.storeManager.refresh();

            loginCallback.setValue(result.getData());
            // Cleared after a successful login, so GlideWrapper can retry image URLs that
            // previously failed.
            GlideWrapper.failedUrls.clear();
        } else {
            loginCallback.setValue(null);
        }
    }

    @Override
    public void onResponse(HttpCall<BaseResponse<UserModel>> call, HttpResponse<BaseResponse<UserModel>> response) {
        // The parent handler runs first. Tokens are stored only for a successful response and come
        // from the accessToken and refreshToken headers.
        super.onResponse(call, response);
        if (response.isSuccessful()) {
            AppPreferences.getInstance().setAccessToken(response.headers().get("accessToken"));
            AppPreferences.getInstance().setRefreshToken(response.headers().get("refreshToken"));
        }
    }
}
