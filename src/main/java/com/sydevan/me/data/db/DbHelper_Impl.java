/*
 * Defines the DbHelper database on Room. It declares the 22-table schema, builds the SQLite open
 * helper that creates, validates and rebuilds that schema, and hands out one lazily built DAO
 * object per accessor. createOpenHelper wires a RoomOpenHelper delegate whose callbacks create
 * tables on first open, drop them for destructive migration, check every table against the
 * expected layout, and record the opened database before user callbacks run. The same 22 table
 * names are repeated in createInvalidationTracker, createAllTables, dropAllTables, clearAllTables
 * and onValidateSchema, so adding or renaming a table means changing all five together. Each DAO
 * getter uses double-checked locking on a volatile field under this object's monitor, and passes
 * this database to the DAO it constructs.
 */
package com.sydevan.me.data.db;

import android.content.Context;

import com.sydevan.me.data.db.pizzahut.dao.CartTableDao;
import com.sydevan.me.data.db.pizzahut.dao.CartTableDao_Impl;
import com.sydevan.me.data.db.pizzahut.dao.CustomizationTableDao;
import com.sydevan.me.data.db.pizzahut.dao.CustomizationTableDao_Impl;
import com.sydevan.me.data.db.pizzahut.dao.PreviousOrderDao;
import com.sydevan.me.data.db.pizzahut.dao.PreviousOrderDao_Impl;
import com.sydevan.me.data.db.pizzahut.dao.ProductTableDao;
import com.sydevan.me.data.db.pizzahut.dao.ProductTableDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.core.common.support.internal.misc.AddressDao;
import app.core.common.support.internal.misc.AddressDaoImpl;
import app.core.common.support.internal.misc.ConfigDao;
import app.shared.core.data.local.support.ConstraintDao;
import app.shared.core.data.local.support.ConstraintDaoImpl;
import app.shared.core.data.local.support.CustomizationDataDao;
import app.shared.core.data.local.support.CustomizationDataDaoImpl;
import androidx.room.DatabaseConfiguration;
import app.core.common.support.internal.misc.CartDao;
import app.core.common.support.internal.misc.CartDaoImpl;
import app.core.common.support.internal.misc.Dispatcher;
import app.core.common.support.internal.misc.HomeDao;
import app.core.common.support.internal.misc.HomeDaoImpl;
import app.shared.core.data.local.support.HomeWidgetDao;
import app.shared.core.data.local.support.HomeWidgetDaoImpl;
import app.core.common.support.internal.misc.ImageEtagDao;
import app.core.common.support.internal.misc.ImageEtagSource;
import androidx.room.InvalidationTracker;
import app.core.common.support.internal.misc.MenuCallback;
import app.core.common.support.internal.misc.MenuDao;
import app.shared.core.data.local.support.PendingOrderDao;
import app.shared.core.data.local.support.PendingOrderDaoImpl;
import app.shared.core.data.local.support.PhCartDao;
import app.shared.core.data.local.support.PhPrevOrderedDao;
import app.shared.core.data.local.support.PhPrevOrderedDaoImpl;
import app.core.common.support.internal.misc.PickupLocationDaoImpl;
import app.core.common.support.internal.misc.ProductMenuDao;
import app.shared.core.data.local.support.RecentSearchDao;
import app.core.common.support.internal.misc.RelationLoader;
import app.core.common.support.internal.misc.RelationLoaderImpl;
import androidx.room.RoomOpenHelper;
import app.shared.core.data.local.support.StoreMenuDao;
import app.shared.core.data.local.support.StoreMenuDaoImpl;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

/**
 * Concrete database class. It supplies the schema SQL, the schema check and the DAO instances that
 * the DbHelper contract asks for; all SQL work runs through the open helper built in
 * createOpenHelper.
 */
public final class DbHelper_Impl extends DbHelper {
    /**
     * Cached DAO for getProductTableDao. It is volatile so the unsynchronized first read in the
     * getter sees either null or a fully constructed instance, never a half-built one.
     */
    public volatile ProductTableDao _productTableDao;

    /**
     * Cached StoreMenuDao handed out by getCartItemDao. It is volatile for the same
     * safe-publication reason as the other cached DAO fields.
     */
    public volatile StoreMenuDao _storeMenuDao;

    /**
     * Cached AddressDao handed out by getOrderDao. It starts null and is filled on the first call.
     */
    public volatile AddressDao _addressDao;

    /**
     * Cached RelationLoader handed out by getUserDao. It is filled on the first call and then
     * reused.
     */
    public volatile RelationLoader _relationLoader;

    /**
     * Returns a single shared ProductTableDao_Impl, built on first use with this database as its
     * owner. The fast path reads the volatile field without locking. Only when it is null does the
     * method take the lock, re-check and construct.
     */
    @Override
    public ProductTableDao getProductTableDao() {
        // Fast path: after the first successful call, every later call returns here without
        // entering the monitor.
        if (_productTableDao != null) {
            return _productTableDao;
        } else {
            // Locks on the database object itself, the same monitor every DAO getter in this class
            // uses, so two threads racing on first access cannot each build their own instance.
            synchronized(this) {
                // Second check inside the lock. A thread that waited while another thread built
                // the DAO finds the field set and skips construction, so only one instance is ever
                // assigned.
                if(_productTableDao == null) {
                    _productTableDao = new ProductTableDao_Impl(this);
                }
                // Returns inside the synchronized block, so the value read is the one this thread
                // or the winning thread just published.
                return _productTableDao;
            }
        }
    }

    /**
     * Returns the StoreMenuDao, built once as a StoreMenuDaoImpl over this database. It uses the
     * same double-checked pattern as getProductTableDao, with _storeMenuDao as the cache.
     */
    @Override
    public StoreMenuDao getCartItemDao() {
        if (_storeMenuDao != null) {
            return _storeMenuDao;
        } else {
            synchronized(this) {
                if(_storeMenuDao == null) {
                    // Construction happens only while holding the monitor and only when the field
                    // is still null, so a non-null value is never replaced here.
                    _storeMenuDao = new StoreMenuDaoImpl(this);
                }
                return _storeMenuDao;
            }
        }
    }

    /**
     * Returns the AddressDao, lazily built as an AddressDaoImpl bound to this database and cached
     * in _addressDao for all later calls.
     */
    @Override
    public AddressDao getOrderDao() {
        if (_addressDao != null) {
            return _addressDao;
        } else {
            synchronized(this) {
                if(_addressDao == null) {
                    // The DAO receives this database so its queries go through the same open
                    // helper, transactions and invalidation tracker as everything else here.
                    _addressDao = new AddressDaoImpl(this);
                }
                return _addressDao;
            }
        }
    }

    /**
     * Returns the RelationLoader, lazily built as a RelationLoaderImpl over this database. After
     * the first call the cached instance in _relationLoader is returned unlocked.
     */
    @Override
    public RelationLoader getUserDao() {
        if (_relationLoader != null) {
            return _relationLoader;
        } else {
            synchronized(this) {
                if(_relationLoader == null) {
                    _relationLoader = new RelationLoaderImpl(this);
                }
                return _relationLoader;
            }
        }
    }

    /**
     * Builds the tracker that records writes to the listed tables, so observers of those tables
     * can be notified. The base class asks for it when the database object is set up.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // The empty map means no table is registered as a shadow of another. The capacity of 0
        // reflects that nothing is put into it.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // Empty view map: no database view is declared, so no view depends on any table.
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These 22 names must match exactly the tables created in createAllTables. A table missing
        // from this list would not produce change notifications for observers that watch it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "t_store_menu","t_product_menu","t_category_menu","t_customization","t_cart","t_address","t_image_etag","t_fav_products","t_prev_ordered_products","t_ph_pending_orders","t_home","t_home_widgets","t_pick_up_location","t_rating_feedback","t_config","t_menu_ids","t_ph_product","t_ph_customization","t_ph_cart","t_ph_prev_ordered_products","t_constraint","t_recent_search");
    }

    /**
     * Builds the SupportSQLiteOpenHelper for the database described by configuration. It wraps a
     * RoomOpenHelper whose delegate holds the schema at version 4, together with the two hash
     * strings passed after the delegate. It then lets the configured factory create the concrete
     * helper.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The version number given to the delegate is the schema version. Opening a file stored at
        // a different version takes the migration path, and may end in dropAllTables and
        // createAllTables when a destructive migration is used.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            // Runs on a fresh database file. It creates every table and the one index, then writes
            // the identity row into room_master_table. IF NOT EXISTS lets the statements run
            // harmlessly when a table is already there.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                final SupportSQLiteDatabase _frameworkDb = _db;
                // t_store_menu is keyed by the text column langMenuId, so inserting a second row
                // with the same langMenuId collides with the first. The other 15 columns are plain
                // data, and onValidateSchema lists the same 16 columns.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `t_store_menu` (`id` INTEGER NOT NULL, `menuTempId` INTEGER NOT NULL, `conceptId` INTEGER NOT NULL, `menuId` INTEGER NOT NULL, `currency` TEXT, `language` TEXT, `updatedAt` INTEGER NOT NULL, `langMenuId` TEXT NOT NULL, `etag` TEXT, `lastModified` TEXT, `promoId` INTEGER NOT NULL, `sdmId` INTEGER NOT NULL, `sku` INTEGER NOT NULL, `country` TEXT, `isFromConfig` INTEGER NOT NULL, `version` TEXT, PRIMARY KEY(`langMenuId`))");
                // t_product_menu has 56 columns and is keyed by langMenuIdCatIdProductId.
                // categories and tagsId are BLOB, while most structured fields are TEXT. Any
                // column change here must be mirrored in the 56 entries of _columnsProductTable,
                // or validation fails.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `t_product_menu` (`catId` INTEGER NOT NULL, `langMenuIdCatId` TEXT, `langMenuIdCatIdProductId` TEXT NOT NULL, `langMenuIdProductId` TEXT NOT NULL, `langMenuId` TEXT NOT NULL, `id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `name` TEXT, `longDesc` TEXT, `shortDesc` TEXT, `description` TEXT, `originalPrice` REAL NOT NULL, `specialPrice` REAL NOT NULL, `currency` TEXT, `services` TEXT, `categories` BLOB, `assets` TEXT, `slug` TEXT, `qrcode` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `breadcrumb` TEXT, `metaTitle` TEXT, `metaKeyword` TEXT, `custom` TEXT, `selectedItem` INTEGER NOT NULL, `sku` INTEGER NOT NULL, `typeId` TEXT, `availableDaySlot` TEXT, `configurableProductOptions` TEXT, `itemsList` TEXT, `inSide` INTEGER NOT NULL, `bundleProductOptions` TEXT, `imageSmall` TEXT, `imageThumbnail` TEXT, `image` TEXT, `taxClassId` INTEGER NOT NULL, `virtualGroup` INTEGER NOT NULL, `visibility` INTEGER NOT NULL, `associative` INTEGER NOT NULL, `Qty` INTEGER NOT NULL, `viewIdentifier` INTEGER NOT NULL, `menuId` INTEGER NOT NULL, `language` TEXT, `originalTypeId` TEXT, `sdmId` INTEGER NOT NULL, `promoId` INTEGER NOT NULL, `isFromLocalDb` INTEGER NOT NULL, `country` TEXT, `menuTempId` INTEGER NOT NULL, `isFav` INTEGER NOT NULL, `isPreviouslyOrder` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, `constraintList` TEXT, `categoryCode` TEXT, `tagsId` BLOB, PRIMARY KEY(`langMenuIdCatIdProductId`))");
                // t_category_menu is keyed by langMenuIdCatId, which is NOT NULL, while langMenuId
                // is allowed to be null here, unlike in t_store_menu and t_product_menu.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `t_category_menu` (`langMenuId` TEXT, `langMenuIdCatId` TEXT NOT NULL, `categoryTableMenuId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `name` TEXT, `menuId` INTEGER NOT NULL, `language` TEXT, `country` TEXT, `isHidden` TEXT, `categoryCode` TEXT, `menuTempId` INTEGER NOT NULL, PRIMARY KEY(`langMenuIdCatId`))");
                // customization_id is an INTEGER PRIMARY KEY AUTOINCREMENT. SQLite therefore
                // assigns increasing ids, never reuses a deleted one, and keeps the counter in
                // sqlite_sequence.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `t_customization` (`customizationTableProductId` INTEGER NOT NULL, `customization_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `customizationUiDto` BLOB, `isAddOnAdded` INTEGER NOT NULL, `customizationUiDtoV1` TEXT)");
                // t_cart rows get an auto-assigned cart_id, so the same product can appear in
                // several rows. Both composite key strings, langMenuIdCatIdProductId and
                // langMenuIdProductId, are NOT NULL here.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `t_cart` (`notAvailable` INTEGER NOT NULL, `customization` TEXT, `cart_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productId` INTEGER NOT NULL, `langMenuIdCatIdProductId` TEXT NOT NULL, `langMenuIdProductId` TEXT NOT NULL, `cartTableProductId` INTEGER NOT NULL, `prodId` INTEGER NOT NULL, `product_json` TEXT, `quantity` INTEGER NOT NULL, `orignalPrice` REAL NOT NULL, `sellingPrice` REAL NOT NULL, `isFromReorder` INTEGER NOT NULL)");
                // savedAddressType defaults to 1 when an insert omits it. The default for
                // updatedAt is the quoted text 'CURRENT_TIMESTAMP', and onValidateSchema compares
                // that default string, quotes included.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `t_address` (`id` TEXT NOT NULL, `description` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `flatNum` TEXT, `buildingName` TEXT, `tag` TEXT, `savedAddressType` INTEGER NOT NULL DEFAULT 1, `updatedAt` INTEGER NOT NULL DEFAULT 'CURRENT_TIMESTAMP', `country` TEXT, `addressId` TEXT, `menuId` INTEGER NOT NULL, `menuTempId` INTEGER NOT NULL, `addressSubType` TEXT, `storeId` INTEGER NOT NULL, `areaId` INTEGER NOT NULL, `cityId` INTEGER NOT NULL, `howToReach` TEXT, PRIMARY KEY(`id`))");
                // Non-unique index on savedAddressType. Validation expects it under exactly this
                // name, with unique set to false and the single column savedAddressType.
                _frameworkDb.execSQL("CREATE INDEX IF NOT EXISTS `index_t_address_savedAddressType` ON `t_address` (`savedAddressType`)");
                // t_image_etag holds one row per imageName. imageRefreshTime is required, while
                // etag and lastModified may be null.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `t_image_etag` (`imageName` TEXT NOT NULL, `etag` TEXT, `lastModified` TEXT, `imageRefreshTime` INTEGER NOT NULL, PRIMARY KEY(`imageName`))");
                // t_fav_products is keyed by id and keeps both a BLOB products column and a TEXT
                // productsV1 column. createdAt has the same quoted default text as
                // t_address.updatedAt.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `t_fav_products` (`favoriteProductTableProductId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `products` BLOB, `createdAt` INTEGER NOT NULL DEFAULT 'CURRENT_TIMESTAMP', `productsV1` TEXT, PRIMARY KEY(`id`))");
                // t_prev_ordered_products is keyed by id, with a separate NOT NULL
                // prevOrderProductId, and updatedAt has the same quoted default text.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `t_prev_ordered_products` (`prevOrderProductId` INTEGER NOT NULL, `id` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL DEFAULT 'CURRENT_TIMESTAMP', PRIMARY KEY(`id`))");
                // Every column of t_ph_pending_orders is NOT NULL, so an insert must provide
                // orderId, status, both timestamps, orderPlaced and orderInfo. orderId is the key.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `t_ph_pending_orders` (`orderId` TEXT NOT NULL, `status` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `orderPlaced` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `orderInfo` TEXT NOT NULL, PRIMARY KEY(`orderId`))");
                // t_home uses an auto-assigned homeId. language and eTag are required, and the
                // remaining text fields may be null.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `t_home` (`homeId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `language` TEXT NOT NULL, `eTag` TEXT NOT NULL, `lastModified` TEXT, `country` TEXT, `langCountry` TEXT, `menuId` INTEGER NOT NULL, `menuTempId` INTEGER NOT NULL)");
                // The column name `homeWidget ` ends with a space, and the validation map uses the
                // same spelled name. Editing the name in only one place makes every later open
                // fail validation.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `t_home_widgets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `homeId` INTEGER NOT NULL, `sequence` INTEGER NOT NULL, `homeWidget ` TEXT NOT NULL, `language` TEXT NOT NULL, `langCountry` TEXT, `menuId` INTEGER NOT NULL, `menuTempId` INTEGER NOT NULL, `country` TEXT)");
                // t_pick_up_location is keyed by country, not by id, so each country holds at most
                // one row while id is an ordinary required integer.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `t_pick_up_location` (`id` INTEGER NOT NULL, `etag` TEXT, `lastModified` TEXT, `pickupLocations` TEXT, `country` TEXT NOT NULL, PRIMARY KEY(`country`))");
                // t_rating_feedback is keyed by a text id and stores feedback and rating as
                // required integers.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `t_rating_feedback` (`id` TEXT NOT NULL, `feedback` INTEGER NOT NULL, `rating` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // t_config holds at most one configModel text per language, because language is
                // the primary key.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `t_config` (`language` TEXT NOT NULL, `configModel` TEXT NOT NULL, PRIMARY KEY(`language`))");
                // t_menu_ids is keyed by menuId stored as TEXT, even though other tables hold
                // menuId as INTEGER. timeStamp is required.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `t_menu_ids` (`menuId` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`menuId`))");
                // t_ph_product is keyed by the text menuIdTempIdProductIdCountry. menuId,
                // menuTempId, catId, productId and parentId are separate required integers next to
                // that key.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `t_ph_product` (`menuId` INTEGER NOT NULL, `menuTempId` INTEGER NOT NULL, `catId` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `isCustomization` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `previousOrdered` INTEGER NOT NULL, `menuIdTempIdProductIdCountry` TEXT NOT NULL, `country` TEXT, `language` TEXT, `parentId` INTEGER NOT NULL, PRIMARY KEY(`menuIdTempIdProductIdCountry`))");
                // t_ph_customization shares the key column menuIdTempIdProductIdCountry with
                // t_ph_product. It stores customization, customizationData and
                // customizationDataCart as nullable text, plus updatedAt as text.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `t_ph_customization` (`menuId` INTEGER NOT NULL, `menuTempId` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `catId` INTEGER NOT NULL, `productTypeId` TEXT, `sellingPrice` REAL NOT NULL, `customization` TEXT, `menuIdTempIdProductIdCountry` TEXT NOT NULL, `country` TEXT, `language` TEXT, `customizationData` TEXT, `customizationDataCart` TEXT, `parentId` INTEGER NOT NULL, `updatedAt` TEXT, PRIMARY KEY(`menuIdTempIdProductIdCountry`))");
                // t_ph_cart rows get an auto-assigned cart_id. Here menuIdTempIdProductIdCountry
                // is nullable and not a key, so several cart rows may share one product key.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `t_ph_cart` (`notAvailable` INTEGER NOT NULL, `cart_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `image` TEXT, `sellingPrice` REAL NOT NULL, `isCustomization` INTEGER NOT NULL, `language` TEXT, `menuId` INTEGER NOT NULL, `menuTempId` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `quantity` INTEGER NOT NULL, `catId` INTEGER NOT NULL, `customization` TEXT, `productTypeId` TEXT, `country` TEXT, `parentId` INTEGER NOT NULL, `menuIdTempIdProductIdCountry` TEXT, `customizationData` TEXT, `isDefaultProduct` INTEGER NOT NULL, `couponApplied` INTEGER NOT NULL, `couponErrMsg` TEXT, `tempCustomizationData` TEXT, `isEditProduct` INTEGER NOT NULL)");
                // t_ph_prev_ordered_products keeps one row per productId, with an optional typeId.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `t_ph_prev_ordered_products` (`productId` INTEGER NOT NULL, `typeId` TEXT, PRIMARY KEY(`productId`))");
                // t_constraint is keyed by integer id, and maximum is required text.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `t_constraint` (`maximum` TEXT NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // t_recent_search is keyed by the integer lastModified, so two searches stored
                // with the same lastModified value compete for one row.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS `t_recent_search` (`lastModified` INTEGER NOT NULL, `searchQuery` TEXT, `language` TEXT, `country` TEXT, PRIMARY KEY(`lastModified`))");
                // room_master_table records the schema identity of this file, so a later open can
                // tell whether the stored schema matches the one this class declares.
                _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Writes the identity hash under a fixed id. INSERT OR REPLACE keeps a single row
                // even if this runs again. The hash must equal the first string passed to
                // RoomOpenHelper after the delegate.
                _frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '219ea8e4f502e0f40ad4933c4f31b065')");
            }

            // Drops all 22 tables for destructive migration and then tells each registered
            // callback. The index on t_address goes away with its table, and room_master_table is
            // not dropped here.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `t_store_menu`");
                _db.execSQL("DROP TABLE IF EXISTS `t_product_menu`");
                _db.execSQL("DROP TABLE IF EXISTS `t_category_menu`");
                _db.execSQL("DROP TABLE IF EXISTS `t_customization`");
                _db.execSQL("DROP TABLE IF EXISTS `t_cart`");
                _db.execSQL("DROP TABLE IF EXISTS `t_address`");
                _db.execSQL("DROP TABLE IF EXISTS `t_image_etag`");
                _db.execSQL("DROP TABLE IF EXISTS `t_fav_products`");
                _db.execSQL("DROP TABLE IF EXISTS `t_prev_ordered_products`");
                _db.execSQL("DROP TABLE IF EXISTS `t_ph_pending_orders`");
                _db.execSQL("DROP TABLE IF EXISTS `t_home`");
                _db.execSQL("DROP TABLE IF EXISTS `t_home_widgets`");
                _db.execSQL("DROP TABLE IF EXISTS `t_pick_up_location`");
                _db.execSQL("DROP TABLE IF EXISTS `t_rating_feedback`");
                _db.execSQL("DROP TABLE IF EXISTS `t_config`");
                _db.execSQL("DROP TABLE IF EXISTS `t_menu_ids`");
                _db.execSQL("DROP TABLE IF EXISTS `t_ph_product`");
                _db.execSQL("DROP TABLE IF EXISTS `t_ph_customization`");
                _db.execSQL("DROP TABLE IF EXISTS `t_ph_cart`");
                _db.execSQL("DROP TABLE IF EXISTS `t_ph_prev_ordered_products`");
                _db.execSQL("DROP TABLE IF EXISTS `t_constraint`");
                _db.execSQL("DROP TABLE IF EXISTS `t_recent_search`");
                // mCallbacks may be null when no callbacks were registered, so the loop is skipped
                // in that case.
                if (mCallbacks != null) {
                    // Indexed loop over the callback list, caching the size once. Each callback
                    // sees the database after all drops have run.
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after a fresh database has been created. It only forwards onCreate to the
            // registered callbacks, in list order.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // The null check covers the case of no registered callbacks.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs each time the database is opened. The order matters: the base class must hold
            // the database and the tracker must be ready before user callbacks run queries.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the open database in the base class field, so base-class operations have
                // a database to work with from here on.
                mDatabase = _db;
                // Starts invalidation tracking on this connection, using the tracker from
                // createInvalidationTracker, before any callback can write.
                internalInitInvalidationTracker(_db);
                // User onOpen callbacks run last, after mDatabase and the tracker are set up.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Runs before migrations are applied.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes sync triggers for full-text-search tables, using the library helper,
                // before migration steps change tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Nothing needs to happen after a migration, so this hook is left empty.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Compares every table found in the database with the schema the entities expect.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected columns for t_store_menu. The capacity of 16 equals the number of
                // columns put into the map, which also matches the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsProductMenu = new HashMap<String, TableInfo.Column>(16);
                // Column arguments are name, declared type, NOT NULL flag, primary-key position,
                // default value as SQL text, and a trailing flag. For example, id is INTEGER,
                // required, not part of the key and has no default.
                _columnsProductMenu.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                _columnsProductMenu.put("menuTempId", new TableInfo.Column("menuTempId", "INTEGER", true, 0, null, 1));
                _columnsProductMenu.put("conceptId", new TableInfo.Column("conceptId", "INTEGER", true, 0, null, 1));
                _columnsProductMenu.put("menuId", new TableInfo.Column("menuId", "INTEGER", true, 0, null, 1));
                _columnsProductMenu.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, 1));
                _columnsProductMenu.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
                _columnsProductMenu.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
                // Primary-key position 1 marks langMenuId as the one key column, matching PRIMARY
                // KEY(`langMenuId`). Every other column has position 0.
                _columnsProductMenu.put("langMenuId", new TableInfo.Column("langMenuId", "TEXT", true, 1, null, 1));
                _columnsProductMenu.put("etag", new TableInfo.Column("etag", "TEXT", false, 0, null, 1));
                _columnsProductMenu.put("lastModified", new TableInfo.Column("lastModified", "TEXT", false, 0, null, 1));
                _columnsProductMenu.put("promoId", new TableInfo.Column("promoId", "INTEGER", true, 0, null, 1));
                _columnsProductMenu.put("sdmId", new TableInfo.Column("sdmId", "INTEGER", true, 0, null, 1));
                _columnsProductMenu.put("sku", new TableInfo.Column("sku", "INTEGER", true, 0, null, 1));
                _columnsProductMenu.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                _columnsProductMenu.put("isFromConfig", new TableInfo.Column("isFromConfig", "INTEGER", true, 0, null, 1));
                _columnsProductMenu.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, 1));
                // Raw, empty foreign-key set: none of the tables declares REFERENCES, so each
                // expected table has no foreign keys.
                final HashSet _foreignKeysProductMenu = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesProductMenu = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProductMenu = new TableInfo("t_store_menu", _columnsProductMenu, _foreignKeysProductMenu, _indicesProductMenu);
                // Reads the live table's columns, keys and indices from the opened file, so they
                // can be compared against the expectation built above.
                final TableInfo _existingProductMenu = TableInfo.read(_db, "t_store_menu");
                // A single mismatch in any column property, foreign key or index makes the table
                // fail. The method then returns at once, so later tables are not checked.
                if (! _infoProductMenu.equals(_existingProductMenu)) {
                    // The failure message names the table and its entity class, then prints the
                    // expected and found layouts, which shows what differs.
                    return new RoomOpenHelper.ValidationResult(false, "t_store_menu(com.sydevan.me.data.db.entity.StoreMenuDbDto).\n"
                            + " Expected:\n" + _infoProductMenu + "\n"
                            + " Found:\n" + _existingProductMenu);
                }
                // Expected layout for t_product_menu. The capacity of 56 matches its 56 columns,
                // and only langMenuIdCatIdProductId carries key position 1.
                final HashMap<String, TableInfo.Column> _columnsProductTable = new HashMap<String, TableInfo.Column>(56);
                _columnsProductTable.put("catId", new TableInfo.Column("catId", "INTEGER", true, 0, null, 1));
                _columnsProductTable.put("langMenuIdCatId", new TableInfo.Column("langMenuIdCatId", "TEXT", false, 0, null, 1));
                _columnsProductTable.put("langMenuIdCatIdProductId", new TableInfo.Column("langMenuIdCatIdProductId", "TEXT", true, 1, null, 1));
                _columnsProductTable.put("langMenuIdProductId", new TableInfo.Column("langMenuIdProductId", "TEXT", true, 0, null, 1));
                _columnsProductTable.put("langMenuId", new TableInfo.Column("langMenuId", "TEXT", true, 0, null, 1));
                _columnsProductTable.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                _columnsProductTable.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                _columnsProductTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsProductTable.put("longDesc", new TableInfo.Column("longDesc", "TEXT", false, 0, null, 1));
                _columnsProductTable.put("shortDesc", new TableInfo.Column("shortDesc", "TEXT", false, 0, null, 1));
                _columnsProductTable.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsProductTable.put("originalPrice", new TableInfo.Column("originalPrice", "REAL", true, 0, null, 1));
                _columnsProductTable.put("specialPrice", new TableInfo.Column("specialPrice", "REAL", true, 0, null, 1));
                _columnsProductTable.put("currency", new TableInfo.Column("currency", "TEXT", false, 0, null, 1));
                _columnsProductTable.put("services", new TableInfo.Column("services", "TEXT", false, 0, null, 1));
                _columnsProductTable.put("categories", new TableInfo.Column("categories", "BLOB", false, 0, null, 1));
                _columnsProductTable.put("assets", new TableInfo.Column("assets", "TEXT", false, 0, null, 1));
                _columnsProductTable.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, 1));
                _columnsProductTable.put("qrcode", new TableInfo.Column("qrcode", "TEXT", false, 0, null, 1));
                _columnsProductTable.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
                _columnsProductTable.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, 1));
                _columnsProductTable.put("breadcrumb", new TableInfo.Column("breadcrumb", "TEXT", false, 0, null, 1));
                _columnsProductTable.put("metaTitle", new TableInfo.Column("metaTitle", "TEXT", false, 0, null, 1));
                _columnsProductTable.put("metaKeyword", new TableInfo.Column("metaKeyword", "TEXT", false, 0, null, 1));
                _columnsProductTable.put("custom", new TableInfo.Column("custom", "TEXT", false, 0, null, 1));
                _columnsProductTable.put("selectedItem", new TableInfo.Column("selectedItem", "INTEGER", true, 0, null, 1));
                _columnsProductTable.put("sku", new TableInfo.Column("sku", "INTEGER", true, 0, null, 1));
                _columnsProductTable.put("typeId", new TableInfo.Column("typeId", "TEXT", false, 0, null, 1));
                _columnsProductTable.put("availableDaySlot", new TableInfo.Column("availableDaySlot", "TEXT", false, 0, null, 1));
                _columnsProductTable.put("configurableProductOptions", new TableInfo.Column("configurableProductOptions", "TEXT", false, 0, null, 1));
                _columnsProductTable.put("itemsList", new TableInfo.Column("itemsList", "TEXT", false, 0, null, 1));
                _columnsProductTable.put("inSide", new TableInfo.Column("inSide", "INTEGER", true, 0, null, 1));
                _columnsProductTable.put("bundleProductOptions", new TableInfo.Column("bundleProductOptions", "TEXT", false, 0, null, 1));
                _columnsProductTable.put("imageSmall", new TableInfo.Column("imageSmall", "TEXT", false, 0, null, 1));
                _columnsProductTable.put("imageThumbnail", new TableInfo.Column("imageThumbnail", "TEXT", false, 0, null, 1));
                _columnsProductTable.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                _columnsProductTable.put("taxClassId", new TableInfo.Column("taxClassId", "INTEGER", true, 0, null, 1));
                _columnsProductTable.put("virtualGroup", new TableInfo.Column("virtualGroup", "INTEGER", true, 0, null, 1));
                _columnsProductTable.put("visibility", new TableInfo.Column("visibility", "INTEGER", true, 0, null, 1));
                _columnsProductTable.put("associative", new TableInfo.Column("associative", "INTEGER", true, 0, null, 1));
                _columnsProductTable.put("Qty", new TableInfo.Column("Qty", "INTEGER", true, 0, null, 1));
                _columnsProductTable.put("viewIdentifier", new TableInfo.Column("viewIdentifier", "INTEGER", true, 0, null, 1));
                _columnsProductTable.put("menuId", new TableInfo.Column("menuId", "INTEGER", true, 0, null, 1));
                _columnsProductTable.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
                _columnsProductTable.put("originalTypeId", new TableInfo.Column("originalTypeId", "TEXT", false, 0, null, 1));
                _columnsProductTable.put("sdmId", new TableInfo.Column("sdmId", "INTEGER", true, 0, null, 1));
                _columnsProductTable.put("promoId", new TableInfo.Column("promoId", "INTEGER", true, 0, null, 1));
                _columnsProductTable.put("isFromLocalDb", new TableInfo.Column("isFromLocalDb", "INTEGER", true, 0, null, 1));
                _columnsProductTable.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                _columnsProductTable.put("menuTempId", new TableInfo.Column("menuTempId", "INTEGER", true, 0, null, 1));
                _columnsProductTable.put("isFav", new TableInfo.Column("isFav", "INTEGER", true, 0, null, 1));
                _columnsProductTable.put("isPreviouslyOrder", new TableInfo.Column("isPreviouslyOrder", "INTEGER", true, 0, null, 1));
                _columnsProductTable.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, 1));
                _columnsProductTable.put("constraintList", new TableInfo.Column("constraintList", "TEXT", false, 0, null, 1));
                _columnsProductTable.put("categoryCode", new TableInfo.Column("categoryCode", "TEXT", false, 0, null, 1));
                _columnsProductTable.put("tagsId", new TableInfo.Column("tagsId", "BLOB", false, 0, null, 1));
                final HashSet _foreignKeysProductTable = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesProductTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProductTable = new TableInfo("t_product_menu", _columnsProductTable, _foreignKeysProductTable, _indicesProductTable);
                final TableInfo _existingProductTable = TableInfo.read(_db, "t_product_menu");
                // For example, a file whose t_product_menu lacks tagsId reads back 55 columns. The
                // two layouts are unequal, and the method returns false here without checking the
                // next 20 tables.
                if (! _infoProductTable.equals(_existingProductTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_product_menu(com.sydevan.me.data.db.entity.ProductDbDto).\n"
                            + " Expected:\n" + _infoProductTable + "\n"
                            + " Found:\n" + _existingProductTable);
                }
                // Expected layout for t_category_menu: 12 columns, keyed by langMenuIdCatId, with
                // langMenuId nullable.
                final HashMap<String, TableInfo.Column> _columnsCategoryMenu = new HashMap<String, TableInfo.Column>(12);
                _columnsCategoryMenu.put("langMenuId", new TableInfo.Column("langMenuId", "TEXT", false, 0, null, 1));
                _columnsCategoryMenu.put("langMenuIdCatId", new TableInfo.Column("langMenuIdCatId", "TEXT", true, 1, null, 1));
                _columnsCategoryMenu.put("categoryTableMenuId", new TableInfo.Column("categoryTableMenuId", "INTEGER", true, 0, null, 1));
                _columnsCategoryMenu.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                _columnsCategoryMenu.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                _columnsCategoryMenu.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsCategoryMenu.put("menuId", new TableInfo.Column("menuId", "INTEGER", true, 0, null, 1));
                _columnsCategoryMenu.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
                _columnsCategoryMenu.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                _columnsCategoryMenu.put("isHidden", new TableInfo.Column("isHidden", "TEXT", false, 0, null, 1));
                _columnsCategoryMenu.put("categoryCode", new TableInfo.Column("categoryCode", "TEXT", false, 0, null, 1));
                _columnsCategoryMenu.put("menuTempId", new TableInfo.Column("menuTempId", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysCategoryMenu = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesCategoryMenu = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCategoryMenu = new TableInfo("t_category_menu", _columnsCategoryMenu, _foreignKeysCategoryMenu, _indicesCategoryMenu);
                final TableInfo _existingCategoryMenu = TableInfo.read(_db, "t_category_menu");
                if (! _infoCategoryMenu.equals(_existingCategoryMenu)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_category_menu(com.sydevan.me.data.db.entity.CategoryDbDto).\n"
                            + " Expected:\n" + _infoCategoryMenu + "\n"
                            + " Found:\n" + _existingCategoryMenu);
                }
                // Expected layout for t_customization: 5 columns.
                final HashMap<String, TableInfo.Column> _columnsCustomization = new HashMap<String, TableInfo.Column>(5);
                _columnsCustomization.put("customizationTableProductId", new TableInfo.Column("customizationTableProductId", "INTEGER", true, 0, null, 1));
                // The AUTOINCREMENT key is described like any other key column: INTEGER, NOT NULL
                // and key position 1. The AUTOINCREMENT keyword itself is not part of this
                // comparison.
                _columnsCustomization.put("customization_id", new TableInfo.Column("customization_id", "INTEGER", true, 1, null, 1));
                _columnsCustomization.put("customizationUiDto", new TableInfo.Column("customizationUiDto", "BLOB", false, 0, null, 1));
                _columnsCustomization.put("isAddOnAdded", new TableInfo.Column("isAddOnAdded", "INTEGER", true, 0, null, 1));
                _columnsCustomization.put("customizationUiDtoV1", new TableInfo.Column("customizationUiDtoV1", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysCustomization = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesCustomization = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCustomization = new TableInfo("t_customization", _columnsCustomization, _foreignKeysCustomization, _indicesCustomization);
                final TableInfo _existingCustomization = TableInfo.read(_db, "t_customization");
                if (! _infoCustomization.equals(_existingCustomization)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_customization(com.sydevan.me.data.db.entity.Customization).\n"
                            + " Expected:\n" + _infoCustomization + "\n"
                            + " Found:\n" + _existingCustomization);
                }
                // Expected layout for t_cart: 13 columns with cart_id as the key. The column name
                // orignalPrice must stay spelled exactly as in the CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsCart = new HashMap<String, TableInfo.Column>(13);
                _columnsCart.put("notAvailable", new TableInfo.Column("notAvailable", "INTEGER", true, 0, null, 1));
                _columnsCart.put("customization", new TableInfo.Column("customization", "TEXT", false, 0, null, 1));
                _columnsCart.put("cart_id", new TableInfo.Column("cart_id", "INTEGER", true, 1, null, 1));
                _columnsCart.put("productId", new TableInfo.Column("productId", "INTEGER", true, 0, null, 1));
                _columnsCart.put("langMenuIdCatIdProductId", new TableInfo.Column("langMenuIdCatIdProductId", "TEXT", true, 0, null, 1));
                _columnsCart.put("langMenuIdProductId", new TableInfo.Column("langMenuIdProductId", "TEXT", true, 0, null, 1));
                _columnsCart.put("cartTableProductId", new TableInfo.Column("cartTableProductId", "INTEGER", true, 0, null, 1));
                _columnsCart.put("prodId", new TableInfo.Column("prodId", "INTEGER", true, 0, null, 1));
                _columnsCart.put("product_json", new TableInfo.Column("product_json", "TEXT", false, 0, null, 1));
                _columnsCart.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
                _columnsCart.put("orignalPrice", new TableInfo.Column("orignalPrice", "REAL", true, 0, null, 1));
                _columnsCart.put("sellingPrice", new TableInfo.Column("sellingPrice", "REAL", true, 0, null, 1));
                _columnsCart.put("isFromReorder", new TableInfo.Column("isFromReorder", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysCart = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesCart = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCart = new TableInfo("t_cart", _columnsCart, _foreignKeysCart, _indicesCart);
                final TableInfo _existingCart = TableInfo.read(_db, "t_cart");
                if (! _infoCart.equals(_existingCart)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_cart(com.sydevan.me.data.db.entity.Cart).\n"
                            + " Expected:\n" + _infoCart + "\n"
                            + " Found:\n" + _existingCart);
                }
                // Expected layout for t_address: 18 columns with the text id as the key.
                final HashMap<String, TableInfo.Column> _columnsAddress = new HashMap<String, TableInfo.Column>(18);
                _columnsAddress.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsAddress.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsAddress.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
                _columnsAddress.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
                _columnsAddress.put("flatNum", new TableInfo.Column("flatNum", "TEXT", false, 0, null, 1));
                _columnsAddress.put("buildingName", new TableInfo.Column("buildingName", "TEXT", false, 0, null, 1));
                _columnsAddress.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
                // The default for savedAddressType is given as the SQL text "1", matching DEFAULT
                // 1 in the DDL.
                _columnsAddress.put("savedAddressType", new TableInfo.Column("savedAddressType", "INTEGER", true, 0, "1", 1));
                // The expected default is the quoted text 'CURRENT_TIMESTAMP' exactly as written
                // in the DDL. Removing the quotes in only one place would make the two layouts
                // differ.
                _columnsAddress.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, "'CURRENT_TIMESTAMP'", 1));
                _columnsAddress.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                _columnsAddress.put("addressId", new TableInfo.Column("addressId", "TEXT", false, 0, null, 1));
                _columnsAddress.put("menuId", new TableInfo.Column("menuId", "INTEGER", true, 0, null, 1));
                _columnsAddress.put("menuTempId", new TableInfo.Column("menuTempId", "INTEGER", true, 0, null, 1));
                _columnsAddress.put("addressSubType", new TableInfo.Column("addressSubType", "TEXT", false, 0, null, 1));
                _columnsAddress.put("storeId", new TableInfo.Column("storeId", "INTEGER", true, 0, null, 1));
                _columnsAddress.put("areaId", new TableInfo.Column("areaId", "INTEGER", true, 0, null, 1));
                _columnsAddress.put("cityId", new TableInfo.Column("cityId", "INTEGER", true, 0, null, 1));
                _columnsAddress.put("howToReach", new TableInfo.Column("howToReach", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysAddress = new HashSet(0);
                // Capacity 1, because t_address is the only table with an index.
                final HashSet<TableInfo.Index> _indicesAddress = new HashSet<TableInfo.Index>(1);
                // Expected index: its name, unique=false and the column list, all of which must
                // match the CREATE INDEX statement.
                _indicesAddress.add(new TableInfo.Index("index_t_address_savedAddressType", false, Arrays.asList("savedAddressType")));
                final TableInfo _infoAddress = new TableInfo("t_address", _columnsAddress, _foreignKeysAddress, _indicesAddress);
                final TableInfo _existingAddress = TableInfo.read(_db, "t_address");
                if (! _infoAddress.equals(_existingAddress)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_address(com.sydevan.me.data.db.entity.Address).\n"
                            + " Expected:\n" + _infoAddress + "\n"
                            + " Found:\n" + _existingAddress);
                }
                // Expected layout for t_image_etag: 4 columns keyed by imageName.
                final HashMap<String, TableInfo.Column> _columnsImageEtag = new HashMap<String, TableInfo.Column>(4);
                _columnsImageEtag.put("imageName", new TableInfo.Column("imageName", "TEXT", true, 1, null, 1));
                _columnsImageEtag.put("etag", new TableInfo.Column("etag", "TEXT", false, 0, null, 1));
                _columnsImageEtag.put("lastModified", new TableInfo.Column("lastModified", "TEXT", false, 0, null, 1));
                _columnsImageEtag.put("imageRefreshTime", new TableInfo.Column("imageRefreshTime", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysImageEtag = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesImageEtag = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoImageEtag = new TableInfo("t_image_etag", _columnsImageEtag, _foreignKeysImageEtag, _indicesImageEtag);
                final TableInfo _existingImageEtag = TableInfo.read(_db, "t_image_etag");
                if (! _infoImageEtag.equals(_existingImageEtag)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_image_etag(com.sydevan.me.data.db.entity.ImageEtag).\n"
                            + " Expected:\n" + _infoImageEtag + "\n"
                            + " Found:\n" + _existingImageEtag);
                }
                // Expected layout for t_fav_products: 5 columns keyed by id.
                final HashMap<String, TableInfo.Column> _columnsFavoriteProducts = new HashMap<String, TableInfo.Column>(5);
                _columnsFavoriteProducts.put("favoriteProductTableProductId", new TableInfo.Column("favoriteProductTableProductId", "INTEGER", true, 0, null, 1));
                _columnsFavoriteProducts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsFavoriteProducts.put("products", new TableInfo.Column("products", "BLOB", false, 0, null, 1));
                // Same quoted default text as in the DDL for createdAt.
                _columnsFavoriteProducts.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, "'CURRENT_TIMESTAMP'", 1));
                _columnsFavoriteProducts.put("productsV1", new TableInfo.Column("productsV1", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysFavoriteProducts = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesFavoriteProducts = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFavoriteProducts = new TableInfo("t_fav_products", _columnsFavoriteProducts, _foreignKeysFavoriteProducts, _indicesFavoriteProducts);
                final TableInfo _existingFavoriteProducts = TableInfo.read(_db, "t_fav_products");
                if (! _infoFavoriteProducts.equals(_existingFavoriteProducts)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_fav_products(com.sydevan.me.data.db.entity.FavoriteProducts).\n"
                            + " Expected:\n" + _infoFavoriteProducts + "\n"
                            + " Found:\n" + _existingFavoriteProducts);
                }
                // Expected layout for t_prev_ordered_products: 3 columns keyed by id, with the
                // quoted default on updatedAt.
                final HashMap<String, TableInfo.Column> _columnsPrevOrderedProducts = new HashMap<String, TableInfo.Column>(3);
                _columnsPrevOrderedProducts.put("prevOrderProductId", new TableInfo.Column("prevOrderProductId", "INTEGER", true, 0, null, 1));
                _columnsPrevOrderedProducts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPrevOrderedProducts.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, "'CURRENT_TIMESTAMP'", 1));
                final HashSet _foreignKeysPrevOrderedProducts = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesPrevOrderedProducts = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPrevOrderedProducts = new TableInfo("t_prev_ordered_products", _columnsPrevOrderedProducts, _foreignKeysPrevOrderedProducts, _indicesPrevOrderedProducts);
                final TableInfo _existingPrevOrderedProducts = TableInfo.read(_db, "t_prev_ordered_products");
                if (! _infoPrevOrderedProducts.equals(_existingPrevOrderedProducts)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_prev_ordered_products(com.sydevan.me.data.db.entity.PreviouslyOrderedProducts).\n"
                            + " Expected:\n" + _infoPrevOrderedProducts + "\n"
                            + " Found:\n" + _existingPrevOrderedProducts);
                }
                // Expected layout for t_ph_pending_orders: all 6 columns NOT NULL, keyed by
                // orderId.
                final HashMap<String, TableInfo.Column> _columnsPendingOrders = new HashMap<String, TableInfo.Column>(6);
                _columnsPendingOrders.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, 1));
                _columnsPendingOrders.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                _columnsPendingOrders.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
                _columnsPendingOrders.put("orderPlaced", new TableInfo.Column("orderPlaced", "INTEGER", true, 0, null, 1));
                _columnsPendingOrders.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
                _columnsPendingOrders.put("orderInfo", new TableInfo.Column("orderInfo", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysPendingOrders = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesPendingOrders = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPendingOrders = new TableInfo("t_ph_pending_orders", _columnsPendingOrders, _foreignKeysPendingOrders, _indicesPendingOrders);
                final TableInfo _existingPendingOrders = TableInfo.read(_db, "t_ph_pending_orders");
                if (! _infoPendingOrders.equals(_existingPendingOrders)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_ph_pending_orders(com.sydevan.me.data.model.PendingOrderUIDTO).\n"
                            + " Expected:\n" + _infoPendingOrders + "\n"
                            + " Found:\n" + _existingPendingOrders);
                }
                // Expected layout for t_home: 8 columns keyed by homeId, with language and eTag
                // required.
                final HashMap<String, TableInfo.Column> _columnsHome = new HashMap<String, TableInfo.Column>(8);
                _columnsHome.put("homeId", new TableInfo.Column("homeId", "INTEGER", true, 1, null, 1));
                _columnsHome.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, 1));
                _columnsHome.put("eTag", new TableInfo.Column("eTag", "TEXT", true, 0, null, 1));
                _columnsHome.put("lastModified", new TableInfo.Column("lastModified", "TEXT", false, 0, null, 1));
                _columnsHome.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                _columnsHome.put("langCountry", new TableInfo.Column("langCountry", "TEXT", false, 0, null, 1));
                _columnsHome.put("menuId", new TableInfo.Column("menuId", "INTEGER", true, 0, null, 1));
                _columnsHome.put("menuTempId", new TableInfo.Column("menuTempId", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysHome = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesHome = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHome = new TableInfo("t_home", _columnsHome, _foreignKeysHome, _indicesHome);
                final TableInfo _existingHome = TableInfo.read(_db, "t_home");
                if (! _infoHome.equals(_existingHome)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_home(com.sydevan.me.data.db.entity.Home).\n"
                            + " Expected:\n" + _infoHome + "\n"
                            + " Found:\n" + _existingHome);
                }
                // Expected layout for t_home_widgets: 9 columns keyed by id.
                final HashMap<String, TableInfo.Column> _columnsHomeWidgets = new HashMap<String, TableInfo.Column>(9);
                _columnsHomeWidgets.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsHomeWidgets.put("homeId", new TableInfo.Column("homeId", "INTEGER", true, 0, null, 1));
                _columnsHomeWidgets.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, 1));
                // The map key and the column name both keep the trailing space from the CREATE
                // statement, so the read-back column name matches.
                _columnsHomeWidgets.put("homeWidget ", new TableInfo.Column("homeWidget ", "TEXT", true, 0, null, 1));
                _columnsHomeWidgets.put("language", new TableInfo.Column("language", "TEXT", true, 0, null, 1));
                _columnsHomeWidgets.put("langCountry", new TableInfo.Column("langCountry", "TEXT", false, 0, null, 1));
                _columnsHomeWidgets.put("menuId", new TableInfo.Column("menuId", "INTEGER", true, 0, null, 1));
                _columnsHomeWidgets.put("menuTempId", new TableInfo.Column("menuTempId", "INTEGER", true, 0, null, 1));
                _columnsHomeWidgets.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysHomeWidgets = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesHomeWidgets = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHomeWidgets = new TableInfo("t_home_widgets", _columnsHomeWidgets, _foreignKeysHomeWidgets, _indicesHomeWidgets);
                final TableInfo _existingHomeWidgets = TableInfo.read(_db, "t_home_widgets");
                if (! _infoHomeWidgets.equals(_existingHomeWidgets)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_home_widgets(com.sydevan.me.data.db.entity.HomeWidgets).\n"
                            + " Expected:\n" + _infoHomeWidgets + "\n"
                            + " Found:\n" + _existingHomeWidgets);
                }
                // Expected layout for t_pick_up_location: 5 columns.
                final HashMap<String, TableInfo.Column> _columnsPickUpLocation = new HashMap<String, TableInfo.Column>(5);
                _columnsPickUpLocation.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                _columnsPickUpLocation.put("etag", new TableInfo.Column("etag", "TEXT", false, 0, null, 1));
                _columnsPickUpLocation.put("lastModified", new TableInfo.Column("lastModified", "TEXT", false, 0, null, 1));
                _columnsPickUpLocation.put("pickupLocations", new TableInfo.Column("pickupLocations", "TEXT", false, 0, null, 1));
                // country is the key column at position 1, while id at 503 has position 0.
                _columnsPickUpLocation.put("country", new TableInfo.Column("country", "TEXT", true, 1, null, 1));
                final HashSet _foreignKeysPickUpLocation = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesPickUpLocation = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPickUpLocation = new TableInfo("t_pick_up_location", _columnsPickUpLocation, _foreignKeysPickUpLocation, _indicesPickUpLocation);
                final TableInfo _existingPickUpLocation = TableInfo.read(_db, "t_pick_up_location");
                if (! _infoPickUpLocation.equals(_existingPickUpLocation)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_pick_up_location(com.sydevan.me.data.db.entity.PickUpLocationDto).\n"
                            + " Expected:\n" + _infoPickUpLocation + "\n"
                            + " Found:\n" + _existingPickUpLocation);
                }
                // Expected layout for t_rating_feedback: 3 columns keyed by text id.
                final HashMap<String, TableInfo.Column> _columnsRatingFeedback = new HashMap<String, TableInfo.Column>(3);
                _columnsRatingFeedback.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsRatingFeedback.put("feedback", new TableInfo.Column("feedback", "INTEGER", true, 0, null, 1));
                _columnsRatingFeedback.put("rating", new TableInfo.Column("rating", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysRatingFeedback = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesRatingFeedback = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRatingFeedback = new TableInfo("t_rating_feedback", _columnsRatingFeedback, _foreignKeysRatingFeedback, _indicesRatingFeedback);
                final TableInfo _existingRatingFeedback = TableInfo.read(_db, "t_rating_feedback");
                if (! _infoRatingFeedback.equals(_existingRatingFeedback)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_rating_feedback(com.sydevan.me.data.db.entity.RatingFeedback).\n"
                            + " Expected:\n" + _infoRatingFeedback + "\n"
                            + " Found:\n" + _existingRatingFeedback);
                }
                // Expected layout for t_config: 2 required columns keyed by language.
                final HashMap<String, TableInfo.Column> _columnsConfig = new HashMap<String, TableInfo.Column>(2);
                _columnsConfig.put("language", new TableInfo.Column("language", "TEXT", true, 1, null, 1));
                _columnsConfig.put("configModel", new TableInfo.Column("configModel", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysConfig = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesConfig = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoConfig = new TableInfo("t_config", _columnsConfig, _foreignKeysConfig, _indicesConfig);
                final TableInfo _existingConfig = TableInfo.read(_db, "t_config");
                if (! _infoConfig.equals(_existingConfig)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_config(com.sydevan.me.data.db.entity.ConfigDbDto).\n"
                            + " Expected:\n" + _infoConfig + "\n"
                            + " Found:\n" + _existingConfig);
                }
                // Expected layout for t_menu_ids: menuId is TEXT here and is the key, and
                // timeStamp is a required integer.
                final HashMap<String, TableInfo.Column> _columnsMenuIds = new HashMap<String, TableInfo.Column>(2);
                _columnsMenuIds.put("menuId", new TableInfo.Column("menuId", "TEXT", true, 1, null, 1));
                _columnsMenuIds.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysMenuIds = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesMenuIds = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMenuIds = new TableInfo("t_menu_ids", _columnsMenuIds, _foreignKeysMenuIds, _indicesMenuIds);
                final TableInfo _existingMenuIds = TableInfo.read(_db, "t_menu_ids");
                if (! _infoMenuIds.equals(_existingMenuIds)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_menu_ids(com.sydevan.me.data.db.entity.MenuIdsDto).\n"
                            + " Expected:\n" + _infoMenuIds + "\n"
                            + " Found:\n" + _existingMenuIds);
                }
                // The suffix 1 only separates these locals from the earlier t_product_menu ones.
                // This map describes t_ph_product and its 12 columns.
                final HashMap<String, TableInfo.Column> _columnsProductTable1 = new HashMap<String, TableInfo.Column>(12);
                _columnsProductTable1.put("menuId", new TableInfo.Column("menuId", "INTEGER", true, 0, null, 1));
                _columnsProductTable1.put("menuTempId", new TableInfo.Column("menuTempId", "INTEGER", true, 0, null, 1));
                _columnsProductTable1.put("catId", new TableInfo.Column("catId", "INTEGER", true, 0, null, 1));
                _columnsProductTable1.put("productId", new TableInfo.Column("productId", "INTEGER", true, 0, null, 1));
                _columnsProductTable1.put("isCustomization", new TableInfo.Column("isCustomization", "INTEGER", true, 0, null, 1));
                _columnsProductTable1.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
                _columnsProductTable1.put("favorite", new TableInfo.Column("favorite", "INTEGER", true, 0, null, 1));
                _columnsProductTable1.put("previousOrdered", new TableInfo.Column("previousOrdered", "INTEGER", true, 0, null, 1));
                // menuIdTempIdProductIdCountry is the sole key column, at position 1.
                _columnsProductTable1.put("menuIdTempIdProductIdCountry", new TableInfo.Column("menuIdTempIdProductIdCountry", "TEXT", true, 1, null, 1));
                _columnsProductTable1.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                _columnsProductTable1.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
                _columnsProductTable1.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysProductTable1 = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesProductTable1 = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoProductTable1 = new TableInfo("t_ph_product", _columnsProductTable1, _foreignKeysProductTable1, _indicesProductTable1);
                final TableInfo _existingProductTable1 = TableInfo.read(_db, "t_ph_product");
                if (! _infoProductTable1.equals(_existingProductTable1)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_ph_product(com.sydevan.me.data.db.pizzahut.pizzahutEntity.ProductTable).\n"
                            + " Expected:\n" + _infoProductTable1 + "\n"
                            + " Found:\n" + _existingProductTable1);
                }
                // Expected layout for t_ph_customization: 14 columns, keyed like t_ph_product.
                final HashMap<String, TableInfo.Column> _columnsCustomizationData = new HashMap<String, TableInfo.Column>(14);
                _columnsCustomizationData.put("menuId", new TableInfo.Column("menuId", "INTEGER", true, 0, null, 1));
                _columnsCustomizationData.put("menuTempId", new TableInfo.Column("menuTempId", "INTEGER", true, 0, null, 1));
                _columnsCustomizationData.put("productId", new TableInfo.Column("productId", "INTEGER", true, 0, null, 1));
                _columnsCustomizationData.put("catId", new TableInfo.Column("catId", "INTEGER", true, 0, null, 1));
                _columnsCustomizationData.put("productTypeId", new TableInfo.Column("productTypeId", "TEXT", false, 0, null, 1));
                _columnsCustomizationData.put("sellingPrice", new TableInfo.Column("sellingPrice", "REAL", true, 0, null, 1));
                _columnsCustomizationData.put("customization", new TableInfo.Column("customization", "TEXT", false, 0, null, 1));
                _columnsCustomizationData.put("menuIdTempIdProductIdCountry", new TableInfo.Column("menuIdTempIdProductIdCountry", "TEXT", true, 1, null, 1));
                _columnsCustomizationData.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                _columnsCustomizationData.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
                _columnsCustomizationData.put("customizationData", new TableInfo.Column("customizationData", "TEXT", false, 0, null, 1));
                _columnsCustomizationData.put("customizationDataCart", new TableInfo.Column("customizationDataCart", "TEXT", false, 0, null, 1));
                _columnsCustomizationData.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, 1));
                _columnsCustomizationData.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysCustomizationData = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesCustomizationData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCustomizationData = new TableInfo("t_ph_customization", _columnsCustomizationData, _foreignKeysCustomizationData, _indicesCustomizationData);
                final TableInfo _existingCustomizationData = TableInfo.read(_db, "t_ph_customization");
                if (! _infoCustomizationData.equals(_existingCustomizationData)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_ph_customization(com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable).\n"
                            + " Expected:\n" + _infoCustomizationData + "\n"
                            + " Found:\n" + _existingCustomizationData);
                }
                // Expected layout for t_ph_cart: 23 columns keyed by cart_id.
                final HashMap<String, TableInfo.Column> _columnsCartData = new HashMap<String, TableInfo.Column>(23);
                _columnsCartData.put("notAvailable", new TableInfo.Column("notAvailable", "INTEGER", true, 0, null, 1));
                _columnsCartData.put("cart_id", new TableInfo.Column("cart_id", "INTEGER", true, 1, null, 1));
                _columnsCartData.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsCartData.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                _columnsCartData.put("sellingPrice", new TableInfo.Column("sellingPrice", "REAL", true, 0, null, 1));
                _columnsCartData.put("isCustomization", new TableInfo.Column("isCustomization", "INTEGER", true, 0, null, 1));
                _columnsCartData.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
                _columnsCartData.put("menuId", new TableInfo.Column("menuId", "INTEGER", true, 0, null, 1));
                _columnsCartData.put("menuTempId", new TableInfo.Column("menuTempId", "INTEGER", true, 0, null, 1));
                _columnsCartData.put("productId", new TableInfo.Column("productId", "INTEGER", true, 0, null, 1));
                _columnsCartData.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
                _columnsCartData.put("catId", new TableInfo.Column("catId", "INTEGER", true, 0, null, 1));
                _columnsCartData.put("customization", new TableInfo.Column("customization", "TEXT", false, 0, null, 1));
                _columnsCartData.put("productTypeId", new TableInfo.Column("productTypeId", "TEXT", false, 0, null, 1));
                _columnsCartData.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                _columnsCartData.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, 1));
                // In this table menuIdTempIdProductIdCountry is nullable with position 0, unlike
                // t_ph_product and t_ph_customization, where it is the key.
                _columnsCartData.put("menuIdTempIdProductIdCountry", new TableInfo.Column("menuIdTempIdProductIdCountry", "TEXT", false, 0, null, 1));
                _columnsCartData.put("customizationData", new TableInfo.Column("customizationData", "TEXT", false, 0, null, 1));
                _columnsCartData.put("isDefaultProduct", new TableInfo.Column("isDefaultProduct", "INTEGER", true, 0, null, 1));
                _columnsCartData.put("couponApplied", new TableInfo.Column("couponApplied", "INTEGER", true, 0, null, 1));
                _columnsCartData.put("couponErrMsg", new TableInfo.Column("couponErrMsg", "TEXT", false, 0, null, 1));
                _columnsCartData.put("tempCustomizationData", new TableInfo.Column("tempCustomizationData", "TEXT", false, 0, null, 1));
                _columnsCartData.put("isEditProduct", new TableInfo.Column("isEditProduct", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysCartData = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesCartData = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCartData = new TableInfo("t_ph_cart", _columnsCartData, _foreignKeysCartData, _indicesCartData);
                final TableInfo _existingCartData = TableInfo.read(_db, "t_ph_cart");
                if (! _infoCartData.equals(_existingCartData)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_ph_cart(com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable).\n"
                            + " Expected:\n" + _infoCartData + "\n"
                            + " Found:\n" + _existingCartData);
                }
                // Expected layout for t_ph_prev_ordered_products: productId is the key, and typeId
                // is optional.
                final HashMap<String, TableInfo.Column> _columnsPrevOrderedProducts1 = new HashMap<String, TableInfo.Column>(2);
                _columnsPrevOrderedProducts1.put("productId", new TableInfo.Column("productId", "INTEGER", true, 1, null, 1));
                _columnsPrevOrderedProducts1.put("typeId", new TableInfo.Column("typeId", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysPrevOrderedProducts1 = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesPrevOrderedProducts1 = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPrevOrderedProducts1 = new TableInfo("t_ph_prev_ordered_products", _columnsPrevOrderedProducts1, _foreignKeysPrevOrderedProducts1, _indicesPrevOrderedProducts1);
                final TableInfo _existingPrevOrderedProducts1 = TableInfo.read(_db, "t_ph_prev_ordered_products");
                if (! _infoPrevOrderedProducts1.equals(_existingPrevOrderedProducts1)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_ph_prev_ordered_products(com.sydevan.me.data.db.pizzahut.pizzahutEntity.PreviouslyOrderedIds).\n"
                            + " Expected:\n" + _infoPrevOrderedProducts1 + "\n"
                            + " Found:\n" + _existingPrevOrderedProducts1);
                }
                // Expected layout for t_constraint: maximum is required text, and id is the key.
                final HashMap<String, TableInfo.Column> _columnsConstraint = new HashMap<String, TableInfo.Column>(2);
                _columnsConstraint.put("maximum", new TableInfo.Column("maximum", "TEXT", true, 0, null, 1));
                _columnsConstraint.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet _foreignKeysConstraint = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesConstraint = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoConstraint = new TableInfo("t_constraint", _columnsConstraint, _foreignKeysConstraint, _indicesConstraint);
                final TableInfo _existingConstraint = TableInfo.read(_db, "t_constraint");
                if (! _infoConstraint.equals(_existingConstraint)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_constraint(com.sydevan.me.data.db.entity.Constraint).\n"
                            + " Expected:\n" + _infoConstraint + "\n"
                            + " Found:\n" + _existingConstraint);
                }
                // Expected layout for t_recent_search: 4 columns.
                final HashMap<String, TableInfo.Column> _columnsRecentSearch = new HashMap<String, TableInfo.Column>(4);
                // lastModified is the key column, so validation expects key position 1 on this
                // INTEGER column.
                _columnsRecentSearch.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", true, 1, null, 1));
                _columnsRecentSearch.put("searchQuery", new TableInfo.Column("searchQuery", "TEXT", false, 0, null, 1));
                _columnsRecentSearch.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
                _columnsRecentSearch.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysRecentSearch = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesRecentSearch = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRecentSearch = new TableInfo("t_recent_search", _columnsRecentSearch, _foreignKeysRecentSearch, _indicesRecentSearch);
                final TableInfo _existingRecentSearch = TableInfo.read(_db, "t_recent_search");
                if (! _infoRecentSearch.equals(_existingRecentSearch)) {
                    return new RoomOpenHelper.ValidationResult(false, "t_recent_search(com.sydevan.me.data.db.entity.RecentSearch).\n"
                            + " Expected:\n" + _infoRecentSearch + "\n"
                            + " Found:\n" + _existingRecentSearch);
                }
                // Reached only when all 22 tables matched, so the database can be used as is.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "219ea8e4f502e0f40ad4933c4f31b065", "2ca126d270e8fe87b059da0d9f4fd28d");
        // Context and name come from the configuration the base class was given. The name may be
        // null, which the framework open helper treats as an in-memory database.
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // A context is required before any helper can be built, so a null context stops here with
        // IllegalArgumentException.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // Bundles context, name and the RoomOpenHelper callback, so the concrete helper calls back
        // into the delegate above on create, upgrade and open.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
        // The factory supplied in the configuration decides which SQLite implementation backs the
        // helper. This class only passes it the configuration.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Deletes every row of all 22 tables in one transaction while keeping the schema, then
     * checkpoints and compacts the file. It must run off the main thread.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, before any database work starts.
        super.assertNotMainThread();
        // Obtains the writable database, which opens and, if needed, creates or migrates it
        // through the helper built in createOpenHelper.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The deletes share one transaction, so either all tables are emptied or, on an
            // exception, endTransaction rolls them all back. No foreign keys exist, so the delete
            // order does not matter.
            super.beginTransaction();
            // DELETE does not reset the sqlite_sequence counters of the AUTOINCREMENT tables, so
            // new ids in those tables continue above the old maximum.
            _db.execSQL("DELETE FROM `t_store_menu`");
            _db.execSQL("DELETE FROM `t_product_menu`");
            _db.execSQL("DELETE FROM `t_category_menu`");
            _db.execSQL("DELETE FROM `t_customization`");
            _db.execSQL("DELETE FROM `t_cart`");
            _db.execSQL("DELETE FROM `t_address`");
            _db.execSQL("DELETE FROM `t_image_etag`");
            _db.execSQL("DELETE FROM `t_fav_products`");
            _db.execSQL("DELETE FROM `t_prev_ordered_products`");
            _db.execSQL("DELETE FROM `t_ph_pending_orders`");
            _db.execSQL("DELETE FROM `t_home`");
            _db.execSQL("DELETE FROM `t_home_widgets`");
            _db.execSQL("DELETE FROM `t_pick_up_location`");
            _db.execSQL("DELETE FROM `t_rating_feedback`");
            _db.execSQL("DELETE FROM `t_config`");
            _db.execSQL("DELETE FROM `t_menu_ids`");
            _db.execSQL("DELETE FROM `t_ph_product`");
            _db.execSQL("DELETE FROM `t_ph_customization`");
            _db.execSQL("DELETE FROM `t_ph_cart`");
            _db.execSQL("DELETE FROM `t_ph_prev_ordered_products`");
            _db.execSQL("DELETE FROM `t_constraint`");
            _db.execSQL("DELETE FROM `t_recent_search`");
            // Marked successful only after all 22 deletes have run. An exception skips this line,
            // and the finally block then rolls back.
            super.setTransactionSuccessful();
        } finally {
            // Always ends the transaction, committing it or rolling it back. The steps below run
            // only after the transaction is closed.
            super.endTransaction();
            // Forces a full write-ahead-log checkpoint, so the deletions reach the main database
            // file. The returned cursor is closed at once because its rows are not needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. If the caller had an outer transaction
            // open, this connection is still in one, and the VACUUM is skipped.
            if (!_db.inTransaction()) {
                // Rebuilds the file so the space freed by the deletes is released.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Returns the PendingOrderDao, lazily built as a PendingOrderDaoImpl over this database and
     * cached in _pendingOrderDao.
     */
    @Override
    public PendingOrderDao getPendingOrderDao() {
        if (_pendingOrderDao != null) {
            return _pendingOrderDao;
        } else {
            synchronized(this) {
                if(_pendingOrderDao == null) {
                    _pendingOrderDao = new PendingOrderDaoImpl(this);
                }
                return _pendingOrderDao;
            }
        }
    }

    /**
     * Returns the HomeWidgetDao, lazily built as a HomeWidgetDaoImpl and cached in _homeWidgetDao,
     * using the same locked re-check as the other getters.
     */
    @Override
    public HomeWidgetDao getHomeWidgetDao() {
        if (_homeWidgetDao != null) {
            return _homeWidgetDao;
        } else {
            synchronized(this) {
                if(_homeWidgetDao == null) {
                    _homeWidgetDao = new HomeWidgetDaoImpl(this);
                }
                return _homeWidgetDao;
            }
        }
    }

    /**
     * Returns the CartTableDao, lazily built as a CartTableDao_Impl over this database. After the
     * first call, later calls take the unlocked path.
     */
    @Override
    public CartTableDao getCartTableDao() {
        if (_cartTableDao != null) {
            return _cartTableDao;
        } else {
            synchronized(this) {
                if(_cartTableDao == null) {
                    _cartTableDao = new CartTableDao_Impl(this);
                }
                return _cartTableDao;
            }
        }
    }

    /**
     * Returns the PhCartDao. It is built once as a ConfigDao bound to this database and kept in
     * _phCartDao.
     */
    @Override
    public PhCartDao getMenuDao() {
        if (_phCartDao != null) {
            return _phCartDao;
        } else {
            synchronized(this) {
                if(_phCartDao == null) {
                    _phCartDao = new ConfigDao(this);
                }
                return _phCartDao;
            }
        }
    }

    /**
     * Returns the CustomizationDataDao, lazily built as a CustomizationDataDaoImpl and cached in
     * _customizationDataDao.
     */
    @Override
    public CustomizationDataDao getConstraintDao() {
        if (_customizationDataDao != null) {
            return _customizationDataDao;
        } else {
            synchronized(this) {
                if(_customizationDataDao == null) {
                    _customizationDataDao = new CustomizationDataDaoImpl(this);
                }
                return _customizationDataDao;
            }
        }
    }

    /**
     * Returns the CustomizationTableDao, lazily built as a CustomizationTableDao_Impl over this
     * database.
     */
    @Override
    public CustomizationTableDao getCustomizationTableDao() {
        if (_customizationTableDao != null) {
            return _customizationTableDao;
        } else {
            synchronized(this) {
                if(_customizationTableDao == null) {
                    _customizationTableDao = new CustomizationTableDao_Impl(this);
                }
                return _customizationTableDao;
            }
        }
    }

    /**
     * Returns the MenuCallback. It is built once as a PickupLocationDaoImpl over this database and
     * kept in _pickUpLocationDao.
     */
    @Override
    public MenuCallback getOptionDao() {
        if (_pickUpLocationDao != null) {
            return _pickUpLocationDao;
        } else {
            synchronized(this) {
                if(_pickUpLocationDao == null) {
                    _pickUpLocationDao = new PickupLocationDaoImpl(this);
                }
                return _pickUpLocationDao;
            }
        }
    }

    /**
     * Returns the ImageEtagSource. It is built once as an ImageEtagDao bound to this database and
     * kept in _homeDao.
     */
    @Override
    public ImageEtagSource getStoreDao() {
        if (_homeDao != null) {
            return _homeDao;
        } else {
            synchronized(this) {
                if(_homeDao == null) {
                    _homeDao = new ImageEtagDao(this);
                }
                return _homeDao;
            }
        }
    }

    /**
     * Returns the ConstraintDao, lazily built as a ConstraintDaoImpl and cached in _constraintDao.
     */
    @Override
    public ConstraintDao getSettingsDao() {
        if (_constraintDao != null) {
            return _constraintDao;
        } else {
            synchronized(this) {
                if(_constraintDao == null) {
                    _constraintDao = new ConstraintDaoImpl(this);
                }
                return _constraintDao;
            }
        }
    }

    /**
     * Returns the HomeDao. It is built once as a HomeDaoImpl over this database and kept in
     * _feedbackDao.
     */
    @Override
    public HomeDao getRecentSearchDao() {
        if (_feedbackDao != null) {
            return _feedbackDao;
        } else {
            synchronized(this) {
                if(_feedbackDao == null) {
                    _feedbackDao = new HomeDaoImpl(this);
                }
                return _feedbackDao;
            }
        }
    }

    /**
     * Returns the PhPrevOrderedDao, lazily built as a PhPrevOrderedDaoImpl and cached in
     * _phPrevOrderedDao.
     */
    @Override
    public PhPrevOrderedDao getCouponDao() {
        if (_phPrevOrderedDao != null) {
            return _phPrevOrderedDao;
        } else {
            synchronized(this) {
                if(_phPrevOrderedDao == null) {
                    _phPrevOrderedDao = new PhPrevOrderedDaoImpl(this);
                }
                return _phPrevOrderedDao;
            }
        }
    }

    /**
     * Returns the RecentSearchDao. It is built once as a Dispatcher bound to this database and
     * kept in _recentSearchDao.
     */
    @Override
    public RecentSearchDao getBasketDao() {
        if (_recentSearchDao != null) {
            return _recentSearchDao;
        } else {
            synchronized(this) {
                if(_recentSearchDao == null) {
                    _recentSearchDao = new Dispatcher(this);
                }
                return _recentSearchDao;
            }
        }
    }

    /**
     * Returns the PreviousOrderDao, lazily built as a PreviousOrderDao_Impl over this database.
     */
    @Override
    public PreviousOrderDao getPreviousOrderDao() {
        if (_previousOrderDao != null) {
            return _previousOrderDao;
        } else {
            synchronized(this) {
                if(_previousOrderDao == null) {
                    _previousOrderDao = new PreviousOrderDao_Impl(this);
                }
                return _previousOrderDao;
            }
        }
    }

    /**
     * Returns the MenuDao. It is built once as a ProductMenuDao bound to this database and kept in
     * _menuIdsDao.
     */
    @Override
    public MenuDao getPaymentDao() {
        if (_menuIdsDao != null) {
            return _menuIdsDao;
        } else {
            synchronized(this) {
                if(_menuIdsDao == null) {
                    _menuIdsDao = new ProductMenuDao(this);
                }
                return _menuIdsDao;
            }
        }
    }

    /**
     * Returns the CartDao, lazily built as a CartDaoImpl over this database and cached in
     * _cartDao, using the same two-step check as the other getters.
     */
    @Override
    public CartDao cartDao() {
        if (_cartDao != null) {
            return _cartDao;
        } else {
            synchronized(this) {
                if(_cartDao == null) {
                    _cartDao = new CartDaoImpl(this);
                }
                return _cartDao;
            }
        }
    }

    /**
     * Cache for getPendingOrderDao. Like the fields below, it is volatile so the lock-free first
     * read in its getter sees a fully constructed DAO or null.
     */
    public volatile PendingOrderDao _pendingOrderDao;

    public volatile HomeWidgetDao _homeWidgetDao;

    public volatile CartTableDao _cartTableDao;

    /**
     * Cache for getMenuDao. Its declared type is PhCartDao, while the getter stores a ConfigDao in
     * it.
     */
    public volatile PhCartDao _phCartDao;

    public volatile CustomizationDataDao _customizationDataDao;

    public volatile CustomizationTableDao _customizationTableDao;

    /**
     * Cache for getOptionDao. Its declared type is MenuCallback, and it holds the
     * PickupLocationDaoImpl built there.
     */
    public volatile MenuCallback _pickUpLocationDao;

    /**
     * Cache for getStoreDao, holding the ImageEtagDao built there.
     */
    public volatile ImageEtagSource _homeDao;

    public volatile ConstraintDao _constraintDao;

    /**
     * Cache for getRecentSearchDao, holding the HomeDaoImpl built there.
     */
    public volatile HomeDao _feedbackDao;

    public volatile PhPrevOrderedDao _phPrevOrderedDao;

    /**
     * Cache for getBasketDao, holding the Dispatcher built there.
     */
    public volatile RecentSearchDao _recentSearchDao;

    public volatile PreviousOrderDao _previousOrderDao;

    /**
     * Cache for getPaymentDao, holding the ProductMenuDao built there.
     */
    public volatile MenuDao _menuIdsDao;

    /**
     * Cache for cartDao. It stays null until the first call and is not reset anywhere in this
     * class.
     */
    public volatile CartDao _cartDao;
}
