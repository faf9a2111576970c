/*
 * Deletes every stored address row with the address DAO's prepared delete-all statement, inside
 * one transaction, using Room's acquire, run and release pattern.
 */
package app.core.common.support.internal.misc;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.core.data.local.repository.user.UserLoginHolder;
import io.reactivex.functions.Action;

/**
 * Removes the stored addresses (t_address): they belong to the user who was signed in.
 */
public final class ResetAddressStateAction implements Action {

    public final UserLoginHolder holder;

    public ResetAddressStateAction(UserLoginHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        AddressDaoImpl addressDao = (AddressDaoImpl) holder.appComponents.database.addressDao();
        // Room rejects this call inside a suspending transaction, and the check comes before
        // anything is acquired.
        addressDao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = addressDao.deleteAllQuery.acquire();
        addressDao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            addressDao.database.setTransactionSuccessful();
        } finally {
            // endTransaction rolls back unless setTransactionSuccessful was reached. The statement
            // is released in the same finally, so it returns to the shared query even when the
            // delete throws.
            addressDao.database.endTransaction();
            addressDao.deleteAllQuery.release(statement);
        }
    }
}
