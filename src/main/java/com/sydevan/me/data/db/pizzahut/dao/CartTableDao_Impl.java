/*
 * Stores shopping-cart rows in the SQLite table `t_ph_cart` through Room and reads them back as
 * CartTable objects, either once or as LiveData that re-runs its query whenever Room sees the
 * table change. Writes go through one insertion adapter, one deletion adapter and three shared
 * DELETE statements, all built once in the constructor against the same RoomDatabase and reused on
 * every call. Each write runs inside its own transaction, so a failure rolls it back. Each read
 * acquires a pooled query, maps columns to setters by name and then closes its cursor and releases
 * the query. Aggregate queries give price and quantity totals.
 */
package com.sydevan.me.data.db.pizzahut.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.core.common.support.internal.misc.CartEntity;

/**
 * Implements CartTableDao on top of one RoomDatabase; it keeps no cart data itself, so every
 * answer comes from the database at call time, or at refresh time for the LiveData methods.
 */
public final class CartTableDao_Impl implements CartTableDao {
    /**
     * Database handle shared by all adapters and statements below; it supplies transactions, query
     * execution and the invalidation tracker that drives the LiveData results.
     */
    private final RoomDatabase __db;

    /**
     * Builds and binds the INSERT OR REPLACE for CartTable; used by both insert overloads, so a
     * change to its column list affects single and bulk inserts alike.
     */
    private final EntityInsertionAdapter<CartTable> __insertionAdapterOfCartTable;

    /**
     * Deletes by key from `t_cart`, not from `t_ph_cart`, taking the key from CartEntity.cartId;
     * only delete(CartEntity) uses it.
     */
    private final EntityDeletionOrUpdateAdapter<CartEntity> __deletionAdapterOfCart;

    /**
     * Reusable statement that clears every row of `t_ph_cart` while leaving the table in place.
     */
    private final SharedSQLiteStatement __preparedStmtOfDropTable;

    /**
     * Reusable single-argument DELETE keyed on cart_id, used by deleteCart.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteCart;

    /**
     * Reusable single-argument DELETE keyed on productId, used by delete(int).
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    /**
     * Only creates the adapters and statements; each SQL string is compiled lazily when first
     * acquired, so building the DAO does not touch the database.
     */
    public CartTableDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Binding order in bind must follow the column order in createQuery exactly, since SQLite
        // placeholders are positional and numbered from 1; adding a column means changing both
        // together.
        this.__insertionAdapterOfCartTable = new EntityInsertionAdapter<CartTable>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes a row that conflicts on a key or unique constraint
                // overwrite the old row instead of failing. The second placeholder is wrapped in
                // nullif(?, 0), so a CartTable whose id is 0 writes NULL into cart_id rather than
                // 0, while any other id is written as given.
                return "INSERT OR REPLACE INTO `t_ph_cart` (`notAvailable`,`cart_id`,`name`,`image`,`sellingPrice`,`isCustomization`,`language`,`menuId`,`menuTempId`,`productId`,`quantity`,`catId`,`customization`,`productTypeId`,`country`,`parentId`,`menuIdTempIdProductIdCountry`,`customizationData`,`isDefaultProduct`,`couponApplied`,`couponErrMsg`,`tempCustomizationData`,`isEditProduct`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CartTable value) {
                // SQLite has no boolean type, so notAvailable is stored as 1 for true and 0 for
                // false; the readers below turn any nonzero value back into true.
                final int _tmp;
                _tmp = value.isNotAvailable() ? 1 : 0;
                statement.bindLong(1, _tmp);
                // Paired with the nullif in the query: for example id 0 binds 0 and becomes NULL,
                // while id 7 is stored as 7 and, with OR REPLACE, overwrites any existing row that
                // conflicts on that value.
                statement.bindLong(2, value.getId());
                // Nullable text columns are bound with bindNull when the getter returns null,
                // because bindString does not accept a null value; the same pattern repeats for
                // every String field below.
                if (value.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getName());
                }
                if (value.getImage() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getImage());
                }
                // The price is bound as a double, while the readers below load it with getFloat to
                // match the float setter.
                statement.bindDouble(5, value.getSellingPrice());
                final int _tmp_1;
                _tmp_1 = value.isCustomization() ? 1 : 0;
                statement.bindLong(6, _tmp_1);
                if (value.getLanguage() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getLanguage());
                }
                // Integer fields are bound with bindLong, the only integer binder on the
                // statement; an int widens to long without loss.
                statement.bindLong(8, value.getMenuId());
                statement.bindLong(9, value.getMenuTempId());
                statement.bindLong(10, value.getProductId());
                statement.bindLong(11, value.getQuantity());
                statement.bindLong(12, value.getCatId());
                if (value.getCustomization() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getCustomization());
                }
                if (value.getProductTypeId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getProductTypeId());
                }
                if (value.getCountry() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getCountry());
                }
                statement.bindLong(16, value.getParentId());
                // This composite string column is the one that getCartByPrimaryId,
                // getCartsByPrimaryId and getTotalQuantityProduct filter on, so its stored value
                // must equal the string later passed to those lookups.
                if (value.getMenuIdTempIdProductIdCountry() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getMenuIdTempIdProductIdCountry());
                }
                if (value.getCustomizationData() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getCustomizationData());
                }
                final int _tmp_2;
                _tmp_2 = value.isDefaultProduct() ? 1 : 0;
                statement.bindLong(19, _tmp_2);
                // The status value goes into the column named `couponApplied`; the readers map
                // that same column back through setCouponAppliedStatus.
                statement.bindLong(20, value.getCouponAppliedStatus());
                if (value.getCouponErrMsg() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getCouponErrMsg());
                }
                if (value.getTempCustomizationData() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getTempCustomizationData());
                }
                // Placeholder 23 is the last one, matching the 23 columns listed in createQuery.
                final int _tmp_3;
                _tmp_3 = value.isEditProduct() ? 1 : 0;
                statement.bindLong(23, _tmp_3);
            }
        };
        // The DELETE is keyed on a single column, so bind sets only placeholder 1; handle runs it
        // once for the entity passed in.
        this.__deletionAdapterOfCart = new EntityDeletionOrUpdateAdapter<CartEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `t_cart` WHERE `cart_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CartEntity value) {
                // Uses the public cartId field of CartEntity directly, not a getter.
                statement.bindLong(1, value.cartId);
            }
        };
        this.__preparedStmtOfDropTable = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A DELETE with no WHERE clause removes every row but keeps the table and its
                // schema, so later inserts work without recreating anything.
                final String _query = "DELETE FROM t_ph_cart";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteCart = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes the row or rows whose cart_id equals the bound value; when nothing
                // matches, nothing changes and no error is raised.
                final String _query = "DELETE FROM t_ph_cart WHERE cart_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Matches on productId, which the insert does not constrain, so one call can
                // remove several cart lines that share a product.
                final String _query = "DELETE FROM t_ph_cart WHERE productId = ?";
                return _query;
            }
        };
    }

    /**
     * Inserts every element of the list inside one transaction, so either all rows are written or,
     * if any bind or insert throws, none are.
     */
    @Override
    public void insert(List<CartTable> item) {
        // Room check that rejects a blocking call made while a suspending transaction is open on
        // this thread; it comes before beginTransaction so that misuse fails before any database
        // work starts.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCartTable.insert(item);
            // Marks the transaction for commit; if the insert throws first, this line is skipped
            // and endTransaction rolls back instead.
            __db.setTransactionSuccessful();
        } finally {
            // Runs in finally so the transaction is always closed; leaving it open would keep the
            // database locked for other callers.
            __db.endTransaction();
        }
    }

    /**
     * Deletes the matching row through the deletion adapter inside a transaction; an entity whose
     * key matches nothing leaves the data unchanged.
     */
    @Override
    public void delete(CartEntity cart) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds cartId into the shared DELETE and executes it once for this entity.
            __deletionAdapterOfCart.handle(cart);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Empties `t_ph_cart` inside a transaction; since every LiveData query here watches that
     * table, they all refresh to their empty results afterwards, such as an empty list and null
     * totals.
     */
    @Override
    public void dropTable() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction begins and released only after
        // it ends, so no other caller reuses it while it is executing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDropTable.acquire();
        __db.beginTransaction();
        try {
            _stmt.execute();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after endTransaction in the same finally block, so the statement is handed
            // back even if execute throws.
            __preparedStmtOfDropTable.release(_stmt);
        }
    }

    /**
     * Deletes by primary key in a transaction, reusing the one compiled statement from the
     * constructor.
     */
    @Override
    public void deleteCart(int cartId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCart.acquire();
        int _argIndex = 1;
        // Binding happens before beginTransaction; the statement is already held exclusively
        // through acquire, so the order does not expose it to other callers.
        _stmt.bindLong(_argIndex, cartId);
        __db.beginTransaction();
        try {
            _stmt.execute();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteCart.release(_stmt);
        }
    }

    /**
     * Overload of delete that takes a productId rather than a CartEntity; for example, two cart
     * lines with productId 12 but different customizations are both removed by delete(12).
     */
    @Override
    public void delete(int productId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, productId);
        __db.beginTransaction();
        try {
            _stmt.execute();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    /**
     * Single-row counterpart of insert(List); it uses the same adapter, so it has the same OR
     * REPLACE and zero-id rules.
     */
    @Override
    public void insert(CartTable cartTable) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCartTable.insert(cartTable);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the first row whose composite key column equals primaryId, or null when no row
     * matches.
     */
    @Override
    public CartTable getCartByPrimaryId(String primaryId) {
        final String _sql = "SELECT * FROM t_ph_cart WHERE menuIdTempIdProductIdCountry = ?";
        // The query comes from Room's shared pool, sized for one argument; it must be released
        // when done, which the finally block at the end of this method does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument is bound as SQL NULL, and `column = NULL` is never true in SQL, so a
        // null primaryId always yields no row and this method returns null.
        if (primaryId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, primaryId);
        }
        __db.assertNotSuspendingTransaction();
        // The false argument tells Room not to copy the cursor into memory first, and null means
        // no cancellation signal; rows are read directly from the live cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column index is looked up by name and throws if the column is missing, so a
            // schema that lacks any of these 23 columns fails here rather than returning partial
            // objects.
            final int _cursorIndexOfNotAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "notAvailable");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfSellingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingPrice");
            final int _cursorIndexOfIsCustomization = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustomization");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
            final int _cursorIndexOfMenuTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuTempId");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
            final int _cursorIndexOfCustomization = CursorUtil.getColumnIndexOrThrow(_cursor, "customization");
            final int _cursorIndexOfProductTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "productTypeId");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfMenuIdTempIdProductIdCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "menuIdTempIdProductIdCountry");
            final int _cursorIndexOfCustomizationData = CursorUtil.getColumnIndexOrThrow(_cursor, "customizationData");
            final int _cursorIndexOfIsDefaultProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultProduct");
            final int _cursorIndexOfCouponAppliedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "couponApplied");
            final int _cursorIndexOfCouponErrMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "couponErrMsg");
            final int _cursorIndexOfTempCustomizationData = CursorUtil.getColumnIndexOrThrow(_cursor, "tempCustomizationData");
            final int _cursorIndexOfIsEditProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditProduct");
            final CartTable _result;
            // Only the first matching row is mapped; if several rows share the same key value, the
            // rest are ignored here, unlike getCartsByPrimaryId, which returns them all.
            if(_cursor.moveToFirst()) {
                _result = new CartTable();
                final boolean _tmpNotAvailable;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfNotAvailable);
                // Any nonzero stored value reads back as true, so both 1 and, for example, 2 give
                // true; only 0 gives false.
                _tmpNotAvailable = _tmp != 0;
                _result.setNotAvailable(_tmpNotAvailable);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.setName(_tmpName);
                final String _tmpImage;
                _tmpImage = _cursor.getString(_cursorIndexOfImage);
                _result.setImage(_tmpImage);
                final float _tmpSellingPrice;
                // getFloat narrows the stored value to a float to fit the setter's parameter type.
                _tmpSellingPrice = _cursor.getFloat(_cursorIndexOfSellingPrice);
                _result.setSellingPrice(_tmpSellingPrice);
                final boolean _tmpIsCustomization;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustomization);
                _tmpIsCustomization = _tmp_1 != 0;
                // This boolean goes to the setCustomization overload that takes a boolean; the
                // customization text further down goes to the String overload of the same name.
                _result.setCustomization(_tmpIsCustomization);
                final String _tmpLanguage;
                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                _result.setLanguage(_tmpLanguage);
                final int _tmpMenuId;
                _tmpMenuId = _cursor.getInt(_cursorIndexOfMenuId);
                _result.setMenuId(_tmpMenuId);
                final int _tmpMenuTempId;
                _tmpMenuTempId = _cursor.getInt(_cursorIndexOfMenuTempId);
                _result.setMenuTempId(_tmpMenuTempId);
                final int _tmpProductId;
                _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                _result.setProductId(_tmpProductId);
                final int _tmpQuantity;
                _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                _result.setQuantity(_tmpQuantity);
                final int _tmpCatId;
                _tmpCatId = _cursor.getInt(_cursorIndexOfCatId);
                _result.setCatId(_tmpCatId);
                final String _tmpCustomization;
                _tmpCustomization = _cursor.getString(_cursorIndexOfCustomization);
                _result.setCustomization(_tmpCustomization);
                final String _tmpProductTypeId;
                _tmpProductTypeId = _cursor.getString(_cursorIndexOfProductTypeId);
                _result.setProductTypeId(_tmpProductTypeId);
                final String _tmpCountry;
                _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                _result.setCountry(_tmpCountry);
                final int _tmpParentId;
                _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
                _result.setParentId(_tmpParentId);
                final String _tmpMenuIdTempIdProductIdCountry;
                _tmpMenuIdTempIdProductIdCountry = _cursor.getString(_cursorIndexOfMenuIdTempIdProductIdCountry);
                _result.setMenuIdTempIdProductIdCountry(_tmpMenuIdTempIdProductIdCountry);
                final String _tmpCustomizationData;
                _tmpCustomizationData = _cursor.getString(_cursorIndexOfCustomizationData);
                _result.setCustomizationData(_tmpCustomizationData);
                final boolean _tmpIsDefaultProduct;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultProduct);
                _tmpIsDefaultProduct = _tmp_2 != 0;
                _result.setDefaultProduct(_tmpIsDefaultProduct);
                final int _tmpCouponAppliedStatus;
                _tmpCouponAppliedStatus = _cursor.getInt(_cursorIndexOfCouponAppliedStatus);
                // The `couponApplied` column is read into the coupon-applied status field,
                // mirroring how the insert writes it.
                _result.setCouponAppliedStatus(_tmpCouponAppliedStatus);
                final String _tmpCouponErrMsg;
                _tmpCouponErrMsg = _cursor.getString(_cursorIndexOfCouponErrMsg);
                _result.setCouponErrMsg(_tmpCouponErrMsg);
                final String _tmpTempCustomizationData;
                _tmpTempCustomizationData = _cursor.getString(_cursorIndexOfTempCustomizationData);
                _result.setTempCustomizationData(_tmpTempCustomizationData);
                final boolean _tmpIsEditProduct;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsEditProduct);
                _tmpIsEditProduct = _tmp_3 != 0;
                _result.setEditProduct(_tmpIsEditProduct);
            } else {
                // No match is reported as null, not as an empty object, so callers must null-check
                // the result.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released, and both happen in finally, so an
            // exception thrown while mapping still frees both.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns LiveData holding every row of `t_ph_cart`; Room runs the query when an observer
     * becomes active and runs it again whenever that table is written to.
     */
    @Override
    public LiveData<List<CartTable>> getCartsLiveData() {
        final String _sql = "SELECT * FROM t_ph_cart";
        // Acquired once here and reused by every refresh of the LiveData, so it is not released
        // after each run; the finalize method below releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table array lists what the tracker watches; only writes to `t_ph_cart` trigger a
        // refresh, and false means the callable is not run inside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"t_ph_cart"}, false, new Callable<List<CartTable>>() {
            @Override
            public List<CartTable> call() throws Exception {
                // Each refresh opens a fresh cursor over the same pooled query; its column indexes
                // are looked up again each time rather than cached between runs.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfNotAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "notAvailable");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfSellingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingPrice");
                    final int _cursorIndexOfIsCustomization = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustomization");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
                    final int _cursorIndexOfMenuTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuTempId");
                    final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
                    final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
                    final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
                    final int _cursorIndexOfCustomization = CursorUtil.getColumnIndexOrThrow(_cursor, "customization");
                    final int _cursorIndexOfProductTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "productTypeId");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    final int _cursorIndexOfMenuIdTempIdProductIdCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "menuIdTempIdProductIdCountry");
                    final int _cursorIndexOfCustomizationData = CursorUtil.getColumnIndexOrThrow(_cursor, "customizationData");
                    final int _cursorIndexOfIsDefaultProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultProduct");
                    final int _cursorIndexOfCouponAppliedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "couponApplied");
                    final int _cursorIndexOfCouponErrMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "couponErrMsg");
                    final int _cursorIndexOfTempCustomizationData = CursorUtil.getColumnIndexOrThrow(_cursor, "tempCustomizationData");
                    final int _cursorIndexOfIsEditProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditProduct");
                    // getCount sizes the list to the row count, so an empty table yields an empty
                    // list rather than null.
                    final List<CartTable> _result = new ArrayList<CartTable>(_cursor.getCount());
                    // moveToNext starts before the first row, so the loop visits every row exactly
                    // once in the order SQLite returns them.
                    while(_cursor.moveToNext()) {
                        final CartTable _item;
                        _item = new CartTable();
                        final boolean _tmpNotAvailable;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfNotAvailable);
                        _tmpNotAvailable = _tmp != 0;
                        _item.setNotAvailable(_tmpNotAvailable);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
                        final String _tmpImage;
                        _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        _item.setImage(_tmpImage);
                        final float _tmpSellingPrice;
                        _tmpSellingPrice = _cursor.getFloat(_cursorIndexOfSellingPrice);
                        _item.setSellingPrice(_tmpSellingPrice);
                        final boolean _tmpIsCustomization;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustomization);
                        _tmpIsCustomization = _tmp_1 != 0;
                        _item.setCustomization(_tmpIsCustomization);
                        final String _tmpLanguage;
                        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                        _item.setLanguage(_tmpLanguage);
                        final int _tmpMenuId;
                        _tmpMenuId = _cursor.getInt(_cursorIndexOfMenuId);
                        _item.setMenuId(_tmpMenuId);
                        final int _tmpMenuTempId;
                        _tmpMenuTempId = _cursor.getInt(_cursorIndexOfMenuTempId);
                        _item.setMenuTempId(_tmpMenuTempId);
                        final int _tmpProductId;
                        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                        _item.setProductId(_tmpProductId);
                        final int _tmpQuantity;
                        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                        _item.setQuantity(_tmpQuantity);
                        final int _tmpCatId;
                        _tmpCatId = _cursor.getInt(_cursorIndexOfCatId);
                        _item.setCatId(_tmpCatId);
                        final String _tmpCustomization;
                        _tmpCustomization = _cursor.getString(_cursorIndexOfCustomization);
                        _item.setCustomization(_tmpCustomization);
                        final String _tmpProductTypeId;
                        _tmpProductTypeId = _cursor.getString(_cursorIndexOfProductTypeId);
                        _item.setProductTypeId(_tmpProductTypeId);
                        final String _tmpCountry;
                        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        _item.setCountry(_tmpCountry);
                        final int _tmpParentId;
                        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
                        _item.setParentId(_tmpParentId);
                        final String _tmpMenuIdTempIdProductIdCountry;
                        _tmpMenuIdTempIdProductIdCountry = _cursor.getString(_cursorIndexOfMenuIdTempIdProductIdCountry);
                        _item.setMenuIdTempIdProductIdCountry(_tmpMenuIdTempIdProductIdCountry);
                        final String _tmpCustomizationData;
                        _tmpCustomizationData = _cursor.getString(_cursorIndexOfCustomizationData);
                        _item.setCustomizationData(_tmpCustomizationData);
                        final boolean _tmpIsDefaultProduct;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultProduct);
                        _tmpIsDefaultProduct = _tmp_2 != 0;
                        _item.setDefaultProduct(_tmpIsDefaultProduct);
                        final int _tmpCouponAppliedStatus;
                        _tmpCouponAppliedStatus = _cursor.getInt(_cursorIndexOfCouponAppliedStatus);
                        _item.setCouponAppliedStatus(_tmpCouponAppliedStatus);
                        final String _tmpCouponErrMsg;
                        _tmpCouponErrMsg = _cursor.getString(_cursorIndexOfCouponErrMsg);
                        _item.setCouponErrMsg(_tmpCouponErrMsg);
                        final String _tmpTempCustomizationData;
                        _tmpTempCustomizationData = _cursor.getString(_cursorIndexOfTempCustomizationData);
                        _item.setTempCustomizationData(_tmpTempCustomizationData);
                        final boolean _tmpIsEditProduct;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsEditProduct);
                        _tmpIsEditProduct = _tmp_3 != 0;
                        _item.setEditProduct(_tmpIsEditProduct);
                        _result.add(_item);
                    }
                    // The list is built fresh on every refresh, so changing it after delivery does
                    // not alter later results.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is handed back only when this callable is finalized by the garbage
            // collector, because the LiveData may re-run it at any time until then.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking, one-shot form of getCartsLiveData; it returns every row as a new list, empty when
     * the table is empty.
     */
    @Override
    public List<CartTable> getCarts() {
        final String _sql = "SELECT * FROM t_ph_cart";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Unlike the LiveData callables, this runs on the caller's thread, so the not-suspending
        // check is made here.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfNotAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "notAvailable");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfSellingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingPrice");
            final int _cursorIndexOfIsCustomization = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustomization");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
            final int _cursorIndexOfMenuTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuTempId");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
            final int _cursorIndexOfCustomization = CursorUtil.getColumnIndexOrThrow(_cursor, "customization");
            final int _cursorIndexOfProductTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "productTypeId");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfMenuIdTempIdProductIdCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "menuIdTempIdProductIdCountry");
            final int _cursorIndexOfCustomizationData = CursorUtil.getColumnIndexOrThrow(_cursor, "customizationData");
            final int _cursorIndexOfIsDefaultProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultProduct");
            final int _cursorIndexOfCouponAppliedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "couponApplied");
            final int _cursorIndexOfCouponErrMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "couponErrMsg");
            final int _cursorIndexOfTempCustomizationData = CursorUtil.getColumnIndexOrThrow(_cursor, "tempCustomizationData");
            final int _cursorIndexOfIsEditProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditProduct");
            // Presized from getCount so the list does not grow while rows are added.
            final List<CartTable> _result = new ArrayList<CartTable>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CartTable _item;
                _item = new CartTable();
                final boolean _tmpNotAvailable;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfNotAvailable);
                _tmpNotAvailable = _tmp != 0;
                _item.setNotAvailable(_tmpNotAvailable);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpImage;
                _tmpImage = _cursor.getString(_cursorIndexOfImage);
                _item.setImage(_tmpImage);
                final float _tmpSellingPrice;
                _tmpSellingPrice = _cursor.getFloat(_cursorIndexOfSellingPrice);
                _item.setSellingPrice(_tmpSellingPrice);
                final boolean _tmpIsCustomization;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustomization);
                _tmpIsCustomization = _tmp_1 != 0;
                _item.setCustomization(_tmpIsCustomization);
                final String _tmpLanguage;
                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                _item.setLanguage(_tmpLanguage);
                final int _tmpMenuId;
                _tmpMenuId = _cursor.getInt(_cursorIndexOfMenuId);
                _item.setMenuId(_tmpMenuId);
                final int _tmpMenuTempId;
                _tmpMenuTempId = _cursor.getInt(_cursorIndexOfMenuTempId);
                _item.setMenuTempId(_tmpMenuTempId);
                final int _tmpProductId;
                _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                _item.setProductId(_tmpProductId);
                final int _tmpQuantity;
                _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                _item.setQuantity(_tmpQuantity);
                final int _tmpCatId;
                _tmpCatId = _cursor.getInt(_cursorIndexOfCatId);
                _item.setCatId(_tmpCatId);
                final String _tmpCustomization;
                _tmpCustomization = _cursor.getString(_cursorIndexOfCustomization);
                _item.setCustomization(_tmpCustomization);
                final String _tmpProductTypeId;
                _tmpProductTypeId = _cursor.getString(_cursorIndexOfProductTypeId);
                _item.setProductTypeId(_tmpProductTypeId);
                final String _tmpCountry;
                _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                _item.setCountry(_tmpCountry);
                final int _tmpParentId;
                _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
                _item.setParentId(_tmpParentId);
                final String _tmpMenuIdTempIdProductIdCountry;
                _tmpMenuIdTempIdProductIdCountry = _cursor.getString(_cursorIndexOfMenuIdTempIdProductIdCountry);
                _item.setMenuIdTempIdProductIdCountry(_tmpMenuIdTempIdProductIdCountry);
                final String _tmpCustomizationData;
                _tmpCustomizationData = _cursor.getString(_cursorIndexOfCustomizationData);
                _item.setCustomizationData(_tmpCustomizationData);
                final boolean _tmpIsDefaultProduct;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultProduct);
                _tmpIsDefaultProduct = _tmp_2 != 0;
                _item.setDefaultProduct(_tmpIsDefaultProduct);
                final int _tmpCouponAppliedStatus;
                _tmpCouponAppliedStatus = _cursor.getInt(_cursorIndexOfCouponAppliedStatus);
                _item.setCouponAppliedStatus(_tmpCouponAppliedStatus);
                final String _tmpCouponErrMsg;
                _tmpCouponErrMsg = _cursor.getString(_cursorIndexOfCouponErrMsg);
                _item.setCouponErrMsg(_tmpCouponErrMsg);
                final String _tmpTempCustomizationData;
                _tmpTempCustomizationData = _cursor.getString(_cursorIndexOfTempCustomizationData);
                _item.setTempCustomizationData(_tmpTempCustomizationData);
                final boolean _tmpIsEditProduct;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsEditProduct);
                _tmpIsEditProduct = _tmp_3 != 0;
                _item.setEditProduct(_tmpIsEditProduct);
                _result.add(_item);
            }
            // Returned only after the loop ends; the finally block then closes the cursor and
            // releases the query.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every row whose composite key column equals primaryId, in contrast to
     * getCartByPrimaryId, which keeps only the first.
     */
    @Override
    public List<CartTable> getCartsByPrimaryId(String primaryId) {
        final String _sql = "SELECT * FROM t_ph_cart WHERE menuIdTempIdProductIdCountry = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument binds SQL NULL, which equals nothing, so the result is an empty list.
        if (primaryId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, primaryId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfNotAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "notAvailable");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfSellingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "sellingPrice");
            final int _cursorIndexOfIsCustomization = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustomization");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
            final int _cursorIndexOfMenuTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuTempId");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
            final int _cursorIndexOfCustomization = CursorUtil.getColumnIndexOrThrow(_cursor, "customization");
            final int _cursorIndexOfProductTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "productTypeId");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfMenuIdTempIdProductIdCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "menuIdTempIdProductIdCountry");
            final int _cursorIndexOfCustomizationData = CursorUtil.getColumnIndexOrThrow(_cursor, "customizationData");
            final int _cursorIndexOfIsDefaultProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefaultProduct");
            final int _cursorIndexOfCouponAppliedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "couponApplied");
            final int _cursorIndexOfCouponErrMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "couponErrMsg");
            final int _cursorIndexOfTempCustomizationData = CursorUtil.getColumnIndexOrThrow(_cursor, "tempCustomizationData");
            final int _cursorIndexOfIsEditProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditProduct");
            // With no match getCount is 0, the loop never runs, and an empty list is returned.
            final List<CartTable> _result = new ArrayList<CartTable>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final CartTable _item;
                _item = new CartTable();
                final boolean _tmpNotAvailable;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfNotAvailable);
                _tmpNotAvailable = _tmp != 0;
                _item.setNotAvailable(_tmpNotAvailable);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                final String _tmpImage;
                _tmpImage = _cursor.getString(_cursorIndexOfImage);
                _item.setImage(_tmpImage);
                final float _tmpSellingPrice;
                _tmpSellingPrice = _cursor.getFloat(_cursorIndexOfSellingPrice);
                _item.setSellingPrice(_tmpSellingPrice);
                final boolean _tmpIsCustomization;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustomization);
                _tmpIsCustomization = _tmp_1 != 0;
                _item.setCustomization(_tmpIsCustomization);
                final String _tmpLanguage;
                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                _item.setLanguage(_tmpLanguage);
                final int _tmpMenuId;
                _tmpMenuId = _cursor.getInt(_cursorIndexOfMenuId);
                _item.setMenuId(_tmpMenuId);
                final int _tmpMenuTempId;
                _tmpMenuTempId = _cursor.getInt(_cursorIndexOfMenuTempId);
                _item.setMenuTempId(_tmpMenuTempId);
                final int _tmpProductId;
                _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                _item.setProductId(_tmpProductId);
                final int _tmpQuantity;
                _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                _item.setQuantity(_tmpQuantity);
                final int _tmpCatId;
                _tmpCatId = _cursor.getInt(_cursorIndexOfCatId);
                _item.setCatId(_tmpCatId);
                final String _tmpCustomization;
                _tmpCustomization = _cursor.getString(_cursorIndexOfCustomization);
                _item.setCustomization(_tmpCustomization);
                final String _tmpProductTypeId;
                _tmpProductTypeId = _cursor.getString(_cursorIndexOfProductTypeId);
                _item.setProductTypeId(_tmpProductTypeId);
                final String _tmpCountry;
                _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                _item.setCountry(_tmpCountry);
                final int _tmpParentId;
                _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
                _item.setParentId(_tmpParentId);
                final String _tmpMenuIdTempIdProductIdCountry;
                _tmpMenuIdTempIdProductIdCountry = _cursor.getString(_cursorIndexOfMenuIdTempIdProductIdCountry);
                _item.setMenuIdTempIdProductIdCountry(_tmpMenuIdTempIdProductIdCountry);
                final String _tmpCustomizationData;
                _tmpCustomizationData = _cursor.getString(_cursorIndexOfCustomizationData);
                _item.setCustomizationData(_tmpCustomizationData);
                final boolean _tmpIsDefaultProduct;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultProduct);
                _tmpIsDefaultProduct = _tmp_2 != 0;
                _item.setDefaultProduct(_tmpIsDefaultProduct);
                final int _tmpCouponAppliedStatus;
                _tmpCouponAppliedStatus = _cursor.getInt(_cursorIndexOfCouponAppliedStatus);
                _item.setCouponAppliedStatus(_tmpCouponAppliedStatus);
                final String _tmpCouponErrMsg;
                _tmpCouponErrMsg = _cursor.getString(_cursorIndexOfCouponErrMsg);
                _item.setCouponErrMsg(_tmpCouponErrMsg);
                final String _tmpTempCustomizationData;
                _tmpTempCustomizationData = _cursor.getString(_cursorIndexOfTempCustomizationData);
                _item.setTempCustomizationData(_tmpTempCustomizationData);
                final boolean _tmpIsEditProduct;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsEditProduct);
                _tmpIsEditProduct = _tmp_3 != 0;
                _item.setEditProduct(_tmpIsEditProduct);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * LiveData of the image of the row with the highest cart_id; it refreshes on writes to
     * `t_ph_cart`.
     */
    @Override
    public LiveData<String> getLastProductImageLiveData() {
        // Sorting by cart_id descending with LIMIT 1 picks the highest key; for example, rows with
        // cart_id 3, 9 and 5 give the image of row 9.
        final String _sql = "SELECT image FROM t_ph_cart ORDER BY cart_id DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"t_ph_cart"}, false, new Callable<String>() {
            @Override
            public String call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final String _result;
                    if(_cursor.moveToFirst()) {
                        // Column 0 is used directly because the query selects only image;
                        // getString returns null if the stored image is NULL.
                        _result = _cursor.getString(0);
                    } else {
                        // An empty table produces no row, so the emitted value is null, the same
                        // as for a row whose image is NULL.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Same release rule as the other LiveData methods: the query stays held until this
                // callable is garbage collected.
                _statement.release();
            }
        });
    }

    /**
     * Blocking form of getLastProductImageLiveData that runs the same query once on the caller's
     * thread.
     */
    @Override
    public String getLastProductImage() {
        final String _sql = "SELECT image FROM t_ph_cart ORDER BY cart_id DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getString(0);
            } else {
                _result = null;
            }
            // Returns null both when the table is empty and when the latest row has no image, so
            // callers cannot tell these cases apart.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * LiveData of the cart total, computed in SQL as the sum of price times quantity over all rows
     * and refreshed on writes to `t_ph_cart`.
     */
    @Override
    public LiveData<Float> getTotalPrice() {
        // Worked example: rows with price 4.5 and quantity 2 plus price 3.0 and quantity 1 give
        // 9.0 + 3.0 = 12.0. With no rows, SUM returns NULL rather than 0.
        final String _sql = "SELECT SUM(sellingPrice*quantity) FROM t_ph_cart";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"t_ph_cart"}, false, new Callable<Float>() {
            @Override
            public Float call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Float _result;
                    // SUM always returns one row, so isNull is the check that matters here: an
                    // empty cart emits null instead of 0.
                    if(_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = _cursor.getFloat(0);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Releases the pooled query once this callable is garbage collected, as in the
                // other LiveData methods.
                _statement.release();
            }
        });
    }

    /**
     * LiveData of the total quantity across all rows, refreshed on writes to `t_ph_cart`; for
     * quantities 2 and 1 it emits 3.
     */
    @Override
    public LiveData<Integer> getTotalQuantity() {
        final String _sql = "SELECT SUM(quantity) FROM t_ph_cart";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"t_ph_cart"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // As in getTotalPrice, an empty table makes SUM NULL, which is emitted as null
                    // rather than 0.
                    if(_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = _cursor.getInt(0);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Sums quantity over the rows whose composite key matches, returning a plain int on the
     * caller's thread; for example, two matching rows with quantity 2 and 3 return 5.
     */
    @Override
    public int getTotalQuantityProduct(String menuIdTempIdProductIdCountry) {
        final String _sql = "SELECT SUM(quantity) FROM t_ph_cart WHERE menuIdTempIdProductIdCountry = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null key binds SQL NULL, which matches no row, so the sum comes back as NULL.
        if (menuIdTempIdProductIdCountry == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, menuIdTempIdProductIdCountry);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // SUM yields one row even when nothing matches, so this branch is taken and a NULL sum
            // goes through getInt; unlike getTotalQuantity, there is no isNull check before the
            // read.
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                // Fallback for a cursor with no rows, which the single-row SUM result does not
                // produce.
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
