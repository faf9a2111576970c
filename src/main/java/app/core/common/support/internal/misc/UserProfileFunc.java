/*
 * Rx filter that keeps a profile only when its country matches the stored country path.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.UserModel;

import rx.functions.Func1;

/**
 * Picks the profile of the country the app is set to.
 */
public final class UserProfileFunc implements Func1<UserModel, Boolean> {

    public final AppPreferences preferences;

    public UserProfileFunc(AppPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public Boolean call(UserModel profile) {
        // Nulls and profiles with no country are rejected. The match ignores case, so "ABC" equals
        // "abc".
        return profile != null && profile.getCountry() != null
                && profile.getCountry().equalsIgnoreCase(preferences.getCountryPath());
    }
}
