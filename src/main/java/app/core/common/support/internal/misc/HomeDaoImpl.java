package app.core.common.support.internal.misc;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.sydevan.me.data.db.entity.Home;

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
				// nullif(?, 0) turns a homeId of 0 into NULL, so an unsaved Home gets a generated
				// key. REPLACE overwrites a row with the same key.
				return "INSERT OR REPLACE INTO `t_home` (`homeId`,`language`,`eTag`,`lastModified`,`country`,`langCountry`,`menuId`,`menuTempId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, Home value) {
				SupportSQLiteStatement statement = stmt;
				// The indexes 1 to 8 must match the column order in the INSERT query above.
				// Nullable strings are bound as NULL rather than empty text.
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
				// Removes every cached home row for one language-country value, not a single row.
				return "DELETE  FROM  T_HOME WHERE langCountry=?";
			}

		};
	}

}
