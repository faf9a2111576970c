package app.core.common.support.internal.misc;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.google.gson.Gson;

import java.util.concurrent.Callable;

/**
 * Reads the pickup list cached for one country from t_pick_up_location; null when none is kept.
 */
public final class PickupLocationQuery implements Callable<PickupCache> {
    public final PickupLocationDaoImpl dao;
    public final RoomSQLiteQuery query;

    public PickupLocationQuery(PickupLocationDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public PickupCache call() {
        Cursor cursor = DBUtil.query(dao.__db, query, false, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new PickupCache(
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "etag")),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "lastModified")),
                    new Gson().fromJson(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "pickupLocations")), new PickupLocationListToken().getType()),
                    cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "country")));
        } finally {
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        query.release();
    }
}
