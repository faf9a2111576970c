package app.core.common.support.internal.misc;

import androidx.room.RoomDatabase;

import com.sydevan.me.data.db.entity.Home;

public final class HomeDaoImpl implements HomeDao
{
	public final RoomDatabase database;

	public final InsertionAdapter<Home> insertAdapter;

	public final DeletionAdapter deleteAdapter;

	public HomeDaoImpl(RoomDatabase database)
	{
		this.database = database;
		this.insertAdapter = new InsertionAdapter<Home>(database) {
			@Override
			public String createQuery() {
				// nullif(?, 0) turns a homeId of 0 into NULL, so an unsaved Home gets a generated
				// key. REPLACE overwrites a row with the same key.
				return "INSERT OR REPLACE INTO `t_home` (`homeId`,`language`,`eTag`,`lastModified`,`country`,`langCountry`,`menuId`,`menuTempId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(DbStatement stmt, Home value) {
				// Assumes every statement passed in is the framework-backed type. Any other
				// statement type fails this cast.
				FrameworkDbStatement statement = (FrameworkDbStatement) stmt;
				// The indexes 1 to 8 must match the column order in the INSERT query above.
				// Nullable strings are bound as NULL rather than empty text.
				statement.delegate.bindLong(1, value.homeId);
				if (value.language == null) {
					statement.delegate.bindNull(2);
				} else {
					statement.delegate.bindString(2, value.language);
				}
				if (value.eTag == null) {
					statement.delegate.bindNull(3);
				} else {
					statement.delegate.bindString(3, value.eTag);
				}
				if (value.lastModified == null) {
					statement.delegate.bindNull(4);
				} else {
					statement.delegate.bindString(4, value.lastModified);
				}
				if (value.country == null) {
					statement.delegate.bindNull(5);
				} else {
					statement.delegate.bindString(5, value.country);
				}
				if (value.langCountry == null) {
					statement.delegate.bindNull(6);
				} else {
					statement.delegate.bindString(6, value.langCountry);
				}
				statement.delegate.bindLong(7, value.menuId);
				statement.delegate.bindLong(8, value.menuTempId);
			}

		};
		this.deleteAdapter = new DeletionAdapter(database) {
			@Override
			public String createQuery() {
				// Removes every cached home row for one language-country value, not a single row.
				return "DELETE  FROM  T_HOME WHERE langCountry=?";
			}

		};
	}

}
