/*
 * Room data access that stores the home screen layout for each language-country key in two tables:
 * a t_home header row, and t_home_widgets rows linked to it by homeId. The constructor prepares
 * one insert adapter and three reusable statements over the given database. saveHome uses all of
 * them inside a single transaction, deleting the key's old rows before inserting the new header
 * and its widgets, so a failure partway through leaves the earlier layout in place.
 */
package app.core.common.support.internal.misc;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.google.gson.Gson;
import com.sydevan.me.data.db.entity.Home;
import com.sydevan.me.data.model.HomeUIDataModel;
import com.sydevan.me.data.model.homeresponse.HomeJsonData;

public final class HomeDaoImpl implements HomeDao
{
	public final RoomDatabase database;

	public final EntityInsertionAdapter<Home> insertAdapter;

	public final SharedSQLiteStatement deleteAdapter;

	public HomeDaoImpl(RoomDatabase database)
	{
		this.database = database;
		this.insertAdapter = new EntityInsertionAdapter<Home>(database) {
			@Override
			public String createQuery() {
				// INSERT OR REPLACE overwrites a conflicting row. nullif(?, 0) binds NULL instead
				// of 0, so an unsaved Home with homeId 0 lets the database assign the id, while a
				// nonzero id targets that existing row.
				return "INSERT OR REPLACE INTO `t_home` (`homeId`,`language`,`eTag`,`lastModified`,`country`,`langCountry`,`menuId`,`menuTempId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, Home value) {
				SupportSQLiteStatement statement = stmt;
				// Bind indexes follow the column order of the query above. Nullable strings are
				// bound as SQL NULL, while the three numeric ids are always bound as values.
				statement.bindLong(1, value.homeId);
				if (value.language == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, value.language);
				}
				if (value.eTag == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, value.eTag);
				}
				if (value.lastModified == null) {
					statement.bindNull(4);
				} else {
					statement.bindString(4, value.lastModified);
				}
				if (value.country == null) {
					statement.bindNull(5);
				} else {
					statement.bindString(5, value.country);
				}
				if (value.langCountry == null) {
					statement.bindNull(6);
				} else {
					statement.bindString(6, value.langCountry);
				}
				statement.bindLong(7, value.menuId);
				statement.bindLong(8, value.menuTempId);
			}

		};
		this.deleteAdapter = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				// SQLite table names are case-insensitive, so T_HOME here refers to the same
				// t_home table used by the insert.
				return "DELETE  FROM  T_HOME WHERE langCountry=?";
			}

		};
		this.deleteWidgetsStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				return "DELETE FROM t_home_widgets WHERE langCountry = ?";
			}
		};
		this.insertWidgetStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				// The placeholders map in order to homeId, sequence, widget JSON, language,
				// langCountry, menuId, menuTempId and country, matching the binds in saveHome.
				return "INSERT INTO `t_home_widgets` (`homeId`,`sequence`,`homeWidget `,`language`,`langCountry`,`menuId`,`menuTempId`,`country`) VALUES (?,?,?,?,?,?,?,?)";
			}
		};
	}

	public final SharedSQLiteStatement deleteWidgetsStatement;

	public final SharedSQLiteStatement insertWidgetStatement;

	/**
	 * Replaces the home layout stored for langCountry with data: one t_home row with its ETag and
	 * Last-Modified, and one t_home_widgets row per widget (the widget kept as JSON).
	 */
	@Override
	public void saveHome(HomeUIDataModel data, String langCountry) {
		// Room checks that this blocking call is not made from inside a coroutine-based
		// transaction.
		database.assertNotSuspendingTransaction();
		database.beginTransaction();
		try {
			// Acquired statements must be released in the finally block below so that the shared
			// statements can be reused by later calls.
			SupportSQLiteStatement delete = deleteAdapter.acquire();
			SupportSQLiteStatement deleteWidgets = deleteWidgetsStatement.acquire();
			try {
				// Old rows for the same langCountry are cleared from both tables first, so a save
				// replaces the earlier layout instead of adding to it.
				bindNullable(delete, 1, langCountry);
				delete.executeUpdateDelete();
				bindNullable(deleteWidgets, 1, langCountry);
				deleteWidgets.executeUpdateDelete();
			} finally {
				deleteAdapter.release(delete);
				deleteWidgetsStatement.release(deleteWidgets);
			}
			Home home = new Home();
			// A null language or eTag is stored as an empty string, while lastModified and country
			// may remain null.
			home.language = data.getLanguage() == null ? "" : data.getLanguage();
			home.eTag = data.getEtag() == null ? "" : data.getEtag();
			home.lastModified = data.getLastModified();
			home.country = data.getCountry();
			home.langCountry = langCountry;
			home.menuId = data.getMenuId();
			home.menuTempId = data.getMenuTempId();
			// The id returned here is the one each widget row stores in homeId, linking the
			// widgets to this header row.
			long homeId = insertAdapter.insertAndReturnId(home);
			if (data.getData() != null) {
				Gson gson = new Gson();
				SupportSQLiteStatement insert = insertWidgetStatement.acquire();
				try {
					for (int i = 0; i < data.getData().size(); i++) {
						HomeJsonData widget = data.getData().get(i);
						// One compiled statement is reused for every widget, so bindings left from
						// the previous row are cleared before rebinding.
						insert.clearBindings();
						insert.bindLong(1, homeId);
						insert.bindLong(2, widget.getSequence());
						insert.bindString(3, gson.toJson(widget));
						insert.bindString(4, home.language);
						bindNullable(insert, 5, langCountry);
						insert.bindLong(6, home.menuId);
						insert.bindLong(7, home.menuTempId);
						bindNullable(insert, 8, home.country);
						insert.executeInsert();
					}
				} finally {
					insertWidgetStatement.release(insert);
				}
			}
			// If any step above throws, this line is never reached and endTransaction rolls
			// everything back, restoring the deleted rows.
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
		if (value == null) {
			statement.bindNull(index);
		} else {
			statement.bindString(index, value);
		}
	}
}
