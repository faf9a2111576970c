/*
 * Room DAO setup for the t_pick_up_location table. The constructor builds an insertion adapter
 * that writes a CachedLocations row with INSERT OR REPLACE, so a row whose key already exists is
 * overwritten, and it binds the five columns in order. It also builds a statement that deletes
 * every row of the table.
 */
package app.core.common.support.internal.misc;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class PickupLocationDaoImpl implements MenuCallback {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<CachedLocations> __insertionAdapterOfCachedLocations;

    public PickupLocationDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCachedLocations = new EntityInsertionAdapter<CachedLocations>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `t_pick_up_location` (`id`,`etag`,`lastModified`,`pickupLocations`,`country`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CachedLocations value) {
                SupportSQLiteStatement statement = stmt;
                // Parameters are 1-based and follow the column order in the query: id, etag,
                // lastModified, pickupLocations, country.
                statement.bindLong(1, value.id);
                // Nullable columns are bound with bindNull when their value is null, instead of
                // being passed to bindString.
                if (value.getEtagOrDefault() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getEtagOrDefault());
                }
                if (value.lastModified == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.lastModified);
                }
                final String _tmp;
                // The location list is stored as JSON text produced by ViewUtils.toJson2; if that
                // returns null, the column is bound as SQL NULL.
                _tmp = ViewUtils.toJson2(value.pickupLocations);
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
                if (value.country == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.country);
                }
            }
        };
        new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM t_pick_up_location";
            }
        };
    }
}
