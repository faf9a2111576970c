/*
 * Describes how a SQLite database is opened and upgraded: a Factory builds a helper from a
 * Configuration holding the context, file name and a HelperCallback that carries the schema
 * version and performs upgrades.
 */
package app.core.common.support.internal.misc;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;

public interface DatabaseOpenHelper {

    String getDatabaseName();

    void setWritable(boolean enable);

    SqlDatabase getWritableDatabase();

    abstract class HelperCallback {

        /**
         * Version the schema is expected to reach; onUpgrade receives the old and new versions.
         */
        public final int version;

        public HelperCallback(int version) {
            this.version = version;
        }

        public abstract void onUpgrade(SqlDatabase database,
                                       int oldVersion,
                                       int newVersion);

        public final void deleteDatabaseFile(String fileName) {

            // In-memory databases and blank names have no file, so nothing is deleted.
            if (fileName.equalsIgnoreCase(":memory:")
                    || fileName.trim().length() == 0) {
                return;
            }
            ViewUtils.logWarningPair("deleting the database file: ", fileName,
                    "SupportSQLite");
            try {
                // deleteDatabase removes the database file along with its journal and other files
                // SQLite creates beside it.
                SQLiteDatabase.deleteDatabase(new File(fileName));
            } catch (Exception error) {
                // A failed delete is only logged; the exception is not passed to the caller.
                Log.w("SupportSQLite", "delete failed: ", error);
            }
        }
    }

    class Configuration {
        public final Context context;

        public final String name;

        public final HelperCallback callback;

        public Configuration(Context context,
                      String name,
                      HelperCallback callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }
    }


    interface Factory {
        DatabaseOpenHelper create(Configuration configuration);
    }
}
