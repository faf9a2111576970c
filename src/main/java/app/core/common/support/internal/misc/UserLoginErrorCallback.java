/*
 * Publishes each login result unchanged to a MediatorLiveData. The repository passed in is not
 * stored.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.MediatorLiveData;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;

public class UserLoginErrorCallback extends NetworkCallback<UserModel> {
    public final MediatorLiveData callback;

    public UserLoginErrorCallback(UserRepository owner, MediatorLiveData callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Result<UserModel> result) {
        // Successful and failed results alike are set as the value, so observers must check the
        // Result themselves.
        callback.setValue(result);
    }
}
