/*
 * Loads saved addresses from the database by running a prepared query and turning each result row
 * into an Address object. The loader keeps the address DAO and the query it was given. Each call()
 * opens a cursor, reads every column into a list and closes the cursor again. The query itself is
 * released only when the loader is finalized, so every call() on one loader reuses the same query.
 */
package app.core.common.support.internal.misc;

import android.database.Cursor;

import com.sydevan.me.data.db.entity.Address;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class AddressLoader implements Callable {
    public final AddressDao database;
    public final ProductQuery query;

    public AddressLoader(AddressDao dao, ProductQuery query) {
        this.database = dao;
        this.query = query;
    }

    // Releases the query once this loader is collected.
    @Override
    public void finalize() {
        this.query.release();
    }

    // Reads every row of the query into an Address list.
    @Override
    public Object call() throws Exception {
        // The DAO is cast to its implementation to reach the database handle the cursor is opened
        // on. Any DAO of a different class fails here with a ClassCastException.
        Cursor cursor = DbQueryUtil.copyWindowedCursor(((AddressDaoImpl) database).database, query, false, null);
        ArrayList list;
        try {
            // Every column index is looked up once, before the loop, so each row is read by index
            // without repeating the name lookups.
            int keyColumn = CursorHelper.columnIndex(cursor, "id");
            int descriptionColumn = CursorHelper.columnIndex(cursor, "description");
            int latColumn = CursorHelper.columnIndex(cursor, "lat");
            int lngColumn = CursorHelper.columnIndex(cursor, "lng");
            int flatNumColumn = CursorHelper.columnIndex(cursor, "flatNum");
            int buildingNameColumn = CursorHelper.columnIndex(cursor, "buildingName");
            int tagColumn = CursorHelper.columnIndex(cursor, "tag");
            int savedAddressTypeColumn = CursorHelper.columnIndex(cursor, "savedAddressType");
            int updatedAtColumn = CursorHelper.columnIndex(cursor, "updatedAt");
            int countryColumn = CursorHelper.columnIndex(cursor, "country");
            int addressIdColumn = CursorHelper.columnIndex(cursor, "addressId");
            int menuIdColumn = CursorHelper.columnIndex(cursor, "menuId");
            int menuTempIdColumn = CursorHelper.columnIndex(cursor, "menuTempId");
            int addressSubTypeColumn = CursorHelper.columnIndex(cursor, "addressSubType");
            int storeIdColumn = CursorHelper.columnIndex(cursor, "storeId");
            int areaIdColumn = CursorHelper.columnIndex(cursor, "areaId");
            int cityIdColumn = CursorHelper.columnIndex(cursor, "cityId");
            int howToReachColumn = CursorHelper.columnIndex(cursor, "howToReach");
            // The list is sized from the row count, so adding the rows never has to grow it.
            list = new ArrayList<>(cursor.getCount());
            // A fresh cursor sits before its first row, so the first moveToNext() lands on row 0.
            // A query with no rows skips the loop and returns an empty list.
            while (cursor.moveToNext()) {
                Address address = new Address();
                address.key = cursor.getString(keyColumn);
                address.description = cursor.getString(descriptionColumn);
                address.lat = cursor.getDouble(latColumn);
                address.lng = cursor.getDouble(lngColumn);
                address.flatNum = cursor.getString(flatNumColumn);
                address.buildingName = cursor.getString(buildingNameColumn);
                address.tag = cursor.getString(tagColumn);
                address.savedAddressType = cursor.getInt(savedAddressTypeColumn);
                address.updatedAt = cursor.getLong(updatedAtColumn);
                address.country = cursor.getString(countryColumn);
                address.addressId = cursor.getString(addressIdColumn);
                address.menuId = cursor.getInt(menuIdColumn);
                address.menuTempId = cursor.getInt(menuTempIdColumn);
                address.addressSubType = cursor.getString(addressSubTypeColumn);
                address.storeId = cursor.getInt(storeIdColumn);
                address.areaId = cursor.getInt(areaIdColumn);
                address.cityId = cursor.getInt(cityIdColumn);
                address.howToReach = cursor.getString(howToReachColumn);
                list.add(address);
            }
        } finally {
            // The cursor is closed even when a getter throws part way through. In that case the
            // exception propagates and no partial list is returned.
            cursor.close();
        }
        return list;
    }
}
