/*
 * Receives the network result of a country switch and passes it to preferences, the screen's
 * LiveData and the app-wide country event.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;

import app.core.data.local.repository.user.UserLoginHolder;

/**
 * The answer to a country switch: the user as the new country knows them is saved and handed to
 * the screen; a failure hands on null, which the screen shows as an error.
 */
public final class SwitchCountryObserver extends NetworkCallback<UserModel> {
    public final UserLoginHolder holder;
    public final MutableLiveData<UserModel> result;

    public SwitchCountryObserver(UserLoginHolder holder, MutableLiveData<UserModel> result) {
        this.holder = holder;
        this.result = result;
    }

    @Override
    public void onResponse(Result<UserModel> response) {
        // A successful response without data also counts as a failure.
        if (response.isSuccessful() && response.getData() != null) {
            // Order matters: the user is saved first, then published to the screen, then the
            // country event fires with the returned user's country.
            holder.appComponents.appPreferences.saveUser(response.getData());
            result.setValue(response.getData());
            holder.appComponents.countryState.countryChangeEvent.setValue(new com.sydevan.me.data.model.Event<>(response.getData().getCountry()));
        } else {
            // The screen gets null, and nothing is saved or announced.
            result.setValue(null);
        }
    }
}
