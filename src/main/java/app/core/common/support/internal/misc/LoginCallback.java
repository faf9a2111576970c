/*
 * Login network callback with two steps. On a successful HTTP response it stores the access and
 * refresh tokens from the response headers. On a successful parsed result it resets preferences,
 * marks the user as logged in and stores the cart id. It then forwards every parsed result to
 * LiveData.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Response;

import com.sydevan.me.data.model.BaseResponse;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;

public class LoginCallback extends NetworkCallback<UserModel> {
    public final LoginOwner owner;
    public final MutableLiveData callback;

    public LoginCallback(LoginOwner owner, MutableLiveData callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<BaseResponse<UserModel>> call, Response<BaseResponse<UserModel>> response) {
        super.onResponse(call, response);

        if (response.isSuccessful())

        {

            // Headers.get returns null for a missing header, and that value is stored as is.
            AppPreferences.getInstance().setAccessToken(response.headers().get("accessToken"));
            AppPreferences.getInstance().setRefreshToken(response.headers().get("refreshToken"));

        }
    }

    @Override
    public void onResponse(Result<UserModel> response) {
        // Preferences are rewritten only on success, but the result is always posted, so observers
        // also see failures.
        if (response.isSuccessful()) {
            owner.component.preferences.clearUnusedPreferences();
            owner.component.preferences.setGuestFlag(1);
            ViewUtils.putBoolean(owner.component.preferences.prefs, "IS_LOGGED_IN", true);
            // On success getData must be non-null, or reading the cart id throws.
            ViewUtils.putString(owner.component.preferences.prefs, "cart_id", response.getData().getCartId());
        }
        callback.setValue(response);
    }
}
