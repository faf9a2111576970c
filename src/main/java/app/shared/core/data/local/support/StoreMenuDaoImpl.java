package app.shared.core.data.local.support;

import androidx.room.RoomDatabase;

/**
 * Room data access for t_store_menu.
 */
public final class StoreMenuDaoImpl implements StoreMenuDao {

    public final RoomDatabase database;

    public StoreMenuDaoImpl(RoomDatabase database) {
        this.database = database;
    }
}
