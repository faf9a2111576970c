/*
 * A Callable that runs a prepared Room query against the address DAO's database and reads the
 * first column of the first row as an int.
 */
package app.core.common.support.internal.misc;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * Runs a COUNT query on the saved addresses; 0 when it gives no row.
 */
public final class AddressCountQuery implements Callable<Integer> {
    public final AddressDaoImpl dao;
    public final RoomSQLiteQuery query;

    public AddressCountQuery(AddressDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Integer call() {
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // A missing row or a NULL value gives 0; the cursor is closed either way.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        // The query goes back to Room's pool only when this object is collected, so it can be run
        // by several calls until then.
        query.release();
    }
}
