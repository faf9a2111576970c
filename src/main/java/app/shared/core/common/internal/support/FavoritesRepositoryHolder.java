/*
 * Holds only the AppComponent, which FavoritesViewModel hands to UserLoginHolder; the holder
 * itself does no work.
 */
package app.shared.core.common.internal.support;

import app.core.common.support.internal.misc.AppComponent;

/**
 * The favourites screen's stores: the menu database that keeps the favourite products and the
 * preferences that name the menu in use.
 */
public class FavoritesRepositoryHolder {
    public final AppComponent component;

    public FavoritesRepositoryHolder(AppComponent component) {
        this.component = component;
    }
}
