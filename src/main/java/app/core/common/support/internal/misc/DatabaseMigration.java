/*
 * Upgrade callback for a Room-style SQLite database. onUpgrade first tries to chain registered
 * migration steps from the old version to the new one. If a chain exists, it drops the FTS content
 * sync triggers, runs each step in order, has the callback validate the schema and writes the
 * identity hash. If no chain exists, it throws when no container is set or the container still
 * requires a migration. Otherwise it drops the listed tables and has the callback create them
 * again.
 */
package app.core.common.support.internal.misc;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class DatabaseMigration extends SupportSQLiteHelper.HelperCallback {

  /**
   * May be null, in which case no migration path is tried and onUpgrade throws.
   */
  public MigrationContainer database;
  public final MigrationCallback callback;


  public DatabaseMigration(MigrationContainer migrationContainer,
      MigrationCallback callback, String primaryHash, String secondaryHash) {
    // The callback's version is the target version handed to the superclass.
    super(callback.version);
    this.database = migrationContainer;
    this.callback = callback;
  }

  @Override
  public void onUpgrade(ManagedCloseable supportSQLitePrograss, int oldVersion,
      int newVersion) {
    // Becomes true only after the steps, validation and hash write all succeed; otherwise the
    // fallback branch below runs.
    boolean migrated = false;
    if (database != null) {
      RoomDatabase.MigrationContainer container = this.database.migrations;
      List<MigrationStep> migrations = null;
      // Equal versions give an empty but non-null list, so triggers are still dropped, the schema
      // validated and the hash written, with no step run.
      if (oldVersion == newVersion) {
        migrations = Collections.emptyList();
      } else {
        // walk from oldVersion towards newVersion, always taking the furthest registered step
        boolean upgrade = newVersion > oldVersion;
        List<MigrationStep> path = new ArrayList<>();
        int current = oldVersion;
        boolean found = true;
        // Example upgrade 1 to 4 with steps 1→2, 1→3 and 3→4: from 1 the descending keys give 3
        // first, which fits, so 1→3 is taken; from 3, key 4 gives 3→4. Path [1→3, 3→4].
        while (upgrade ? current < newVersion : current > newVersion) {
          TreeMap<Integer, MigrationStep> targets = container.mMigrations.get(current);
          // With no step starting at this version, the whole path is abandoned and migrations
          // stays null.
          if (targets == null) {
            found = false;
            break;
          }
          Iterator<Integer> iterator =
              (upgrade ? targets.descendingKeySet() : targets.keySet()).iterator();
          boolean stepFound = false;
          while (iterator.hasNext()) {
            int target = iterator.next();
            if (upgrade ? target <= newVersion && target > current
                : target >= newVersion && target < current) {
              path.add(targets.get(target));
              current = target;
              stepFound = true;
              break;
            }
          }
          if (!stepFound) {
            found = false;
            break;
          }
        }
        // A partial path is discarded, never run.
        if (found) {
          migrations = path;
        }
      }
      if (migrations != null) {
        // drop the FTS content sync triggers before running the migrations
        List<String> triggers = new ArrayList<>();
        // The cast requires the handle to be a DatabaseComponent; any other type fails with
        // ClassCastException.
        DatabaseComponent component = (DatabaseComponent) supportSQLitePrograss;
        Cursor cursor = component.query(
            new SimpleSqlQuery("SELECT name FROM sqlite_master WHERE type = 'trigger'"));
        // Trigger names are all collected and the cursor closed before any DROP runs, so the
        // result set is not read while the schema changes.
        try {
          while (cursor.moveToNext()) {
            triggers.add(cursor.getString(0));
          }
        } finally {
          cursor.close();
        }
        for (String trigger : triggers) {
          if (trigger.startsWith("room_fts_content_sync_")) {
            String sql = "DROP TRIGGER IF EXISTS " + trigger;
            component.db.execSQL(sql);
          }
        }
        for (MigrationStep migration : migrations) {
          migration.migrate(supportSQLitePrograss);
        }

        // Validation runs once, after every step; a failed result throws before the identity hash
        // is written.
        final ValidationResult result = this.callback.onValidateSchema(supportSQLitePrograss);
        if (!result.valid) {
          throw new IllegalStateException(
              "Migration didn't properly handle: " + result.message);
        }

        writeIdentityHash(supportSQLitePrograss);
        migrated = true;
      }
    }

    if (!migrated) {
      // The destructive fallback is reached only with a container whose isMigrationRequired
      // returns false for this version pair.
      if (database == null || database.isMigrationRequired(oldVersion, newVersion)) {
        throw new IllegalStateException(
                "A migration from " + oldVersion + " to " + newVersion + " was required but not found. Please provide"
                        + " the necessary Migration path via "
                        + "RoomDatabase.Builder.addMigration(Migration ...) or allow for"
                        + " destructive migrations via one of the RoomDatabase.Builder"
                        + ".fallbackToDestructiveMigration* methods.");
      }
      // drop every table and create the schema again
      DatabaseComponent component = (DatabaseComponent) supportSQLitePrograss;
      component.db.execSQL("DROP TABLE IF EXISTS `t_store_menu`");
      component.db.execSQL("DROP TABLE IF EXISTS `t_product_menu`");
      component.db.execSQL("DROP TABLE IF EXISTS `t_category_menu`");
      component.db.execSQL("DROP TABLE IF EXISTS `t_customization`");
      component.db.execSQL("DROP TABLE IF EXISTS `t_cart`");
      component.db.execSQL("DROP TABLE IF EXISTS `t_address`");
      component.db.execSQL("DROP TABLE IF EXISTS `t_image_etag`");
      component.db.execSQL("DROP TABLE IF EXISTS `t_fav_products`");
      component.db.execSQL("DROP TABLE IF EXISTS `t_prev_ordered_products`");
      component.db.execSQL("DROP TABLE IF EXISTS `t_ph_pending_orders`");
      component.db.execSQL("DROP TABLE IF EXISTS `t_home`");
      component.db.execSQL("DROP TABLE IF EXISTS `t_home_widgets`");
      component.db.execSQL("DROP TABLE IF EXISTS `t_pick_up_location`");
      component.db.execSQL("DROP TABLE IF EXISTS `t_rating_feedback`");
      component.db.execSQL("DROP TABLE IF EXISTS `t_config`");
      component.db.execSQL("DROP TABLE IF EXISTS `t_menu_ids`");
      component.db.execSQL("DROP TABLE IF EXISTS `t_ph_product`");
      component.db.execSQL("DROP TABLE IF EXISTS `t_ph_customization`");
      component.db.execSQL("DROP TABLE IF EXISTS `t_ph_cart`");
      component.db.execSQL("DROP TABLE IF EXISTS `t_ph_prev_ordered_products`");
      component.db.execSQL("DROP TABLE IF EXISTS `t_constraint`");
      component.db.execSQL("DROP TABLE IF EXISTS `t_recent_search`");
      // Runs after all the drops so table creation starts from an empty schema.
      this.callback.createAllTables(supportSQLitePrograss);
    }

  }

  /**
   * Creates the master table if needed, then stores the fixed hash under id 42. INSERT OR REPLACE
   * keeps a single row that each call overwrites.
   */
  public final void writeIdentityHash(ManagedCloseable sqLiteDatabase) {
    DatabaseComponent supportSQLiteDatabase = (DatabaseComponent) sqLiteDatabase;
    supportSQLiteDatabase.db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
        + "identity_hash TEXT)");
    String query =
        "INSERT OR REPLACE INTO room_master_table (id,identity_hash)"
            + " VALUES(42, '" + "219ea8e4f502e0f40ad4933c4f31b065" + "')";
    supportSQLiteDatabase.db.execSQL(query);
  }

  /**
   * Supplies the schema version plus table creation and schema checks, which onUpgrade calls on
   * the destructive and migration paths respectively.
   */
  public abstract static class MigrationCallback {
    public final int version;

    public MigrationCallback(int version) {
      this.version = version;
    }

    public abstract void createAllTables(ManagedCloseable db);


    public abstract DatabaseMigration.ValidationResult onValidateSchema(ManagedCloseable db);
  }
  /**
   * Outcome of a schema check; when valid is false, message is put into the exception text.
   */
  public static class ValidationResult {
    public final boolean valid;
    public final String message;

    public ValidationResult(boolean isValid, String expectedFoundMsg) {
      valid = isValid;
      message = expectedFoundMsg;
    }
  }

}
