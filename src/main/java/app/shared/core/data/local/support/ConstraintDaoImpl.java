/*
 * Holds the RoomDatabase it was built with; no queries are declared here.
 */
package app.shared.core.data.local.support;

import androidx.room.RoomDatabase;

/**
 * Room data access for t_constraint.
 */
public final class ConstraintDaoImpl implements ConstraintDao {

    public final RoomDatabase database;

    public ConstraintDaoImpl(RoomDatabase database) {
        this.database = database;
    }
}
