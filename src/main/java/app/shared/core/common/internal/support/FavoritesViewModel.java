/*
 * Builds its SettingsViewModel base from a UserLoginHolder over the holder's component, and keeps
 * the holder. bind stores the screen name, then logs one screen view for the given activity under
 * that name; each further bind call logs again.
 */
package app.shared.core.common.internal.support;

import android.app.Activity;

import app.core.common.support.internal.misc.SettingsViewModel;
import app.core.data.local.repository.user.UserLoginHolder;

/**
 * The favourites screen's view model: its stores and the screen's analytics.
 */
public class FavoritesViewModel extends SettingsViewModel {
    public final FavoritesRepositoryHolder repository;

    public FavoritesViewModel(FavoritesRepositoryHolder repository) {
        super(new UserLoginHolder(repository.component));
        this.repository = repository;
    }

    public void bind(Activity activity, String screenName) {
        setScreenName(screenName);
        logScreenView(activity, screenName);
    }
}
