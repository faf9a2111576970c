/*
 * Saves one profile as the current user, chosen by index from the list captured at construction.
 * An index outside the list makes List.get throw IndexOutOfBoundsException, and a null Integer
 * throws on unboxing.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.model.UserModel;

import java.util.List;

import rx.functions.Action1;

/**
 * Keeps the profile at the given index of the list as the user of this country.
 */
public final class GuestProfilesAction implements Action1<Integer> {

    public final AppPreferences preferences;
    public final List<UserModel> profiles;

    public GuestProfilesAction(AppPreferences preferences, List<UserModel> profiles) {
        this.preferences = preferences;
        this.profiles = profiles;
    }

    @Override
    public void call(Integer index) {
        preferences.saveUser(profiles.get(index));
    }
}
