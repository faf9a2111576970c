/*
 * Runs App's start-up under Robolectric and checks what it leaves behind: the application context,
 * the analytics objects and an open Room database file. The second test rebuilds the database as
 * an older install would hold it. It copies the current schema without one column, stamps version
 * 3, and runs onCreate again so the migration to version 4 runs on that file. Because the DbHelper
 * singleton is static and outlives a single test, both tests reset it themselves.
 */
package com.sydevan.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.sydevan.me.data.db.DbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The start-up job: Android creates App from the manifest and runs App.onCreate, which starts the
 * analytics SDKs and builds the "Ph_db" database with its migrations and callback.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void onCreateRunsToItsEndWithTheDatabaseOpen() {
        // Robolectric creates App from the manifest and has already run onCreate once before the
        // test body starts.
        App app = (App) RuntimeEnvironment.getApplication();
        // As in a new process: the database an earlier test of this JVM left (a static) is dropped
        // and the start runs again.
        if (DbHelper.instance != null) {
            DbHelper.instance.close();
            DbHelper.instance = null;
            // onCreate is called again only when a database was already open; otherwise the start
            // Robolectric ran is the one being checked.
            app.onCreate();
        }

        assertSame(app.getApplicationContext(), App.appContext);
        assertNotNull(App.firebaseAnalytics);
        assertNotNull(App.cleverTapAPI);
        assertNotNull(DbHelper.instance);
        // Opening the writable database is what makes Room create or migrate the file, so the
        // exists check that follows can see it.
        assertTrue(DbHelper.instance.getOpenHelper().getWritableDatabase().isOpen());
        assertTrue(app.getDatabasePath("Ph_db").exists());
    }

    @Test
    public void anInstallAtSchemaThreeIsMigratedAndKeepsItsRows() {
        App app = (App) RuntimeEnvironment.getApplication();
        // The current schema is read from sqlite_master so the old file gets the same tables,
        // indexes and Room bookkeeping table without restating any of them.
        SupportSQLiteDatabase current = DbHelper.getInstance2().getOpenHelper().getWritableDatabase();
        List<String> schema = new ArrayList<>();
        // sqlite_ tables and android_metadata are skipped because SQLite and Android create them
        // on their own. Rows with null sql belong to automatic indexes.
        try (Cursor tables = current.query("SELECT name, sql FROM sqlite_master WHERE sql IS NOT NULL"
                + " AND name NOT LIKE 'sqlite_%' AND name <> 'android_metadata'")) {
            while (tables.moveToNext()) {
                // schema 3: t_product_menu before its description column
                schema.add(tables.getString(0).equals("t_product_menu")
                        ? tables.getString(1).replace(", `description` TEXT", "") : tables.getString(1));
            }
        }
        // The connection and the singleton must both be gone before the file is deleted; otherwise
        // onCreate would reuse the open database.
        DbHelper.getInstance2().close();
        DbHelper.instance = null;
        app.deleteDatabase("Ph_db");
        SQLiteDatabase old = app.openOrCreateDatabase("Ph_db", Context.MODE_PRIVATE, null);
        for (String create : schema) {
            old.execSQL(create);
        }
        // Writes Room's bookkeeping row, as a file Room had already opened would hold it.
        old.execSQL("INSERT INTO room_master_table (id, identity_hash) VALUES (42, '219ea8e4f502e0f40ad4933c4f31b065')");
        old.execSQL("INSERT INTO t_config (language, configModel) VALUES ('En', '{}')");
        // Version 3 is below the current version, so the next open migrates the file instead of
        // creating it anew.
        old.setVersion(3);
        old.close();

        app.onCreate();

        SupportSQLiteDatabase migrated = DbHelper.getInstance2().getOpenHelper().getWritableDatabase();
        // Version 4 shows the migration ran. The single surviving t_config row shows the tables
        // were kept rather than dropped and recreated.
        assertEquals(4, migrated.getVersion());
        try (Cursor rows = migrated.query("SELECT language FROM t_config")) {
            assertEquals(1, rows.getCount());
        }
        // This query fails if the description column is missing, so reaching the count proves the
        // column was added. The table was created empty, so the count is 0.
        try (Cursor columns = migrated.query("SELECT description FROM t_product_menu")) {
            assertEquals(0, columns.getCount());
        }
        // Leaves no open singleton behind for the next test in this JVM.
        DbHelper.getInstance2().close();
        DbHelper.instance = null;
    }
}
