package app.core.common.support.internal.misc;

import android.database.Cursor;

import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the first cached pickup-locations row inside a transaction and returns null when there is
 * no row.
 */
public class CachedLocationQuery implements Callable {
    public final PickupLocationDaoImpl database;
    public final ProductQuery query;

    public CachedLocationQuery(PickupLocationDaoImpl pickupLocationDaoImpl, ProductQuery productQuery) {
        this.database = pickupLocationDaoImpl;
        this.query = productQuery;
    }

    @Override
    public Object call() throws Exception {
        CachedLocations cachedLocations = null;
        this.database.database.beginTransaction();
        try {
            Cursor query = DbQueryUtil.copyWindowedCursor(this.database.database, this.query, false, null);
            try {
                // Every column lookup throws if the table lacks that column, before any row is
                // read.
                int idIndex = EventBus.getColumnIndexOrThrowQuoted(query, "id");
                int etagIndex = EventBus.getColumnIndexOrThrowQuoted(query, "etag");
                int lastModifiedIndex = EventBus.getColumnIndexOrThrowQuoted(query, "lastModified");
                int pickupLocationsIndex = EventBus.getColumnIndexOrThrowQuoted(query, "pickupLocations");
                int countryIndex = EventBus.getColumnIndexOrThrowQuoted(query, "country");
                if (query.moveToFirst()) {
                    // pickupLocations is stored as JSON and parsed with Gson into a list. Rows
                    // after the first are ignored.
                    CachedLocations loaded = new CachedLocations(query.getString(etagIndex), query.getString(lastModifiedIndex), (List) new Gson().fromJson(query.getString(pickupLocationsIndex), new PickupLocationListToken().getType()), query.getString(countryIndex));
                    loaded.id = query.getInt(idIndex);
                    cachedLocations = loaded;
                }
                // Marked successful even when no row was found, so an empty result still commits.
                this.database.database.setTransactionSuccessful();
                return cachedLocations;
            } finally {
                // The cursor is closed before the transaction ends, including when parsing throws.
                query.close();
            }
        } finally {
            this.database.database.endTransaction();
        }
    }

    @Override
    public void finalize() {
        query.release();
    }
}
