/*
 * Implements the address DAO over Room by hand. An insertion adapter writes Address objects into
 * t_address, shared statements delete by id, a country's saved rows, or all rows, and a query
 * reads a country's saved addresses back into Address objects. Writes run inside a Room
 * transaction that commits only after setTransactionSuccessful, and every borrowed statement or
 * cursor is released in finally. Column and field names differ in two places, buildingName and
 * menuTempId, and the bind and read sides must keep that mapping. Room rejects these calls on the
 * main thread unless the database allows it.
 */
package app.core.common.support.internal.misc;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;

import com.sydevan.me.data.db.entity.Address;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for t_address. All statements are built once in the constructor and reused.
 */
public final class AddressDaoImpl implements AddressDao {

  /**
   * The database every statement and transaction here runs against; AddressCountQuery also reads
   * it to run its count.
   */
  public final RoomDatabase database;

  /**
   * Binds and executes the INSERT OR REPLACE for one Address; built once so its compiled statement
   * is reused across inserts.
   */
  public final EntityInsertionAdapter<Address> insertionAdapter;

  /**
   * Compiled DELETE by id, borrowed with acquire and returned with release on every call, as
   * deleteById shows; without the release, later calls compile a fresh statement each time.
   */
  public final SharedSQLiteStatement deleteByIdQuery;

  /**
   * Reusable DELETE of one country's saved rows; the country is its only argument.
   */
  public final SharedSQLiteStatement deleteByCountryQuery;

  /**
   * Reusable statement with no arguments that empties the table.
   */
  public final SharedSQLiteStatement deleteAllQuery;

  public AddressDaoImpl(RoomDatabase _database) {
    this.database = _database;
    // The adapter compiles createQuery once and calls bind for each Address it inserts.
    this.insertionAdapter = new EntityInsertionAdapter<Address>(_database) {
      @Override
      public String createQuery() {
        // Rows that clash on a unique key are replaced, not rejected.
        return "INSERT OR REPLACE INTO `t_address` (`id`,`description`,`lat`,`lng`,`flatNum`,`buildingName`,`tag`,`savedAddressType`,`updatedAt`,`country`,`addressId`,`menuId`,`menuTempId`,`addressSubType`,`storeId`,`areaId`,`cityId`,`howToReach`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Address value) {
        // The bind indexes 1 to 18 must follow the column order of the query above. Reordering
        // either side breaks the mapping.
        SupportSQLiteStatement program = stmt;
        // Null strings are written as SQL NULL. Numeric fields are always written, so zero is
        // stored as 0.
        if (value.id == null) {
          program.bindNull(1);
        } else {
          program.bindString(1, value.id);
        }
        if (value.description == null) {
          program.bindNull(2);
        } else {
          program.bindString(2, value.description);
        }
        // Latitude and longitude are stored as doubles in lat and lng, and the query reads them
        // back with getDouble.
        program.bindDouble(3, value.latitude);
        program.bindDouble(4, value.longitude);
        if (value.flatNum == null) {
          program.bindNull(5);
        } else {
          program.bindString(5, value.flatNum);
        }
        if (value.bldgName == null) {
          program.bindNull(6);
        } else {
          // The bldgName field is stored in the buildingName column.
          program.bindString(6, value.bldgName);
        }
        if (value.tag == null) {
          program.bindNull(7);
        } else {
          program.bindString(7, value.tag);
        }
        // savedAddressType 1 is the value the saved-address query and the country delete select
        // on, so rows written with another type never appear there.
        program.bindLong(8, value.savedAddressType);
        // updatedAt sets the order of the saved-address query, newest first.
        program.bindLong(9, value.updatedAt);
        if (value.country == null) {
          program.bindNull(10);
        } else {
          program.bindString(10, value.country);
        }
        if (value.addressId == null) {
          program.bindNull(11);
        } else {
          program.bindString(11, value.addressId);
        }
        // menuId through cityId are bound with bindLong and read back with getInt.
        program.bindLong(12, value.menuId);
        // The menuTemplateId field is stored in the menuTempId column.
        program.bindLong(13, value.menuTemplateId);
        if (value.addressSubType == null) {
          program.bindNull(14);
        } else {
          program.bindString(14, value.addressSubType);
        }
        program.bindLong(15, value.storeId);
        program.bindLong(16, value.areaId);
        program.bindLong(17, value.cityId);
        if (value.howToReach == null) {
          program.bindNull(18);
        } else {
          program.bindString(18, value.howToReach);
        }
      }
    };
    this.deleteByIdQuery = new SharedSQLiteStatement(_database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM t_address WHERE id = ?";
        return _query;
      }
    };
    this.deleteByCountryQuery = new SharedSQLiteStatement(_database) {
      @Override
      public String createQuery() {
        // Removes only rows with savedAddressType 1 for that country. Other types survive.
        final String _query = "DELETE FROM t_address WHERE country = ? AND savedAddressType=1";
        return _query;
      }
    };
    new SharedSQLiteStatement(_database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM t_address WHERE country=?";
        return _query;
      }
    };
    this.deleteAllQuery = new SharedSQLiteStatement(_database) {
      @Override
      public String createQuery() {
        // Clears every row in the table, whatever its country or type.
        final String _query = "DELETE FROM t_address";
        return _query;
      }
    };
  }

  @Override
  public void insert(Address address) {
    // The finally block ends the transaction whether or not the insert throws.
    database.assertNotSuspendingTransaction();
    // Room's beginTransaction throws on the main thread unless the database was built to allow
    // main-thread queries.
    database.beginTransaction();
    try {
      // insert acquires the adapter's statement, binds the Address through bind above and executes
      // it.
      insertionAdapter.insert(address);
      // Without this mark, endTransaction rolls the insert back, so it must come after the insert
      // has succeeded.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteById(String id) {
    database.assertNotSuspendingTransaction();
    // The statement is borrowed and bound before the transaction starts, and it is returned in
    // finally even if execution fails.
    SupportSQLiteStatement _stmt = deleteByIdQuery.acquire();
    // A null id is bound as NULL, and id = NULL matches no row, so the delete then removes
    // nothing.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    database.beginTransaction();
    try {
      // The count of deleted rows is ignored; deleting an id that is not present is not an error.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByIdQuery.release(_stmt);
    }
  }

  @Override
  public List<Address> getSavedAddressesByCountry(String country) {
    // Returns only rows with savedAddressType 1, newest updatedAt first.
    final String _sql = "SELECT * FROM t_address WHERE savedAddressType = 1 AND country=? ORDER BY updatedAt DESC";
    // Room pools RoomSQLiteQuery objects by argument count; this one has one slot, for the
    // country.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (country == null) {
      // In SQL, country = NULL matches no row, so a null country gives an empty list.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, country);
    }
    database.assertNotSuspendingTransaction();
    // Passing false leaves the cursor uncopied, and no cancellation signal is given.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are found by name, so column order in the table does not matter. A missing column
      // throws.
      final int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int descriptionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int latIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int lngIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int flatNumIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "flatNum");
      final int buildingNameIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "buildingName");
      final int tagIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int savedAddressTypeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "savedAddressType");
      final int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int countryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int addressIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "addressId");
      final int menuIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
      final int menuTempIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "menuTempId");
      final int addressSubTypeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "addressSubType");
      final int storeIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
      final int areaIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
      final int cityIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
      final int howToReachIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "howToReach");
      // No rows gives an empty list, never null.
      final List<Address> _result = new ArrayList<Address>(_cursor.getCount());
      // Each row becomes a new Address, filled from the column indexes looked up once above rather
      // than per row.
      while (_cursor.moveToNext()) {
        final Address _item;
        _item = new Address();
        _item.id = _cursor.getString(idIndex);
        _item.description = _cursor.getString(descriptionIndex);
        _item.latitude = _cursor.getDouble(latIndex);
        _item.longitude = _cursor.getDouble(lngIndex);
        _item.flatNum = _cursor.getString(flatNumIndex);
        // buildingName goes back into bldgName, as menuTempId goes into menuTemplateId below,
        // mirroring bind.
        _item.bldgName = _cursor.getString(buildingNameIndex);
        _item.tag = _cursor.getString(tagIndex);
        _item.savedAddressType = _cursor.getInt(savedAddressTypeIndex);
        _item.updatedAt = _cursor.getLong(updatedAtIndex);
        _item.country = _cursor.getString(countryIndex);
        _item.addressId = _cursor.getString(addressIdIndex);
        _item.menuId = _cursor.getInt(menuIdIndex);
        _item.menuTemplateId = _cursor.getInt(menuTempIdIndex);
        _item.addressSubType = _cursor.getString(addressSubTypeIndex);
        _item.storeId = _cursor.getInt(storeIdIndex);
        _item.areaId = _cursor.getInt(areaIdIndex);
        _item.cityId = _cursor.getInt(cityIdIndex);
        _item.howToReach = _cursor.getString(howToReachIndex);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
