/*
 * Both deletions follow the same Room pattern. It asserts there is no suspending transaction,
 * acquires a prepared statement and runs it inside a transaction. Then it ends the transaction and
 * releases the statement, whether or not the update threw. The DAOs come from AppComponent's
 * database and are cast to their concrete classes to reach the statements.
 */
package app.core.common.support.internal.misc;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.shared.core.data.local.support.CustomizationDataDaoImpl;

import java.util.ArrayList;

/**
 * Clears the meal add-on rows, then wipes the cart when any cart item's customization flag equals 1.
 */
public final class OrphanCleanupTask implements ThrowingRunnable {
    public static final OrphanCleanupTask INSTANCE = new OrphanCleanupTask();

    @Override
    public final void run() {
        // The cast needs mealItemDao to return a CustomizationDataDaoImpl.
        CustomizationDataDaoImpl orphanDao = (CustomizationDataDaoImpl) AppComponent.getInstance().database.mealItemDao();
        orphanDao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = orphanDao.clearStatement.acquire();
        // setTransactionSuccessful is reached only if executeUpdateDelete returns, so a failure
        // rolls the deletion back. The catch ends the transaction and releases the statement
        // before rethrowing.
        orphanDao.database.beginTransaction();
        SupportSQLiteStatement statement = acquire;
        try {
            statement.executeUpdateDelete();
            orphanDao.database.setTransactionSuccessful();
        } catch (Throwable th2) {
            orphanDao.database.endTransaction();
            orphanDao.clearStatement.release(acquire);
            throw th2;
        }
        orphanDao.database.endTransaction();
        orphanDao.clearStatement.release(statement);
        // The cast assumes getAllCartItems returns an ArrayList.
        ArrayList<CartEntity> allCartItems = (ArrayList) ((CartDaoImpl) AppComponent.getInstance().database.cartDao()).getAllCartItems();
        if (allCartItems.size() > 0) {
            for (CartEntity cartEntity : allCartItems) {
                // Null items and items without a customization are skipped. The loop keeps walking
                // the list it read before any delete, so the whole table is deleted once per
                // matching item. For example, three items with the flag set give three deletes.
                if (!(cartEntity == null || cartEntity.customization == null || cartEntity.customization.isAddOnAdded != 1)) {
                    CartDaoImpl cartDao = (CartDaoImpl) AppComponent.getInstance().database.cartDao();
                    cartDao.database.assertNotSuspendingTransaction();
                    SupportSQLiteStatement acquire2 = cartDao.deleteAllQuery.acquire();
                    cartDao.database.beginTransaction();
                    SupportSQLiteStatement statement2 = acquire2;
                    try {
                        statement2.executeUpdateDelete();
                        cartDao.database.setTransactionSuccessful();
                    } catch (Throwable th) {
                        cartDao.database.endTransaction();
                        cartDao.deleteAllQuery.release(acquire2);
                        throw th;
                    }
                    cartDao.database.endTransaction();
                    cartDao.deleteAllQuery.release(statement2);
                }
            }
        }
    }
}
