/*
 * Room database with abstract DAO getters for Room to implement, plus concrete methods that return
 * the same DAOs under other names. Two of those methods cast the returned DAO to a second
 * interface, so the object Room supplies must implement both. A static instance field holds the
 * database; getInstance2 only reads it and fails until something else assigns it. Three migrations
 * carry the schema from version 1 to 4, and loadConfigFromAssets parses two bundled JSON config
 * files and hands each to a background import task.
 */
package com.sydevan.me.data.db;

import android.content.Context;
import android.os.AsyncTask;

import androidx.room.RoomDatabase;

import com.sydevan.me.data.db.pizzahut.dao.CartTableDao;
import com.sydevan.me.data.db.pizzahut.dao.CustomizationTableDao;
import com.sydevan.me.data.db.pizzahut.dao.PreviousOrderDao;
import com.sydevan.me.data.db.pizzahut.dao.ProductTableDao;
import com.sydevan.me.data.model.ConfigModel;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.core.common.support.internal.misc.AddressDao;
import app.core.common.support.internal.misc.AppSession;
import app.core.common.support.internal.misc.CartDao;
import app.shared.core.data.local.support.ConstraintDao;
import app.shared.core.data.local.support.CustomizationDataDao;
import app.core.common.support.internal.misc.ConfigData;
import app.core.common.support.internal.misc.ConfigImportTask;
import app.shared.core.data.local.support.HomeWidgetDao;
import app.core.common.support.internal.misc.HomeDao;
import app.core.common.support.internal.misc.ImageEtagDao;
import app.core.common.support.internal.misc.ImageEtagSource;
import app.core.common.support.internal.misc.MenuCallback;
import app.core.common.support.internal.misc.MenuDao;
import app.core.common.support.internal.misc.ProductMenuDao;
import app.shared.core.data.local.support.PendingOrderDao;
import app.shared.core.data.local.support.PhCartDao;
import app.shared.core.data.local.support.PhPrevOrderedDao;
import app.core.common.support.internal.misc.RelationLoader;
import app.shared.core.data.local.support.RecentSearchDao;
import app.shared.core.data.local.support.StoreMenuDao;

public abstract class DbHelper extends RoomDatabase {

    public abstract ProductTableDao getProductTableDao();

    public abstract StoreMenuDao getCartItemDao();

    public abstract AddressDao getOrderDao();

    public abstract RelationLoader getUserDao();

    public abstract PendingOrderDao getPendingOrderDao();

    public abstract HomeWidgetDao getHomeWidgetDao();

    public abstract CartTableDao getCartTableDao();

    public abstract PhCartDao getMenuDao();

    public abstract CustomizationDataDao getConstraintDao();

    public abstract CustomizationTableDao getCustomizationTableDao();

    public abstract MenuCallback getOptionDao();

    public abstract ImageEtagSource getStoreDao();

    public abstract ConstraintDao getSettingsDao();

    public abstract HomeDao getRecentSearchDao();

    public abstract PhPrevOrderedDao getCouponDao();

    public abstract RecentSearchDao getBasketDao();

    public abstract PreviousOrderDao getPreviousOrderDao();

    public abstract MenuDao getPaymentDao();

    public abstract CartDao cartDao();

    /**
     * The DAOs under the names the repositories and tasks use: the cart and product tables of the
     * cart (t_ph_cart, t_ph_product), the image ETags and the customizations of the menu (the meal
     * add-ons are kept with them).
     */
    public CartTableDao getCartDao() {
        return getCartTableDao();
    }

    public ProductTableDao getProductDao() {
        return getProductTableDao();
    }

    /**
     * Casts the DAO from getStoreDao; the object Room returns must also implement ImageEtagDao or
     * this throws ClassCastException.
     */
    public ImageEtagDao imageEtagDao() {
        return (ImageEtagDao) getStoreDao();
    }

    public CustomizationDataDao mealItemDao() {
        return getConstraintDao();
    }

    public CartTableDao cartTableDao() {
        return getCartTableDao();
    }

    public ProductTableDao productTableDao() {
        return getProductTableDao();
    }

    public CustomizationTableDao customizationDao() {
        return getCustomizationTableDao();
    }

    public PreviousOrderDao previouslyOrderedIdsDao() {
        return getPreviousOrderDao();
    }

    public AddressDao addressDao() {
        return getOrderDao();
    }

    public StoreMenuDao storeMenuDao() {
        return getCartItemDao();
    }

    public HomeDao homeDao() {
        return getRecentSearchDao();
    }

    public MenuDao menuDao() {
        return getPaymentDao();
    }

    /**
     * Same DAO object as menuDao, cast to ProductMenuDao; a ClassCastException results if it does
     * not implement that interface.
     */
    public ProductMenuDao productMenuDao() {
        return (ProductMenuDao) getPaymentDao();
    }

    public MenuCallback pickupLocationDao() {
        return getOptionDao();
    }

    /**
     * Shared database handle; nothing in this class assigns it, so it must be set before
     * getInstance2 is called.
     */
    public static DbHelper instance;

    /**
     * Synchronized on the class; returns the stored handle or throws IllegalStateException while
     * it is still null.
     */
    public static synchronized DbHelper getInstance2() {
        if (instance == null) {
            throw new IllegalStateException("Must call init before getInstance()");
        }
        return instance;
    }

    /**
     * Version 1 to 2 adds a nullable howToReach text column to t_address, matching the field on
     * Address.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE t_address  ADD COLUMN howToReach TEXT");
        }
    };
    /**
     * Version 2 to 3 adds a tagsId blob column and creates the recent search table; the CREATE
     * uses IF NOT EXISTS, so running it on a database that already has the table does not fail.
     */
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE t_product_menu  ADD COLUMN tagsId BLOB");
            // lastModified is the primary key, so two searches saved with the same timestamp value
            // collide on insert.
            database.execSQL("CREATE TABLE IF NOT EXISTS `t_recent_search` (`lastModified` INTEGER NOT NULL, `searchQuery` TEXT, `language` TEXT, `country` TEXT, PRIMARY KEY(`lastModified`))");
        }
    };
    /**
     * Version 3 to 4 only adds a nullable description column to t_product_menu.
     */
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE t_product_menu  ADD COLUMN description TEXT");

        }
    };

    /**
     * Reads config_en.json and then config_ar.json from the assets, each in its own try block, so
     * a parse failure in the English file does not stop the Arabic one. Each parsed ConfigModel is
     * wrapped with a language tag, En or Ar, and started on a ConfigImportTask; the method returns
     * without waiting for either import.
     */
    public static void loadConfigFromAssets(Context context) throws IOException {
        InputStream is = null;
        try {
            Gson gson = new Gson();
            is = context.getAssets().open("config_en.json");
            // available() is taken as the whole asset size, and one read call fills the buffer
            // with it.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            // Bytes are decoded as UTF-8 before Gson maps the JSON onto ConfigModel.
            ConfigModel configModel = gson.fromJson(new String(buffer, "UTF-8"), ConfigModel.class);
            ConfigImportTask task = new ConfigImportTask();
            // make sure the session singleton exists before the import data is built
            if (AppSession.instance == null) {
                AppSession.instance = new AppSession();
            }
            // THREAD_POOL_EXECUTOR lets the English and Arabic imports run at the same time
            // instead of one after another on the serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new ConfigData(configModel, "En"));
        } catch (Exception e) {
            // a broken config file is skipped
        } finally {
            // The stream is closed in finally even when parsing failed; an IOException from close
            // itself is not caught and leaves the method, skipping the Arabic file.
            if (is != null)
                is.close();
        }
        is = null;
        // Same steps as the block above, for the Arabic asset tagged Ar.
        try {
            Gson gson = new Gson();
            is = context.getAssets().open("config_ar.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            ConfigModel configModel = gson.fromJson(new String(buffer, "UTF-8"), ConfigModel.class);
            ConfigImportTask task = new ConfigImportTask();
            if (AppSession.instance == null) {
                AppSession.instance = new AppSession();
            }
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new ConfigData(configModel, "Ar"));
        } catch (Exception e) {
            // a broken config file is skipped
        } finally {
            if (is != null)
                is.close();
        }
    }
}
