/*
 * Reads every row of an address query into a list of Address objects when called. The query runs
 * through DbQueryUtil against the database held by the stored DAO, cast to AddressDaoImpl. Column
 * positions are looked up once by name, and each row is then copied field by field into a new
 * Address. The cursor is closed on every exit path. call() never releases the query; only finalize
 * does, so the query's life is tied to garbage collection of this object.
 */
package app.core.common.support.internal.misc;

import android.database.Cursor;

import com.sydevan.me.data.db.entity.Address;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class AddressListQuery implements Callable {

    public final SqlQuery query;
    public final AddressDao database;

    public AddressListQuery(AddressDao addressDao, SqlQuery sqlQuery) {
        this.database = addressDao;
        this.query = sqlQuery;
    }

    @Override
    public Object call() throws Exception {
        // The cast needs the stored DAO to be an AddressDaoImpl; any other implementation throws
        // ClassCastException before the query runs. The false flag and the null argument pass
        // straight through to DbQueryUtil.
        Cursor cursor = DbQueryUtil.copyWindowedCursor(((AddressDaoImpl) database).database, query, false, null);
        try {
            // Each named column must exist in the result, or getColumnIndexOrThrowQuoted throws
            // and the finally block still closes the cursor. Looking the indices up once keeps the
            // row loop to plain positional reads.
            int idIndex = CursorHelper.getColumnIndexOrThrowQuoted(cursor, "id");
            int descriptionIndex = CursorHelper.getColumnIndexOrThrowQuoted(cursor, "description");
            int latIndex = CursorHelper.getColumnIndexOrThrowQuoted(cursor, "lat");
            int lngIndex = CursorHelper.getColumnIndexOrThrowQuoted(cursor, "lng");
            int flatNumIndex = CursorHelper.getColumnIndexOrThrowQuoted(cursor, "flatNum");
            int buildingNameIndex = CursorHelper.getColumnIndexOrThrowQuoted(cursor, "buildingName");
            int tagIndex = CursorHelper.getColumnIndexOrThrowQuoted(cursor, "tag");
            int savedAddressTypeIndex = CursorHelper.getColumnIndexOrThrowQuoted(cursor, "savedAddressType");
            int updatedAtIndex = CursorHelper.getColumnIndexOrThrowQuoted(cursor, "updatedAt");
            int countryIndex = CursorHelper.getColumnIndexOrThrowQuoted(cursor, "country");
            int addressIdIndex = CursorHelper.getColumnIndexOrThrowQuoted(cursor, "addressId");
            int menuIdIndex = CursorHelper.getColumnIndexOrThrowQuoted(cursor, "menuId");
            int menuTempIdIndex = CursorHelper.getColumnIndexOrThrowQuoted(cursor, "menuTempId");
            int addressSubTypeIndex = CursorHelper.getColumnIndexOrThrowQuoted(cursor, "addressSubType");
            int storeIdIndex = CursorHelper.getColumnIndexOrThrowQuoted(cursor, "storeId");
            int areaIdIndex = CursorHelper.getColumnIndexOrThrowQuoted(cursor, "areaId");
            int cityIdIndex = CursorHelper.getColumnIndexOrThrowQuoted(cursor, "cityId");
            int howToReachIndex = CursorHelper.getColumnIndexOrThrowQuoted(cursor, "howToReach");
            // The list is sized from the cursor's row count, so it never has to grow. An empty
            // result gives an empty list, not null.
            List<Address> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Address address = new Address();
                // Some column names differ from field names: buildingName fills bldgName, lat and
                // lng fill latitude and longitude, and menuTempId fills menuTemplateId.
                address.id = cursor.getString(idIndex);
                address.description = cursor.getString(descriptionIndex);
                address.latitude = cursor.getDouble(latIndex);
                address.longitude = cursor.getDouble(lngIndex);
                address.flatNum = cursor.getString(flatNumIndex);
                address.bldgName = cursor.getString(buildingNameIndex);
                address.tag = cursor.getString(tagIndex);
                address.savedAddressType = cursor.getInt(savedAddressTypeIndex);
                address.updatedAt = cursor.getLong(updatedAtIndex);
                address.country = cursor.getString(countryIndex);
                address.addressId = cursor.getString(addressIdIndex);
                address.menuId = cursor.getInt(menuIdIndex);
                address.menuTemplateId = cursor.getInt(menuTempIdIndex);
                address.addressSubType = cursor.getString(addressSubTypeIndex);
                address.storeId = cursor.getInt(storeIdIndex);
                address.areaId = cursor.getInt(areaIdIndex);
                address.cityId = cursor.getInt(cityIdIndex);
                address.howToReach = cursor.getString(howToReachIndex);
                arrayList.add(address);
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    /**
     * Releasing here rather than in call() leaves the query usable for as long as this object is
     * reachable.
     */
    @Override
    public void finalize() {
        query.release();
    }
}
