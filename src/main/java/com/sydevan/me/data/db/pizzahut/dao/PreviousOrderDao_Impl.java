/*
 * Keeps the previously ordered product ids in the t_ph_prev_ordered_products table. The
 * constructor prepares one insert adapter and one shared delete statement on the same
 * RoomDatabase. Both insert methods and dropTable run their SQL in a transaction off the main
 * thread. getPreviousProductIdLiveData returns the productId column as LiveData that the
 * invalidation tracker re-queries whenever this table changes, so writes made here refresh its
 * observers.
 */
package com.sydevan.me.data.db.pizzahut.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.PreviouslyOrderedIds;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

public final class PreviousOrderDao_Impl implements PreviousOrderDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PreviouslyOrderedIds> __insertionAdapterOfPreviouslyOrderedIds;

  private final SharedSQLiteStatement __preparedStmtOfDropTable;

  public PreviousOrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE overwrites a row whose key already exists instead of failing on the
    // constraint.
    this.__insertionAdapterOfPreviouslyOrderedIds = new EntityInsertionAdapter<PreviouslyOrderedIds>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `t_ph_prev_ordered_products` (`productId`,`typeId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PreviouslyOrderedIds value) {
        stmt.bindLong(1, value.getProductId());
        // typeId may be null, so it is bound as SQL NULL; productId is a primitive int and is
        // always bound.
        if (value.getTypeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTypeId());
        }
      }
    };
    this.__preparedStmtOfDropTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM t_ph_prev_ordered_products";
        return _query;
      }
    };
  }

  @Override
  public void insert(PreviouslyOrderedIds ids) {
    // Fails when called on the main thread, so callers have to run these writes in the background.
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPreviouslyOrderedIds.insert(ids);
      // Marking success before endTransaction commits the insert; if it throws, the finally block
      // ends the transaction unmarked and the insert rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<PreviouslyOrderedIds> ids) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction, so if one row fails none of them are kept.
      __insertionAdapterOfPreviouslyOrderedIds.insert(ids);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void dropTable() {
    __db.assertNotMainThread();
    // The shared statement is released in the finally block, so it goes back for reuse even when
    // the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDropTable.acquire();
    __db.beginTransaction();
    final SupportSQLiteStatement _executable = _stmt;
    try {
      _executable.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDropTable.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Integer>> getPreviousProductIdLiveData() {
    final String _sql = "SELECT productId FROM t_ph_prev_ordered_products";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only this table, and false runs the query outside a transaction. The Callable runs
    // again after each change while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"t_ph_prev_ordered_products"}, false, new Callable<List<Integer>>() {
      @Override
      public List<Integer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Integer _item;
            // A NULL productId becomes a null element, not 0.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getInt(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object goes back to Room's pool only when this Callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
