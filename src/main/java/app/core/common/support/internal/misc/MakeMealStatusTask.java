package app.core.common.support.internal.misc;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.shared.core.data.local.support.CustomizationDataDaoImpl;

import java.util.ArrayList;

/**
 * Run when the country turns make-meal off: clears the meal add-ons (t_customization rows with
 * isAddOnAdded), then wipes the cart when any cart item's customization has the add-on flag 1.
 */
public final class MakeMealStatusTask implements ThrowingRunnable {
    public static final MakeMealStatusTask INSTANCE = new MakeMealStatusTask();

    @Override
    public final void run() throws Exception {
        CustomizationDataDaoImpl orphanDao = (CustomizationDataDaoImpl) AppComponent.getInstance().database.mealItemDao();
        orphanDao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = orphanDao.database.compileStatement("DELETE FROM t_customization WHERE isAddOnAdded = 1");
        orphanDao.database.beginTransaction();
        SupportSQLiteStatement statement = acquire;
        // On failure the statement is still released before the throwable is rethrown. On success
        // it is released after the call that follows the update.
        try {
            statement.executeUpdateDelete();
            orphanDao.database.setTransactionSuccessful();
        } catch (Throwable th2) {
            orphanDao.database.endTransaction();
            acquire.close();
            throw th2;
        }
        orphanDao.database.endTransaction();
        statement.close();
        ArrayList<CartEntity> allCartItems = (ArrayList) ((CartDaoImpl) AppComponent.getInstance().database.cartDao()).getAllCartItems();
        // An empty cart skips the scan. Null items and items without details are passed over.
        if (allCartItems.size() > 0) {
            for (CartEntity cartEntity : allCartItems) {
                if (!(cartEntity == null || cartEntity.customization == null || cartEntity.customization.isAddOnAdded != 1)) {
                    CartDaoImpl cartDao = (CartDaoImpl) AppComponent.getInstance().database.cartDao();
                    cartDao.database.assertNotSuspendingTransaction();
                    SupportSQLiteStatement acquire2 = cartDao.deleteAllQuery.acquire();
                    cartDao.database.beginTransaction();
                    SupportSQLiteStatement statement2 = acquire2;
                    // The delete-all runs once for each flagged item found. The same
                    // release-on-failure order applies here as above.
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
