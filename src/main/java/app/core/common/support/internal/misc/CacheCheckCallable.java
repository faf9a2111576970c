/*
 * Checks two Room tables in turn to see whether cached menu rows and home rows exist for the
 * current preferences, using the database held by the RepositoryBase. The menu key is built from
 * several preference values. The home query runs only when the menu query finds a first row whose
 * first column is nonzero. The method returns true only when both checks pass.
 */
package app.core.common.support.internal.misc;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/** Checks that the store menu of the given menu id and the home data are both stored. */
public final class CacheCheckCallable implements Callable<Boolean> {
  public final RepositoryBase database;
  public final int menuId;

  public CacheCheckCallable(RepositoryBase database, int menuId) {
    this.database = database;
    this.menuId = menuId;
  }

  @Override
  public final Boolean call() {
    final RoomDatabase _database = database.host;
    final AppPreferences appPreferencesInstance = AppPreferences.getInstance();
    // The key joins language, menu id, menu temp id and the upper-cased country path with '#'; for
    // example, language en, menu id 5, temp id 3 and path ae give en#5#3#AE.
    final StringBuilder langMenuId = new StringBuilder();
    langMenuId.append(appPreferencesInstance.getLanguage()).append("#");
    langMenuId.append(menuId).append("#");
    langMenuId.append(appPreferencesInstance.getMenuTempId()).append("#");
    langMenuId.append(appPreferencesInstance.getCountryPath().toUpperCase());
    final String _menuKey = langMenuId.toString();
    boolean _result = true;
    final RoomSQLiteQuery _menuQuery = RoomSQLiteQuery.acquire("SELECT * FROM t_store_menu WHERE langMenuId = ?", 1);
    if (_menuKey == null) {
      _menuQuery.bindNull(1);
    } else {
      _menuQuery.bindString(1, _menuKey);
    }
    _database.assertNotSuspendingTransaction();
    final Cursor _menuCursor = DBUtil.query(_database, _menuQuery, false, null);
    final boolean _menuStored;
    // The cursor is closed and the pooled query released in finally, so an exception while reading
    // does not leave them open.
    try {
      _menuStored = _menuCursor.moveToFirst() && _menuCursor.getInt(0) != 0;
    } finally {
      _menuCursor.close();
      _menuQuery.release();
    }
    // When the menu check fails, the home table is never queried and false is returned.
    if (_menuStored) {
      final String _langCountry = AppPreferences.getInstance().getMenuKey();
      final RoomSQLiteQuery _homeQuery = RoomSQLiteQuery.acquire("SELECT * FROM  T_HOME WHERE langCountry=?", 1);
      if (_langCountry == null) {
        _homeQuery.bindNull(1);
      } else {
        _homeQuery.bindString(1, _langCountry);
      }
      _database.assertNotSuspendingTransaction();
      final Cursor _homeCursor = DBUtil.query(_database, _homeQuery, false, null);
      final boolean _homeStored;
      try {
        _homeStored = _homeCursor.moveToFirst() && _homeCursor.getInt(0) != 0;
      } finally {
        _homeCursor.close();
        _homeQuery.release();
      }
      if (!_homeStored) {
        _result = false;
      }
    } else {
      _result = false;
    }
    return _result;
  }
}
