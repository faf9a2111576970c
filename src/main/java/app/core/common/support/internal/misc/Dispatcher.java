/*
 * Deletes every row of the previously ordered products table through Room, running one shared
 * DELETE statement inside a transaction. The constructor prepares the statement objects against
 * the given database. Each deleteAll call acquires the cached statement and gives it back when
 * done.
 */
package app.core.common.support.internal.misc;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class Dispatcher implements DeleteAllDao {
    public final RoomDatabase database;
    public final SharedSQLiteStatement deleteAllStatement;

    public Dispatcher(RoomDatabase database) {
        this.database = database;
        new EntityInsertionAdapter<PrevOrderedProductEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `t_prev_ordered_products` (`prevOrderProductId`,`id`,`updatedAt`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PrevOrderedProductEntity entity) {
                statement.bindLong(1, entity.prevOrderProductId);
                statement.bindLong(2, entity.id);
                statement.bindLong(3, entity.updatedAt);
            }
        };
        // Room's shared statement compiles its query once and hands the same statement out through
        // acquire and release, so repeated deletes reuse it.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM t_prev_ordered_products";
            }
        };
    }

    public void deleteAll() {
        // Room throws here if this blocking call runs inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();

        try {
            statement.executeUpdateDelete();
            // Without this mark, endTransaction rolls the delete back.
            this.database.setTransactionSuccessful();
        } finally {
            // Runs even when the delete throws, so the transaction is always closed and the
            // statement is returned for the next call.
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }

    }
}
