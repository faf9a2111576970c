/*
 * Runs CustomizationTableDao against the t_ph_customization table through Room. The constructor
 * prepares an insert adapter, an entity delete adapter and a shared delete statement once, and
 * each call reuses them. Every write first checks that it is not inside a suspending transaction,
 * then runs in its own transaction and marks it successful before ending it, so a failure part way
 * rolls back. Rows are keyed by the menuIdTempIdProductIdCountry string, which both deletes and
 * the lookup match on.
 */
package com.sydevan.me.data.db.pizzahut.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;

import java.util.List;

import androidx.room.util.DBUtil;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CustomizationTableDao_Impl implements CustomizationTableDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CustomizationTable> __insertionAdapterOfCustomizationTable;

  private final EntityDeletionOrUpdateAdapter<CustomizationTable> __deletionAdapterOfCustomizationTable;

  /**
   * One compiled statement is reused across calls; each caller acquires it and releases it when
   * done.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCustomization;

  public CustomizationTableDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds each entity's fourteen getters into the insert; int values go through bindLong.
    this.__insertionAdapterOfCustomizationTable = new EntityInsertionAdapter<CustomizationTable>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes an insert whose key clashes with an existing row replace that
        // row instead of failing. The fourteen column names fix the bind order below: index 1 is
        // menuId and index 14 is updatedAt.
        return "INSERT OR REPLACE INTO `t_ph_customization` (`menuId`,`menuTempId`,`productId`,`catId`,`productTypeId`,`sellingPrice`,`customization`,`menuIdTempIdProductIdCountry`,`country`,`language`,`customizationData`,`customizationDataCart`,`parentId`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomizationTable value) {
        stmt.bindLong(1, value.getMenuId());
        stmt.bindLong(2, value.getMenuTempId());
        stmt.bindLong(3, value.getProductId());
        stmt.bindLong(4, value.getCatId());
        // Nullable strings get an explicit NULL bind rather than a null passed to bindString.
        if (value.getProductTypeId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProductTypeId());
        }
        // The float selling price is widened to double for binding.
        stmt.bindDouble(6, value.getSellingPrice());
        if (value.getCustomization() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCustomization());
        }
        if (value.getMenuIdTempIdProductIdCountry() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMenuIdTempIdProductIdCountry());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCountry());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLanguage());
        }
        if (value.getCustomizationData() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCustomizationData());
        }
        if (value.getCustomizationDataCart() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCustomizationDataCart());
        }
        stmt.bindLong(13, value.getParentId());
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUpdatedAt());
        }
      }
    };
    // Deletes by the entity's menuIdTempIdProductIdCountry only; its other fields are ignored.
    this.__deletionAdapterOfCustomizationTable = new EntityDeletionOrUpdateAdapter<CustomizationTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_ph_customization` WHERE `menuIdTempIdProductIdCountry` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomizationTable value) {
        // A null key binds NULL, and `= NULL` is never true in SQL, so such an entity deletes
        // nothing.
        if (value.getMenuIdTempIdProductIdCountry() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMenuIdTempIdProductIdCountry());
        }
      }
    };
    this.__preparedStmtOfDeleteCustomization = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM t_ph_customization WHERE menuIdTempIdProductIdCountry = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(CustomizationTable customizations) {
    // Room checks that this blocking call is not made from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCustomizationTable.insert(customizations);
      // Reached only if the insert did not throw; endTransaction in finally then commits, and
      // rolls back otherwise.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCustomizations(List<CustomizationTable> customizations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each entity inside the one transaction, so all or none are removed; entities with
      // no matching row are no-ops.
      __deletionAdapterOfCustomizationTable.handleMultiple(customizations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCustomization(String primaryId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared statement; the finally block releases it even if the delete throws, so
    // the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCustomization.acquire();
    int _argIndex = 1;
    // As with entity deletes, a null id binds NULL and removes no row.
    if (primaryId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, primaryId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCustomization.release(_stmt);
    }
  }

  @Override
  public CustomizationTable getCustomizationByPrimaryId(String primaryId) {
    final String _sql = "SELECT * FROM t_ph_customization WHERE menuIdTempIdProductIdCountry = ?";
    // Borrows a pooled query with one argument slot; it is released with the cursor in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (primaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, primaryId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name; getColumnIndexOrThrow throws if the table lacks one, so this
      // mapping must follow schema changes.
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
      final int _cursorIndexOfMenuTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuTempId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
      final int _cursorIndexOfProductTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "productTypeId");
      final int _cursorIndexOfSellingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingPrice");
      final int _cursorIndexOfCustomization = CursorUtil.getColumnIndexOrThrow(_cursor, "customization");
      final int _cursorIndexOfMenuIdTempIdProductIdCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "menuIdTempIdProductIdCountry");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfCustomizationData = CursorUtil.getColumnIndexOrThrow(_cursor, "customizationData");
      final int _cursorIndexOfCustomizationDataCart = CursorUtil.getColumnIndexOrThrow(_cursor, "customizationDataCart");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final CustomizationTable _result;
      // Only the first row is read; an empty result returns null rather than an empty object.
      if(_cursor.moveToFirst()) {
        _result = new CustomizationTable();
        _result.setMenuId(_cursor.getInt(_cursorIndexOfMenuId));
        _result.setMenuTempId(_cursor.getInt(_cursorIndexOfMenuTempId));
        _result.setProductId(_cursor.getInt(_cursorIndexOfProductId));
        _result.setCatId(_cursor.getInt(_cursorIndexOfCatId));
        _result.setProductTypeId(_cursor.getString(_cursorIndexOfProductTypeId));
        _result.setSellingPrice(_cursor.getFloat(_cursorIndexOfSellingPrice));
        _result.setCustomization(_cursor.getString(_cursorIndexOfCustomization));
        _result.setMenuIdTempIdProductIdCountry(_cursor.getString(_cursorIndexOfMenuIdTempIdProductIdCountry));
        _result.setCountry(_cursor.getString(_cursorIndexOfCountry));
        _result.setLanguage(_cursor.getString(_cursorIndexOfLanguage));
        _result.setCustomizationData(_cursor.getString(_cursorIndexOfCustomizationData));
        _result.setCustomizationDataCart(_cursor.getString(_cursorIndexOfCustomizationDataCart));
        _result.setParentId(_cursor.getInt(_cursorIndexOfParentId));
        _result.setUpdatedAt(_cursor.getString(_cursorIndexOfUpdatedAt));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
