/*
 * Room calls onCreate once, when the database file is first made, and the callback passes its
 * stored context to DbHelper for the import; opening an existing database repeats nothing, since
 * onOpen is not overridden.
 */
package lib.core.shared.support.common.internal;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.sydevan.me.data.db.DbHelper;

import java.io.IOException;

/**
 * Callback of the "Ph_db" database: when the database file is first created, the bundled
 * configuration (config_en.json, config_ar.json) is imported into it.
 */
public class DatabaseCallback extends RoomDatabase.Callback {

    /**
     * Kept for as long as the callback exists and used only in onCreate.
     */
    private final Context context;

    public DatabaseCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate(@NonNull SupportSQLiteDatabase db) {
        try {
            DbHelper.loadConfigFromAssets(context);
        } catch (IOException e) {
            // a bundled config that cannot be read is skipped, as loadConfigFromAssets does itself
        }
    }
}
