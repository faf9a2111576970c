/*
 * Extends UserLoginHolder with fields for the app component's database and data manager, read once
 * in the constructor. It implements clearSessionData by clearing preferences through the
 * component.
 */
package app.core.common.support.internal.misc;

import app.core.data.local.repository.user.UserLoginHolder;

import com.sydevan.me.data.db.DbHelper;

/**
 * Base of the app's repositories: the user, cart and configuration work of UserLoginHolder over
 * the object graph, with the database and the configuration holder at hand.
 */
public class RepositoryBase extends UserLoginHolder implements BaseRepository {

    /**
     * host and database hold the same DbHelper, both taken from appComponent.database.
     */
    public final DbHelper host;
    public final DbHelper database;
    public final DataManager dataManager;

    public RepositoryBase(AppComponent appComponent) {
        super(appComponent);
        this.host = appComponent.database;
        this.database = appComponent.database;
        this.dataManager = appComponent.dataManager;
    }

    /** Forgets the signed-in user: tokens, user details and cart id; settings stay. */
    @Override
    public void clearSessionData() {
        appComponents.appPreferences.clearUnusedPreferences();
    }
}
