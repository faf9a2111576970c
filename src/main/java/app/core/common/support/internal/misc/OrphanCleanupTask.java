package app.core.common.support.internal.misc;

import java.util.ArrayList;

/**
 * Clears the orphan table, then wipes the cart when any cart item's details flag equals 1.
 */
public final class OrphanCleanupTask implements ThrowingRunnable {
    public static final OrphanCleanupTask INSTANCE = new OrphanCleanupTask();

    @Override
    public final void run() {
        OrphanDaoImpl orphanDao = (OrphanDaoImpl) AppComponent.getInstance().database.orphanDao();
        orphanDao.database.b();
        SqlStatement acquire = orphanDao.clearStatement.acquire();
        orphanDao.database.c();
        SqliteStatementWrapper statement = (SqliteStatementWrapper) acquire;
        // On failure the statement is still released before the throwable is rethrown. On success
        // it is released after the call that follows the update.
        try {
            statement.executeUpdateDelete();
            orphanDao.database.j();
        } catch (Throwable th2) {
            orphanDao.database.f();
            orphanDao.clearStatement.release(acquire);
            throw th2;
        }
        orphanDao.database.f();
        orphanDao.clearStatement.release(statement);
        ArrayList<CartEntity> allCartItems = (ArrayList) ((CartDaoImpl) AppComponent.getInstance().database.cartDao()).getAllCartItems();
        // An empty cart skips the scan. Null items and items without details are passed over.
        if (allCartItems.size() > 0) {
            for (CartEntity cartEntity : allCartItems) {
                if (!(cartEntity == null || cartEntity.details == null || cartEntity.details.flag != 1)) {
                    CartDaoImpl cartDao = (CartDaoImpl) AppComponent.getInstance().database.cartDao();
                    cartDao.database.b();
                    SqlStatement acquire2 = cartDao.deleteAllQuery.acquire();
                    cartDao.database.c();
                    SqliteStatementWrapper statement2 = (SqliteStatementWrapper) acquire2;
                    // The delete-all runs once for each flagged item found. The same
                    // release-on-failure order applies here as above.
                    try {
                        statement2.executeUpdateDelete();
                        cartDao.database.j();
                    } catch (Throwable th) {
                        cartDao.database.f();
                        cartDao.deleteAllQuery.release(acquire2);
                        throw th;
                    }
                    cartDao.database.f();
                    cartDao.deleteAllQuery.release(statement2);
                }
            }
        }
    }
}
