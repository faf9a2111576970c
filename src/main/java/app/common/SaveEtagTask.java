/*
 * Rx Action that writes one ETag entity through the DAO's insertion adapter within a transaction.
 */
package app.common;

import androidx.room.RoomDatabase;

import app.core.common.support.internal.misc.AppComponent;
import app.core.common.support.internal.misc.ImageEtagDao;
import app.core.common.support.internal.misc.ImageEtagEntity;
import io.reactivex.functions.Action;

/**
 * Stores the ETag record of an image that has just been loaded afresh.
 */
public final class SaveEtagTask implements Action {

    public final Object callback;
    public final ImageEtagEntity entity;

    public SaveEtagTask(Object callback, ImageEtagEntity entity) {
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public void run() {
        // The DAO is looked up from the app-wide component each time the action runs.
        ImageEtagDao dao = AppComponent.getInstance().database.imageEtagDao();
        RoomDatabase database = dao.database;
        // The insert commits only once setTransactionSuccessful is reached; if the insert throws,
        // endTransaction in the finally block rolls it back.
        database.beginTransaction();
        try {
            dao.insertionAdapter.insert(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
