/*
 * Network callback for a user model request. It forwards each parsed result to a live data
 * listener. On a successful HTTP response it also stores the access and refresh tokens taken from
 * the response headers.
 */
package app.core.common.support.internal.misc;

import retrofit2.Call;
import retrofit2.Response;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.BaseResponse;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;

public class UserResponseCallback extends NetworkCallback<UserModel> {
  public final MutableLiveData<Result<UserModel>> userListener;

  public UserResponseCallback(final SignUpPresenter signUpPresenter, final MutableLiveData<Result<UserModel>> userListener) {
    this.userListener = userListener;
  }

  @Override public void onResponse(final Result<UserModel> result) {
    userListener.setValue(result);
  }

  @Override public void onResponse(
    final Call<BaseResponse<UserModel>> call, final Response<BaseResponse<UserModel>> response) {
    super.onResponse(call, response);
    // isSuccessful covers only HTTP 2xx codes, so any other response leaves the stored tokens as
    // they were.
    if (response.isSuccessful()) {
      AppPreferences.getInstance().setAccessToken(response.headers().get("accessToken"));
      AppPreferences.getInstance().setRefreshToken(response.headers().get("refreshToken"));
    }
  }
}
