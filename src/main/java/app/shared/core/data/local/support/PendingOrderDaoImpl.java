/*
 * Keeps the RoomDatabase passed in; no queries are declared on it.
 */
package app.shared.core.data.local.support;

import androidx.room.RoomDatabase;

/**
 * Room data access for t_ph_pending_orders.
 */
public final class PendingOrderDaoImpl implements PendingOrderDao {

    public final RoomDatabase database;

    public PendingOrderDaoImpl(RoomDatabase database) {
        this.database = database;
    }
}
