package app.core.common.support.internal.misc;

import androidx.room.RoomDatabase;

/**
 * Room data access for t_pick_up_location. It keeps one insertion adapter, which performs every
 * write to that table.
 */
public final class PickupLocationDaoImpl implements MenuCallback {
    public final RoomDatabase __db;
    public final InsertionAdapter<CachedLocations> __insertionAdapterOfCachedLocations;

    public PickupLocationDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCachedLocations = new InsertionAdapter<CachedLocations>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE overwrites a row that conflicts on a unique key instead of
                // failing. The placeholder order must match the bind indexes 1 to 5 below.
                return "INSERT OR REPLACE INTO `t_pick_up_location` (`id`,`etag`,`lastModified`,`pickupLocations`,`country`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CachedLocations value) {
                // Every statement passed in must be an SQLiteStatementWrapper; any other type
                // throws ClassCastException.
                SQLiteStatementWrapper statement = (SQLiteStatementWrapper) stmt;
                statement.delegate.bindLong(1, value.id);
                // Null strings are bound as NULL because bindString does not accept null.
                if (value.getEtagOrDefault() == null) {
                    statement.delegate.bindNull(2);
                } else {
                    statement.delegate.bindString(2, value.getEtagOrDefault());
                }
                if (value.lastModified == null) {
                    statement.delegate.bindNull(3);
                } else {
                    statement.delegate.bindString(3, value.lastModified);
                }
                final String _tmp;
                // The whole location list is stored as one JSON text column. A null conversion
                // result is written as NULL.
                _tmp = ViewUtils.toJson2(value.pickupLocations);
                if (_tmp == null) {
                    statement.delegate.bindNull(4);
                } else {
                    statement.delegate.bindString(4, _tmp);
                }
                if (value.country == null) {
                    statement.delegate.bindNull(5);
                } else {
                    statement.delegate.bindString(5, value.country);
                }
            }
        };
        new DeletionAdapter(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM t_pick_up_location";
            }
        };
    }
}
