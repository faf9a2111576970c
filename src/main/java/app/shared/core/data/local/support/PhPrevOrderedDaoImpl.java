/*
 * Keeps the RoomDatabase it was constructed with; no queries of its own are declared.
 */
package app.shared.core.data.local.support;

import androidx.room.RoomDatabase;

/**
 * Room data access for the products ordered before.
 */
public final class PhPrevOrderedDaoImpl implements PhPrevOrderedDao {

    public final RoomDatabase database;

    public PhPrevOrderedDaoImpl(RoomDatabase database) {
        this.database = database;
    }
}
