package com.sydevan.me.data.db.pizzahut.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;

import java.util.List;

import app.core.common.support.internal.misc.DbQueryUtil;
import app.core.common.support.internal.misc.DeletionAdapter;
import app.core.common.support.internal.misc.EventBus;
import app.lib.shared.common.core.util.EntityDeletionAdapter;
import app.core.common.support.internal.misc.InsertionAdapter;
import app.core.common.support.internal.misc.ProductQuery;
import app.core.common.support.internal.misc.SqlStatement;
import app.lib.shared.common.core.util.SqlUpdateStatement;
import app.core.common.support.internal.misc.SqliteStatement;

/**
 * Reads and writes t_ph_customization. Every write runs inside its own transaction so a failure
 * leaves the table unchanged.
 */
public final class CustomizationTableDao_Impl implements CustomizationTableDao {
  private final RoomDatabase __db;

  private final InsertionAdapter<CustomizationTable> __insertionAdapterOfCustomizationTable;

  private final EntityDeletionAdapter<CustomizationTable> __deletionAdapterOfCustomizationTable;

  private final DeletionAdapter __preparedStmtOfDeleteCustomization;

  public CustomizationTableDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomizationTable = new InsertionAdapter<CustomizationTable>(__db) {
      @Override
      public String createQuery() {
        // REPLACE means a row whose key already exists is overwritten instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `t_ph_customization` (`menuId`,`menuTempId`,`productId`,`catId`,`productTypeId`,`sellingPrice`,`customization`,`menuIdTempIdProductIdCountry`,`country`,`language`,`customizationData`,`customizationDataCart`,`parentId`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders are bound in the same order as the column list above; reordering either
      // breaks the mapping.
      @Override
      public void bind(SqlStatement stmt, CustomizationTable value) {
        ((SqliteStatement) stmt).delegate.bindLong(1, value.getMenuId());
        ((SqliteStatement) stmt).delegate.bindLong(2, value.getMenuTempId());
        ((SqliteStatement) stmt).delegate.bindLong(3, value.getProductId());
        ((SqliteStatement) stmt).delegate.bindLong(4, value.getCatId());
        if (value.getProductTypeId() == null) {
          ((SqliteStatement) stmt).delegate.bindNull(5);
        } else {
          ((SqliteStatement) stmt).delegate.bindString(5, value.getProductTypeId());
        }
        ((SqliteStatement) stmt).delegate.bindDouble(6, value.getSellingPrice());
        if (value.getCustomization() == null) {
          ((SqliteStatement) stmt).delegate.bindNull(7);
        } else {
          ((SqliteStatement) stmt).delegate.bindString(7, value.getCustomization());
        }
        if (value.getMenuIdTempIdProductIdCountry() == null) {
          ((SqliteStatement) stmt).delegate.bindNull(8);
        } else {
          ((SqliteStatement) stmt).delegate.bindString(8, value.getMenuIdTempIdProductIdCountry());
        }
        if (value.getCountry() == null) {
          ((SqliteStatement) stmt).delegate.bindNull(9);
        } else {
          ((SqliteStatement) stmt).delegate.bindString(9, value.getCountry());
        }
        if (value.getLanguage() == null) {
          ((SqliteStatement) stmt).delegate.bindNull(10);
        } else {
          ((SqliteStatement) stmt).delegate.bindString(10, value.getLanguage());
        }
        if (value.getCustomizationData() == null) {
          ((SqliteStatement) stmt).delegate.bindNull(11);
        } else {
          ((SqliteStatement) stmt).delegate.bindString(11, value.getCustomizationData());
        }
        if (value.getCustomizationDataCart() == null) {
          ((SqliteStatement) stmt).delegate.bindNull(12);
        } else {
          ((SqliteStatement) stmt).delegate.bindString(12, value.getCustomizationDataCart());
        }
        ((SqliteStatement) stmt).delegate.bindLong(13, value.getParentId());
        if (value.getUpdatedAt() == null) {
          ((SqliteStatement) stmt).delegate.bindNull(14);
        } else {
          ((SqliteStatement) stmt).delegate.bindString(14, value.getUpdatedAt());
        }
      }
    };
    // Deletes a row by the combined key menuIdTempIdProductIdCountry.
    this.__deletionAdapterOfCustomizationTable = new EntityDeletionAdapter<CustomizationTable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `t_ph_customization` WHERE `menuIdTempIdProductIdCountry` = ?";
      }

      @Override
      public void bind(SqlStatement stmt, CustomizationTable value) {
        // A null key binds NULL, and "= NULL" matches no row, so nothing is deleted.
        if (value.getMenuIdTempIdProductIdCountry() == null) {
          ((SqliteStatement) stmt).delegate.bindNull(1);
        } else {
          ((SqliteStatement) stmt).delegate.bindString(1, value.getMenuIdTempIdProductIdCountry());
        }
      }
    };
    this.__preparedStmtOfDeleteCustomization = new DeletionAdapter(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM t_ph_customization WHERE menuIdTempIdProductIdCountry = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(CustomizationTable customizations) {
    // Blocking call; the assert stops it being run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCustomizationTable.insert(customizations);
      // Without this mark endTransaction rolls the insert back.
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
      // All given rows are deleted in one transaction, so either every delete lands or none does.
      __deletionAdapterOfCustomizationTable.handleMultiple(customizations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCustomization(String primaryId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken here and always handed back in the finally block so it can be
    // reused.
    final SqlStatement _stmt = __preparedStmtOfDeleteCustomization.acquire();
    int _argIndex = 1;
    // A null id binds NULL, which matches no row.
    if (primaryId == null) {
      ((SqliteStatement) _stmt).delegate.bindNull(_argIndex);
    } else {
      ((SqliteStatement) _stmt).delegate.bindString(_argIndex, primaryId);
    }
    __db.beginTransaction();
    try {
      ((SqlUpdateStatement) _stmt).executeUpdate();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCustomization.release(_stmt);
    }
  }

  @Override
  public CustomizationTable getCustomizationByPrimaryId(String primaryId) {
    // Returns at most one row; with several matches only the first is used.
    final String _sql = "SELECT * FROM t_ph_customization WHERE menuIdTempIdProductIdCountry = ?";
    final ProductQuery _statement = ProductQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (primaryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, primaryId);
    }
    __db.assertNotSuspendingTransaction();
    // Column indexes are looked up by name so the select order of the table does not matter.
    final Cursor _cursor = DbQueryUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMenuId = EventBus.getColumnIndex(_cursor, "menuId");
      final int _cursorIndexOfMenuTempId = EventBus.getColumnIndex(_cursor, "menuTempId");
      final int _cursorIndexOfProductId = EventBus.getColumnIndex(_cursor, "productId");
      final int _cursorIndexOfCatId = EventBus.getColumnIndex(_cursor, "catId");
      final int _cursorIndexOfProductTypeId = EventBus.getColumnIndex(_cursor, "productTypeId");
      final int _cursorIndexOfSellingPrice = EventBus.getColumnIndex(_cursor, "sellingPrice");
      final int _cursorIndexOfCustomization = EventBus.getColumnIndex(_cursor, "customization");
      final int _cursorIndexOfMenuIdTempIdProductIdCountry = EventBus.getColumnIndex(_cursor, "menuIdTempIdProductIdCountry");
      final int _cursorIndexOfCountry = EventBus.getColumnIndex(_cursor, "country");
      final int _cursorIndexOfLanguage = EventBus.getColumnIndex(_cursor, "language");
      final int _cursorIndexOfCustomizationData = EventBus.getColumnIndex(_cursor, "customizationData");
      final int _cursorIndexOfCustomizationDataCart = EventBus.getColumnIndex(_cursor, "customizationDataCart");
      final int _cursorIndexOfParentId = EventBus.getColumnIndex(_cursor, "parentId");
      final int _cursorIndexOfUpdatedAt = EventBus.getColumnIndex(_cursor, "updatedAt");
      final CustomizationTable _result;
      // No matching row yields null, so callers must handle a missing customization.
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
