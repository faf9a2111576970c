/*
 * Room access object for the per-language config table. insert writes one row through an insertion
 * adapter inside a transaction. getConfigLiveData reads the row back as LiveData that queries
 * again whenever t_config changes. The model goes through Gson as JSON on the way in and is parsed
 * back on the way out.
 */
package app.core.common.support.internal.misc;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.sydevan.me.data.model.ConfigModel;

import java.util.concurrent.Callable;

import app.shared.core.data.local.support.PhCartDao;

/**
 * Room data access for t_config: one settings row per language, the settings kept as JSON.
 */
public final class ConfigDao implements PhCartDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<ConfigData> __insertionAdapterOfConfigData;

    public ConfigDao(RoomDatabase __db) {
        this.__db = __db;
        // Binds the language to the first placeholder (NULL when the key is null) and the model as
        // JSON to the second. OR REPLACE overwrites any row that clashes on a unique column.
        this.__insertionAdapterOfConfigData = new EntityInsertionAdapter<ConfigData>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `t_config` (`language`,`configModel`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ConfigData value) {
                if (value.key == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.key);
                }
                stmt.bindString(2, new Gson().toJson(value.configModel));
            }
        };
    }

    /**
     * Stores the settings of one language, replacing the row stored before for it.
     */
    public void insert(ConfigData configData) {
        // Room rejects this call inside a suspending transaction. endTransaction in finally
        // commits only if setTransactionSuccessful ran, so a failed insert rolls back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfConfigData.insert(configData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The settings stored for a language, followed as the table changes; null while none is
     * stored.
     */
    @Override
    public LiveData<ConfigData> getConfigLiveData(String language) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM t_config WHERE language = ?", 1);
        // A null language binds NULL, and language = NULL matches no row in SQL, so the result
        // then stays null.
        if (language == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, language);
        }
        // The false flag runs the query outside a transaction. Room calls the Callable again each
        // time t_config is invalidated.
        return __db.getInvalidationTracker().createLiveData(new String[]{"t_config"}, false, new Callable<ConfigData>() {
            @Override
            public ConfigData call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Only the first row is read, and an empty result yields null.
                    if (!_cursor.moveToFirst()) {
                        return null;
                    }
                    ConfigModel configModel = new Gson().fromJson(_cursor.getString(_cursor.getColumnIndexOrThrow("configModel")), ConfigModel.class);
                    return new ConfigData(configModel, _cursor.getString(_cursor.getColumnIndexOrThrow("language")));
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the acquired statement to Room's pool when this Callable is collected.
                _statement.release();
            }
        });
    }
}
