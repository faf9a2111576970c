/*
 * Implements the customization deletes with Room SharedSQLiteStatements. One statement per delete
 * is built once in the constructor over this database and reused on every call.
 */
package app.shared.core.data.local.support;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room data access for t_customization.
 */
public final class CustomizationDataDaoImpl implements CustomizationDataDao {

    public final RoomDatabase database;

    private final SharedSQLiteStatement deleteByItemIdStatement;

    public final SharedSQLiteStatement clearStatement;

    public CustomizationDataDaoImpl(RoomDatabase database) {
        this.database = database;
        this.deleteByItemIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM t_customization WHERE customizationTableProductId = ?";
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every row flagged as an added add-on, whatever its product.
                return "DELETE FROM t_customization WHERE isAddOnAdded = 1";
            }
        };
    }

    @Override
    public void deleteByItemId(int productId) {
        // Room's guard, which throws if this blocking call is made inside a suspending
        // transaction.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteByItemIdStatement.acquire();
        // Index 1 is the single ? in the query; productId is widened to long.
        _stmt.bindLong(1, productId);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran. Releasing in finally
            // returns the statement even when the delete throws, so it can be acquired again.
            database.endTransaction();
            deleteByItemIdStatement.release(_stmt);
        }
    }
}
