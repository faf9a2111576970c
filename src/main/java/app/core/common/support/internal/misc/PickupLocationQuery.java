/*
 * Room query callable that loads the cached pickup locations as a CachedLocations, or null. call
 * opens a transaction on the DAO's database and reads the first row of the given query. It parses
 * that row's JSON list with Gson through PickupLocationListToken, then commits. finalize hands the
 * query object back to Room.
 */
package app.core.common.support.internal.misc;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the first cached pickup-locations row inside a transaction and returns null when there is
 * no row.
 */
public class PickupLocationQuery implements Callable {
    public final PickupLocationDaoImpl database;
    public final RoomSQLiteQuery query;

    public PickupLocationQuery(PickupLocationDaoImpl pickupLocationDaoImpl, RoomSQLiteQuery productQuery) {
        this.database = pickupLocationDaoImpl;
        this.query = productQuery;
    }

    @Override
    public Object call() throws Exception {
        CachedLocations cachedLocations = null;
        // The transaction begins before the query runs, and the endTransaction call in the outer
        // finally matches it on every path, including when an exception is thrown.
        this.database.__db.beginTransaction();
        try {
            Cursor query = DBUtil.query(this.database.__db, this.query, false, null);
            try {
                // Every column lookup throws if the table lacks that column, before any row is
                // read.
                int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                int etagIndex = CursorUtil.getColumnIndexOrThrow(query, "etag");
                int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(query, "lastModified");
                int pickupLocationsIndex = CursorUtil.getColumnIndexOrThrow(query, "pickupLocations");
                int countryIndex = CursorUtil.getColumnIndexOrThrow(query, "country");
                if (query.moveToFirst()) {
                    // pickupLocations is stored as JSON and parsed with Gson into a list. Rows
                    // after the first are ignored.
                    CachedLocations loaded = new CachedLocations(query.getString(etagIndex), query.getString(lastModifiedIndex), (List) new Gson().fromJson(query.getString(pickupLocationsIndex), new PickupLocationListToken().getType()), query.getString(countryIndex));
                    // The id is not a constructor argument, so it is set on the object after the
                    // other columns.
                    loaded.id = query.getInt(idIndex);
                    cachedLocations = loaded;
                }
                // Marked successful even when no row was found, so an empty result still commits.
                this.database.__db.setTransactionSuccessful();
                return cachedLocations;
            } finally {
                // The cursor is closed before the transaction ends, including when parsing throws.
                query.close();
            }
        } finally {
            this.database.__db.endTransaction();
        }
    }

    @Override
    public void finalize() {
        // Releasing hands the RoomSQLiteQuery back to Room. This happens only when the garbage
        // collector runs finalize, so the query stays held until then.
        query.release();
    }
}
