/*
 * Holds the AppComponent given at construction, and the saved-cards view model, its factory and
 * the network subscribers each keep this repository.
 */
package app.lib.core.shared.common.support;

import app.core.common.support.internal.misc.AppComponent;

/**
 * The saved-cards screen's way to the server (card list, delete, fast-pay state) and to the
 * stored settings.
 */
public class SavedCardsRepository {
    public final AppComponent appComponent;

    public SavedCardsRepository(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
