/*
 * Answers store-menu requests by delegating to a RelationLoaderImpl built over the same database,
 * so the menu and its relations are read from one source.
 */
package app.shared.core.data.local.support;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import app.core.common.support.internal.misc.ConfigHolder;
import app.core.common.support.internal.misc.RelationLoaderImpl;

/**
 * Room data access for t_store_menu; the menu with its relations is read by RelationLoaderImpl
 * over the same database.
 */
public final class StoreMenuDaoImpl implements StoreMenuDao {

    public final RoomDatabase database;

    public StoreMenuDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public LiveData<ConfigHolder> getStoreMenuLiveData(String langMenuId) {
        // A new loader is built on every call; this class keeps none between calls.
        return new RelationLoaderImpl(database).getStoreMenuLiveData(langMenuId);
    }
}
