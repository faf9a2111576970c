/*
 * Records a picked Place as a recent pickup location in the local address table and trims the list
 * when it reaches six per country. When run, it reads the current country's rows with
 * savedAddressType 2, newest first, and maps each cursor row to an Address. It deletes the last of
 * them when exactly six exist, then inserts the new place stamped with the current time. The read,
 * delete and insert each go through the AddressDaoImpl of the view model's repository database,
 * synchronously on whatever thread calls run.
 */
package app.core.common.support.internal.misc;

import android.database.Cursor;

import com.sydevan.me.data.db.entity.Address;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;

public final class SavePlaceTask implements ThrowingRunnable {
    public final PickupLocationViewModel viewModel;
    public final Place place;

    public SavePlaceTask(PickupLocationViewModel pickupLocationViewModel, Place place) {
        this.viewModel = pickupLocationViewModel;
        this.place = place;
    }

    @Override // app.core.common.support.internal.misc.ThrowingRunnable
    public final void run() {
        PickupLocationViewModel viewModel = this.viewModel;
        Place place = this.place;
        AddressDao dao = viewModel.repository.database.addressDao();
        // Both the query filter and the new Address use the upper-cased country code, keeping the
        // filter and the stored value in step.
        String country = AppPreferences.getInstance().getCountryCode().toUpperCase();
        AddressDaoImpl daoImpl = (AddressDaoImpl) dao;
        // Type 2 is the value written on the new row below, so the query and the insert refer to
        // the same set of rows. The trailing 1 is the count of placeholders.
        RoomQuery query = RoomQuery.acquire("SELECT * FROM t_address WHERE savedAddressType = 2 AND country=? ORDER BY updatedAt DESC", 1);
        if (country == null) {
            // Index 1 is the first and only placeholder, which is one-based as in SQLite.
            query.bindNull(1);
        } else {
            query.bindString(1, country);
        }
        daoImpl.database.assertNotSuspendingTransaction();
        Cursor cursor = DbUtil.query(daoImpl.database, query, false, null);
        ArrayList<Address> recentPlaces;
        try {
            // Column indexes are looked up by name once before the loop, so row mapping does not
            // depend on column order in the table.
            int idIndex = CursorHelper.columnIndexOrThrow(cursor, "id");
            int descriptionIndex = CursorHelper.columnIndexOrThrow(cursor, "description");
            int latIndex = CursorHelper.columnIndexOrThrow(cursor, "lat");
            int lngIndex = CursorHelper.columnIndexOrThrow(cursor, "lng");
            int flatNumIndex = CursorHelper.columnIndexOrThrow(cursor, "flatNum");
            int buildingNameIndex = CursorHelper.columnIndexOrThrow(cursor, "buildingName");
            int tagIndex = CursorHelper.columnIndexOrThrow(cursor, "tag");
            int savedAddressTypeIndex = CursorHelper.columnIndexOrThrow(cursor, "savedAddressType");
            int updatedAtIndex = CursorHelper.columnIndexOrThrow(cursor, "updatedAt");
            int countryIndex = CursorHelper.columnIndexOrThrow(cursor, "country");
            int addressIdIndex = CursorHelper.columnIndexOrThrow(cursor, "addressId");
            int menuIdIndex = CursorHelper.columnIndexOrThrow(cursor, "menuId");
            int menuTempIdIndex = CursorHelper.columnIndexOrThrow(cursor, "menuTempId");
            int addressSubTypeIndex = CursorHelper.columnIndexOrThrow(cursor, "addressSubType");
            int storeIdIndex = CursorHelper.columnIndexOrThrow(cursor, "storeId");
            int areaIdIndex = CursorHelper.columnIndexOrThrow(cursor, "areaId");
            int cityIdIndex = CursorHelper.columnIndexOrThrow(cursor, "cityId");
            int howToReachIndex = CursorHelper.columnIndexOrThrow(cursor, "howToReach");
            // Sized to the row count. A country with no matching rows gives an empty list, so
            // nothing is deleted.
            recentPlaces = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Address address = new Address();
                address.id = cursor.getString(idIndex);
                address.description = cursor.getString(descriptionIndex);
                address.lat = cursor.getDouble(latIndex);
                address.lng = cursor.getDouble(lngIndex);
                address.flatNum = cursor.getString(flatNumIndex);
                address.buildingName = cursor.getString(buildingNameIndex);
                address.tag = cursor.getString(tagIndex);
                address.savedAddressType = cursor.getInt(savedAddressTypeIndex);
                address.updatedAt = cursor.getLong(updatedAtIndex);
                address.country = cursor.getString(countryIndex);
                address.addressId = cursor.getString(addressIdIndex);
                address.menuId = cursor.getInt(menuIdIndex);
                address.menuTempId = cursor.getInt(menuTempIdIndex);
                address.addressSubType = cursor.getString(addressSubTypeIndex);
                address.storeId = cursor.getInt(storeIdIndex);
                address.areaId = cursor.getInt(areaIdIndex);
                address.cityId = cursor.getInt(cityIdIndex);
                address.howToReach = cursor.getString(howToReachIndex);
                recentPlaces.add(address);
            }
        } finally {
            // The cursor is closed and the query released even if a lookup or a row read throws.
            cursor.close();
            query.release();
        }
        // At six stored places the oldest one (last, by updatedAt descending) is removed first.
        if (recentPlaces.size() == 6) {
            AddressDao oldestDao = viewModel.repository.database.addressDao();
            // get(5) is the sixth and last element. Deletion happens only when the count is
            // exactly six.
            String oldestId = recentPlaces.get(5).id;
            ((AddressDaoImpl) oldestDao).deleteById(oldestId);
        }
        Address address = new Address();
        address.id = place.getId();
        // A Place may have no LatLng, in which case lat and lng are left unset on the new Address.
        if (place.getLatLng() != null) {
            address.lat = place.getLatLng().latitude;
            address.lng = place.getLatLng().longitude;
        }
        // The place name becomes the tag and its address the description, matching the columns
        // mapped back when the rows are read.
        address.tag = place.getName();
        address.description = place.getAddress();
        address.savedAddressType = 2;
        // The current time makes this row the newest, so later reads list it first and it is the
        // last one to be trimmed.
        address.updatedAt = System.currentTimeMillis();
        address.country = AppPreferences.getInstance().getCountryCode().toUpperCase();
        ((AddressDaoImpl) viewModel.repository.database.addressDao()).insert(address);
    }
}
