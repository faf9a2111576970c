/*
 * Rx Action that runs one prepared UPDATE against the image ETag table inside its own transaction.
 */
package app.common;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.ImageEtagDao;
import io.reactivex.functions.Action;

/**
 * Marks an image's stored ETag as checked now (the server answered "not modified").
 */
public final class RefreshEtagTask implements Action {

    public final Object callback;
    public final String imageName;

    public RefreshEtagTask(Object callback, String imageName) {
        this.callback = callback;
        this.imageName = imageName;
    }

    @Override
    public void run() {
        // The DAO is read from the app-wide component each time the action runs.
        ImageEtagDao dao = AppComponent.getInstance().database.imageEtagDao();
        // The statement is shared by the DAO. It is acquired here and must be released, which the
        // finally block always does.
        SupportSQLiteStatement statement = dao.updateRefreshTimeStatement.acquire();
        // Parameter 1 is the current time in epoch milliseconds; parameter 2 is the image name,
        // bound as SQL NULL when absent.
        statement.bindLong(1, System.currentTimeMillis());
        if (imageName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, imageName);
        }
        // Without setTransactionSuccessful, endTransaction rolls back, so an update that throws
        // leaves the table unchanged.
        dao.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
            dao.updateRefreshTimeStatement.release(statement);
        }
    }
}
