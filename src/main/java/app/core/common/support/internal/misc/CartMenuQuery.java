/*
 * Loads one menu-sync record together with its category menus inside a single database
 * transaction. The cursor is walked twice. The first pass gathers every distinct langMenuId as a
 * key in a map of empty lists, and RelationLoaderImpl.loadCategoryMenus fills those lists. The
 * second pass reads only the first row into a MenuSyncInfo. The result is a ConfigHolder that
 * pairs this record with its category list, or null when the query returns no rows.
 */
package app.core.common.support.internal.misc;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class CartMenuQuery implements Callable {
    public final RelationLoaderImpl relationLoader;
    public final ProductQuery productQuery;

    public CartMenuQuery(RelationLoaderImpl relationLoaderImpl, ProductQuery productQuery) {
        this.relationLoader = relationLoaderImpl;
        this.productQuery = productQuery;
    }

    @Override
    public void finalize() {
        // The ProductQuery is released only when this object is finalized, not at the end of each
        // call.
        this.productQuery.release();
    }

    @Override
    public Object call() throws Exception {
        RelationLoaderImpl relationLoaderImpl = this.relationLoader;
        // The transaction covers the main query and the relation load, so both read the same
        // database state; endTransaction in the outer finally runs whether or not the work
        // succeeded.
        relationLoaderImpl.database.beginTransaction();
        try {
            Cursor query = DbQueryUtil.query(relationLoaderImpl.database, this.productQuery, true, null);
            try {
                int idIndex = EventBus.getColumnIndexOrThrow(query, "id");
                int menuTempIdIndex = EventBus.getColumnIndexOrThrow(query, "menuTempId");
                int conceptIdIndex = EventBus.getColumnIndexOrThrow(query, "conceptId");
                int menuIdIndex = EventBus.getColumnIndexOrThrow(query, "menuId");
                int currencyIndex = EventBus.getColumnIndexOrThrow(query, "currency");
                int languageIndex = EventBus.getColumnIndexOrThrow(query, "language");
                int updatedAtIndex = EventBus.getColumnIndexOrThrow(query, "updatedAt");
                int langMenuIdIndex = EventBus.getColumnIndexOrThrow(query, "langMenuId");
                int etagIndex = EventBus.getColumnIndexOrThrow(query, "etag");
                int lastModifiedIndex = EventBus.getColumnIndexOrThrow(query, "lastModified");
                int promoIdIndex = EventBus.getColumnIndexOrThrow(query, "promoId");
                int sdmIdIndex = EventBus.getColumnIndexOrThrow(query, "sdmId");
                int skuIndex = EventBus.getColumnIndexOrThrow(query, "sku");
                int countryIndex = EventBus.getColumnIndexOrThrow(query, "country");
                int isFromConfigIndex = EventBus.getColumnIndexOrThrow(query, "isFromConfig");
                int versionIndex = EventBus.getColumnIndexOrThrow(query, "version");
                StringArrayMap longSparseArray = new StringArrayMap();
                while (query.moveToNext()) {
                    // Rows with a null langMenuId add no key, and repeated values share one list,
                    // so three rows with ids a, a and b give two keys.
                    if (!query.isNull(langMenuIdIndex)) {
                        String string = query.getString(langMenuIdIndex);
                        if (((ArrayList) longSparseArray.get(string)) == null) {
                            longSparseArray.put(string, new ArrayList());
                        }
                    }
                }
                query.moveToPosition(-1);
                // Fills the map's lists in place; they are read back below by the same langMenuId
                // key.
                relationLoaderImpl.loadCategoryMenus(longSparseArray);
                MenuSyncInfo menuSyncInfo = null;
                // Only the first row builds the result; any later rows contribute nothing beyond
                // their langMenuId keys.
                ConfigHolder configHolder = query.moveToFirst() ? new ConfigHolder() : null;
                if (configHolder != null) {
                    StringArrayMap menuMap;
                    // If every column of the first row is null, menuInfo stays null, but a holder
                    // with a category list is still returned.
                    if (query.isNull(idIndex) && query.isNull(menuTempIdIndex) && query.isNull(conceptIdIndex) && query.isNull(menuIdIndex) && query.isNull(currencyIndex) && query.isNull(languageIndex) && query.isNull(updatedAtIndex) && query.isNull(langMenuIdIndex) && query.isNull(etagIndex) && query.isNull(lastModifiedIndex) && query.isNull(promoIdIndex) && query.isNull(sdmIdIndex) && query.isNull(skuIndex) && query.isNull(countryIndex) && query.isNull(isFromConfigIndex) && query.isNull(versionIndex)) {
                        menuMap = longSparseArray;
                    } else {
                        menuMap = longSparseArray;
                        menuSyncInfo = new MenuSyncInfo();
                        // columns without a matching field are still read, their values are not kept
                        query.getInt(idIndex);
                        menuSyncInfo.menuTempId = query.getInt(menuTempIdIndex);
                        query.getInt(conceptIdIndex);
                        menuSyncInfo.menuId = query.getInt(menuIdIndex);
                        menuSyncInfo.currency = query.getString(currencyIndex);
                        menuSyncInfo.language = query.getString(languageIndex);
                        menuSyncInfo.updatedAt = query.getLong(updatedAtIndex);
                        query.getString(langMenuIdIndex);
                        query.getString(etagIndex);
                        query.getString(lastModifiedIndex);
                        query.getInt(promoIdIndex);
                        query.getInt(sdmIdIndex);
                        query.getInt(skuIndex);
                        menuSyncInfo.country = query.getString(countryIndex);
                        menuSyncInfo.fromConfig = query.getInt(isFromConfigIndex) != 0;
                        menuSyncInfo.version = query.getString(versionIndex);
                    }
                    // A null langMenuId, or a key the loader left without a list, falls back to a
                    // new empty list, so a returned holder never has null categoryMenus.
                    ArrayList arrayList2 = query.isNull(langMenuIdIndex) ? null : (ArrayList) menuMap.get(query.getString(langMenuIdIndex));
                    if (arrayList2 == null) {
                        arrayList2 = new ArrayList();
                    }
                    configHolder.menuInfo = menuSyncInfo;
                    configHolder.categoryMenus = arrayList2;
                }
                // The transaction is marked successful even when no row was found, so an empty
                // result still commits.
                relationLoaderImpl.database.setTransactionSuccessful();
                return configHolder;
            } finally {
                query.close();
            }
        } finally {
            relationLoaderImpl.database.endTransaction();
        }
    }
}
