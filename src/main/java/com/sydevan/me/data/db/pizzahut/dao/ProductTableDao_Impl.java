/*
 * Reads and writes rows of the t_ph_product table through a Room database, and assembles each
 * product row together with its related customization, cart and previously ordered rows. The
 * constructor prepares one insertion adapter and four reusable write statements; each write method
 * acquires its statement, binds arguments, runs it inside a transaction and then releases it.
 * getProductsLiveData walks the product rows once to collect join keys, passes those keys to three
 * private fetch helpers that query the related tables in batches of at most 999, then walks the
 * rows again to build ProductTableDbDto objects. The two LiveData queries are recomputed by Room's
 * invalidation tracker when a table they watch changes, while getProductByPrimaryId runs once on
 * the calling thread.
 */
package com.sydevan.me.data.db.pizzahut.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import com.sydevan.me.data.db.pizzahut.ProductTableDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.PreviouslyOrderedIds;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.ProductTable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import androidx.collection.ArrayMap;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.collection.LongSparseArray;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.room.util.CursorUtil;

public final class ProductTableDao_Impl implements ProductTableDao {
    /**
     * The database behind every statement, transaction and cursor in this class, and the source of
     * the invalidation tracker that drives both LiveData queries.
     */
    private final RoomDatabase __db;

    /**
     * Binds a ProductTable into the INSERT OR REPLACE statement; both insert overloads go through
     * it, so a row is written the same way whether it arrives alone or in a list.
     */
    private final EntityInsertionAdapter<ProductTable> __insertionAdapterOfProductTable;

    /**
     * Reusable DELETE by the menuIdTempIdProductIdCountry column; it is acquired and released
     * around each delete call so its compiled form can be used again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    /**
     * Reusable UPDATE that sets only the quantity column of the rows matching one
     * menuIdTempIdProductIdCountry value.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateProductQuantity;

    /**
     * Reusable UPDATE that sets only the favorite flag; getFavProductsIds reads the same column,
     * so its LiveData refreshes after this statement runs.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateFavorite;

    /**
     * Reusable statement that deletes every product row while leaving the table itself in place.
     */
    private final SharedSQLiteStatement __preparedStmtOfDropTable;

    /**
     * No SQL is compiled here: each wrapper builds its statement from createQuery the first time
     * it is acquired, so the constructor only needs the database reference.
     */
    public ProductTableDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfProductTable = new EntityInsertionAdapter<ProductTable>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the placeholder numbers used in bind below, so
                // adding or reordering a column means changing both. A new row that clashes with
                // an existing row on a uniqueness constraint replaces it instead of failing, so
                // inserting the same key twice leaves the newer values stored.
                return "INSERT OR REPLACE INTO `t_ph_product` (`menuId`,`menuTempId`,`catId`,`productId`,`isCustomization`,`quantity`,`favorite`,`previousOrdered`,`menuIdTempIdProductIdCountry`,`country`,`language`,`parentId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills placeholders 1 to 12 from the entity getters in the same order as the column
            // list; numeric getters are widened into the shared long _tmp before binding.
            @Override
            public void bind(SupportSQLiteStatement stmt, ProductTable value) {
                long _tmp;
                _tmp = value.getMenuId();
                stmt.bindLong(1, _tmp);
                _tmp = value.getMenuTempId();
                stmt.bindLong(2, _tmp);
                _tmp = value.getCatId();
                stmt.bindLong(3, _tmp);
                _tmp = value.getProductId();
                stmt.bindLong(4, _tmp);
                final int _tmp_1;
                // Booleans are stored as 1 or 0; the readers below turn them back with != 0, so
                // any nonzero value stored by other code also reads as true.
                _tmp_1 = value.isCustomization() ? 1 : 0;
                stmt.bindLong(5, _tmp_1);
                _tmp = value.getQuantity();
                stmt.bindLong(6, _tmp);
                final int _tmp_2;
                _tmp_2 = value.isFavorite() ? 1 : 0;
                stmt.bindLong(7, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.isPreviousOrdered() ? 1 : 0;
                stmt.bindLong(8, _tmp_3);
                // Each string column is checked for null first so a missing value is written as
                // SQL NULL instead of being passed to bindString.
                if (value.getMenuIdTempIdProductIdCountry() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getMenuIdTempIdProductIdCountry());
                }
                if (value.getCountry() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getCountry());
                }
                if (value.getLanguage() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getLanguage());
                }
                // parentId is the twelfth and last placeholder, matching the last column named in
                // the INSERT.
                _tmp = value.getParentId();
                stmt.bindLong(12, _tmp);
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A null key binds SQL NULL, and "= NULL" is never true in SQL, so delete(null)
                // removes no rows rather than failing.
                final String _query = "DELETE FROM t_ph_product WHERE menuIdTempIdProductIdCountry = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateProductQuantity = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only the quantity column changes; every other column of the matching rows keeps
                // its value.
                final String _query = " UPDATE t_ph_product SET quantity = ? WHERE menuIdTempIdProductIdCountry = ? ";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateFavorite = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = " UPDATE t_ph_product SET favorite = ? WHERE menuIdTempIdProductIdCountry = ? ";
                return _query;
            }
        };
        this.__preparedStmtOfDropTable = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // DELETE without a WHERE clause empties the table but keeps its definition, so
                // later inserts need no schema step.
                final String _query = "DELETE FROM t_ph_product";
                return _query;
            }
        };
    }

    @Override
    public void insert(ProductTable childs) {
        // Room check that blocking work is not being run from inside a suspending transaction on
        // this thread; the same check opens every write method and getProductByPrimaryId.
        __db.assertNotSuspendingTransaction();
        // The write is wrapped in a transaction so it commits only when setTransactionSuccessful
        // is reached; if insert throws, endTransaction in the finally block rolls it back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfProductTable.insert(childs);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(List<ProductTable> productTables) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes into one transaction, so a failure on any element rolls back the
            // rows already written by this call; an empty list commits an empty transaction.
            __insertionAdapterOfProductTable.insert(productTables);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(String primaryId) {
        __db.assertNotSuspendingTransaction();
        // The shared statement must be released after use, which the finally block does even when
        // the delete throws, so the next caller can acquire it again.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // Arguments are bound before the transaction opens; binding only fills the compiled
        // statement and touches no rows.
        if (primaryId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, primaryId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction so the statement stays bound until the
            // transaction has finished.
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public void updateProductQuantity(int qty, String primaryId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProductQuantity.acquire();
        int _argIndex = 1;
        // qty goes to placeholder 1 (quantity) and the key to placeholder 2, the order in which
        // the UPDATE names them. Values are stored as given, including zero or negative numbers.
        _stmt.bindLong(_argIndex, qty);
        _argIndex = 2;
        if (primaryId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, primaryId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateProductQuantity.release(_stmt);
        }
    }

    @Override
    public void updateFavorite(boolean isFavorite, String primaryId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavorite.acquire();
        int _argIndex = 1;
        final int _tmp;
        // Same 1/0 encoding as the insert adapter, so a row set here with true matches
        // getFavProductsIds(true), which binds 1.
        _tmp = isFavorite ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (primaryId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, primaryId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateFavorite.release(_stmt);
        }
    }

    @Override
    public void dropTable() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDropTable.acquire();
        // There are no arguments to bind, so the statement runs as soon as the transaction opens;
        // the number of rows removed is discarded.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDropTable.release(_stmt);
        }
    }

    /**
     * Builds one ProductTableDbDto per product row, carrying the row itself, its customization,
     * its cart entries and its previously ordered entry, joined through the three fetch helpers
     * below.
     */
    @Override
    public LiveData<List<ProductTableDbDto>> getProductsLiveData() {
        final String _sql = "SELECT * FROM t_ph_product";
        // Acquired once with no arguments and kept for the life of the LiveData, because call()
        // may run again on every table change; it is released only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The three related tables are watched along with t_ph_product, so a change to cart,
        // customization or previously ordered rows alone also recomputes the list. The false flag
        // means call() runs without a surrounding transaction, unlike getFavProductsIds.
        return __db.getInvalidationTracker().createLiveData(new String[]{"t_ph_customization", "t_ph_cart", "t_ph_prev_ordered_products", "t_ph_product"}, false, new Callable<List<ProductTableDbDto>>() {
            @Override
            public List<ProductTableDbDto> call() throws Exception {
                // The true flag lets the helper copy the result rows into memory; the cursor is
                // walked twice, first to collect keys and then to build results.
                final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                try {
                    final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
                    final int _cursorIndexOfMenuTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuTempId");
                    final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
                    final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
                    final int _cursorIndexOfIsCustomization = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustomization");
                    final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
                    final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
                    final int _cursorIndexOfPreviousOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "previousOrdered");
                    final int _cursorIndexOfMenuIdTempIdProductIdCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "menuIdTempIdProductIdCountry");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    // Key collections for the three joins: customization keys start mapped to
                    // null, cart keys to an empty list, and product ids to null, and the fetch
                    // helpers fill them in place. Two product rows with the same key share one
                    // entry, so the key is queried once and both DTOs get the same cart list
                    // object.
                    final ArrayMap<String, ArrayList<CartTable>> _collectionCartTable = new ArrayMap<String, ArrayList<CartTable>>();
                    final ArrayMap<String, CustomizationTable> _collectionCustomizationTable = new ArrayMap<String, CustomizationTable>();
                    // Keyed by the long productId, so the previously ordered lookup needs no
                    // boxing; 10 is only the starting capacity.
                    final LongSparseArray<PreviouslyOrderedIds> _collectionPreviouslyOrderedIds = new LongSparseArray<PreviouslyOrderedIds>(10);
                    while (_cursor.moveToNext()) {
                        final String _tmpKey;
                        // Rows whose menuIdTempIdProductIdCountry is NULL add no customization
                        // key, and later get a null customization.
                        _tmpKey = _cursor.isNull(_cursorIndexOfMenuIdTempIdProductIdCountry) ? null : _cursor.getString(_cursorIndexOfMenuIdTempIdProductIdCountry);
                        if (_tmpKey != null) {
                            _collectionCustomizationTable.put(_tmpKey, null);
                        }
                        // Creates the empty cart list only once per key; a later row with the same
                        // key reuses it through the get above.
                        if (!_cursor.isNull(_cursorIndexOfMenuIdTempIdProductIdCountry)) {
                            final String _tmpKey_1;
                            _tmpKey_1 = _cursor.getString(_cursorIndexOfMenuIdTempIdProductIdCountry);
                            ArrayList<CartTable> _tmpRelation = _collectionCartTable.get(_tmpKey_1);
                            if (_tmpRelation == null) {
                                _tmpRelation = new ArrayList<CartTable>();
                                _collectionCartTable.put(_tmpKey_1, _tmpRelation);
                            }
                        }
                        // productId is read as a long for the join key, while the ProductTable
                        // built below gets it through getInt; for the same column both give one
                        // number when it fits in an int.
                        final long _tmpKey_2;
                        if (!_cursor.isNull(_cursorIndexOfProductId)) {
                            _tmpKey_2 = _cursor.getLong(_cursorIndexOfProductId);
                            _collectionPreviouslyOrderedIds.put(_tmpKey_2, null);
                        }
                    }
                    // Rewinds to before the first row so the second loop's first moveToNext lands
                    // on row 0; without it the cursor would already be past the end and the result
                    // would be empty.
                    _cursor.moveToPosition(-1);
                    // All three helpers must run before the second pass, because that pass only
                    // reads values from the maps they fill; the order among the three does not
                    // matter since each works on its own map.
                    ProductTableDao_Impl.this.__fetchRelationshiptPhCustomizationAscomAmericanaMeDataDbPizzahutPizzahutEntityCustomizationTable(_collectionCustomizationTable);
                    ProductTableDao_Impl.this.__fetchRelationshiptPhCartAscomAmericanaMeDataDbPizzahutPizzahutEntityCartTable(_collectionCartTable);
                    ProductTableDao_Impl.this.__fetchRelationshiptPhPrevOrderedProductsAscomAmericanaMeDataDbPizzahutPizzahutEntityPreviouslyOrderedIds(_collectionPreviouslyOrderedIds);
                    // Capacity is the row count since exactly one DTO is added for each product
                    // row, including rows whose product part is null.
                    final List<ProductTableDbDto> _result = new ArrayList<ProductTableDbDto>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ProductTableDbDto _item;
                        final ProductTable _tmpProductTable;
                        // Only when all twelve columns are NULL does the DTO get a null
                        // productTable; a row with any non-null column is mapped in full, and the
                        // DTO is still added with its relations.
                        if (_cursor.isNull(_cursorIndexOfMenuId) && _cursor.isNull(_cursorIndexOfMenuTempId) && _cursor.isNull(_cursorIndexOfCatId) && _cursor.isNull(_cursorIndexOfProductId) && _cursor.isNull(_cursorIndexOfIsCustomization) && _cursor.isNull(_cursorIndexOfQuantity) && _cursor.isNull(_cursorIndexOfFavorite) && _cursor.isNull(_cursorIndexOfPreviousOrdered) && _cursor.isNull(_cursorIndexOfMenuIdTempIdProductIdCountry) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpProductTable = null;
                        } else {
                            // Every column is read without its own null check here, so a NULL
                            // number in an otherwise filled row is handed to the setter as
                            // whatever getInt returns.
                            _tmpProductTable = new ProductTable();
                            final int _tmpMenuId;
                            _tmpMenuId = _cursor.getInt(_cursorIndexOfMenuId);
                            _tmpProductTable.setMenuId(_tmpMenuId);
                            final int _tmpMenuTempId;
                            _tmpMenuTempId = _cursor.getInt(_cursorIndexOfMenuTempId);
                            _tmpProductTable.setMenuTempId(_tmpMenuTempId);
                            final int _tmpCatId;
                            _tmpCatId = _cursor.getInt(_cursorIndexOfCatId);
                            _tmpProductTable.setCatId(_tmpCatId);
                            final int _tmpProductId;
                            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                            _tmpProductTable.setProductId(_tmpProductId);
                            final boolean _tmpIsCustomization;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIsCustomization);
                            _tmpIsCustomization = _tmp != 0;
                            _tmpProductTable.setCustomization(_tmpIsCustomization);
                            final int _tmpQuantity;
                            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                            _tmpProductTable.setQuantity(_tmpQuantity);
                            final boolean _tmpFavorite;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
                            _tmpFavorite = _tmp_1 != 0;
                            _tmpProductTable.setFavorite(_tmpFavorite);
                            final boolean _tmpPreviousOrdered;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfPreviousOrdered);
                            _tmpPreviousOrdered = _tmp_2 != 0;
                            _tmpProductTable.setPreviousOrdered(_tmpPreviousOrdered);
                            final String _tmpMenuIdTempIdProductIdCountry;
                            _tmpMenuIdTempIdProductIdCountry = _cursor.getString(_cursorIndexOfMenuIdTempIdProductIdCountry);
                            _tmpProductTable.setMenuIdTempIdProductIdCountry(_tmpMenuIdTempIdProductIdCountry);
                            final String _tmpCountry;
                            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                            _tmpProductTable.setCountry(_tmpCountry);
                            final String _tmpLanguage;
                            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                            _tmpProductTable.setLanguage(_tmpLanguage);
                            final int _tmpParentId;
                            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
                            _tmpProductTable.setParentId(_tmpParentId);
                        }
                        final CustomizationTable _tmpCustomizationTable;
                        // Null when the key column is NULL or when no customization row matched,
                        // since the map value then stays at the null placeholder put in during the
                        // first pass.
                        _tmpCustomizationTable = _cursor.isNull(_cursorIndexOfMenuIdTempIdProductIdCountry)?null:_collectionCustomizationTable.get(_cursor.getString(_cursorIndexOfMenuIdTempIdProductIdCountry));
                        final ArrayList<CartTable> _tmpCartList;
                        if (!_cursor.isNull(_cursorIndexOfMenuIdTempIdProductIdCountry)) {
                            final String _tmpKey_3;
                            _tmpKey_3 = _cursor.getString(_cursorIndexOfMenuIdTempIdProductIdCountry);
                            _tmpCartList = _collectionCartTable.get(_tmpKey_3);
                        } else {
                            _tmpCartList = null;
                        }
                        final ArrayList<CartTable> _tmpCart;
                        // A missing list becomes a new empty list, so carts is never null even for
                        // rows with a NULL key; rows sharing a key get the same list object.
                        if (_tmpCartList != null) {
                            _tmpCart = _tmpCartList;
                        } else {
                            _tmpCart = new ArrayList<CartTable>();
                        }
                        final PreviouslyOrderedIds _tmpPreviouslyOrderedIdsList;
                        // orderedIds stays null when productId is NULL or no
                        // t_ph_prev_ordered_products row has that id; for example, productId 7
                        // with a stored row for 7 gets that row, with none it gets null.
                        if (!_cursor.isNull(_cursorIndexOfProductId)) {
                            final long _tmpKey_4;
                            _tmpKey_4 = _cursor.getLong(_cursorIndexOfProductId);
                            _tmpPreviouslyOrderedIdsList = _collectionPreviouslyOrderedIds.get(_tmpKey_4);
                        } else {
                            _tmpPreviouslyOrderedIdsList = null;
                        }
                        // The DTO is filled through its public fields rather than setters.
                        _item = new ProductTableDbDto();
                        _item.productTable = _tmpProductTable;
                        _item.customization = _tmpCustomizationTable;
                        _item.carts = _tmpCart;
                        _item.orderedIds = _tmpPreviouslyOrderedIdsList;
                        _result.add(_item);
                    }
                    // The cursor is closed by the finally block after the list is returned; the
                    // DTOs hold only copied values and objects, so nothing in them depends on the
                    // cursor.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the statement acquired above once the Callable is garbage collected, since
            // it cannot be released earlier while the LiveData may still call call() again.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Lists the productId of every row whose favorite flag equals fav; fav true binds 1 and false
     * binds 0. Only t_ph_product is watched because no other table is read.
     */
    @Override
    public LiveData<List<Integer>> getFavProductsIds(boolean fav) {
        final String _sql = "SELECT productId FROM t_ph_product WHERE favorite = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final int _tmp;
        _tmp = fav ? 1 : 0;
        _statement.bindLong(_argIndex, _tmp);
        // The true flag marks the computation as running in a transaction; call() opens that
        // transaction itself below.
        return __db.getInvalidationTracker().createLiveData(new String[]{"t_ph_product"}, true, new Callable<List<Integer>>() {
            @Override
            public List<Integer> call() throws Exception {
                // The read runs inside its own transaction; setTransactionSuccessful is reached
                // only after every row is copied, and endTransaction in the outer finally runs
                // even if the query throws, after the inner finally has closed the cursor.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            final Integer _item;
                            // A NULL productId becomes a null Integer in the list instead of being
                            // skipped, so the list size always equals the number of matching rows.
                            if (_cursor.isNull(0)) {
                                _item = null;
                            } else {
                                _item = _cursor.getInt(0);
                            }
                            _result.add(_item);
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * One-shot blocking read of the product with the given key, without relations; it returns a
     * ProductTable built from the first matching row, or null.
     */
    @Override
    public ProductTable getProductByPrimaryId(String primaryId) {
        final String _sql = "SELECT * FROM t_ph_product WHERE menuIdTempIdProductIdCountry = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (primaryId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, primaryId);
        }
        // The argument is bound before this check; the query itself runs synchronously on the
        // caller's thread right after.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
            final int _cursorIndexOfMenuTempId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuTempId");
            final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "catId");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            final int _cursorIndexOfIsCustomization = CursorUtil.getColumnIndexOrThrow(_cursor, "isCustomization");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
            final int _cursorIndexOfFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite");
            final int _cursorIndexOfPreviousOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "previousOrdered");
            final int _cursorIndexOfMenuIdTempIdProductIdCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "menuIdTempIdProductIdCountry");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final ProductTable _result;
            // moveToFirst is false on an empty result, which gives null; if several rows matched,
            // only the first is mapped and the rest are ignored.
            if (_cursor.moveToFirst()) {
                _result = new ProductTable();
                final int _tmpMenuId;
                _tmpMenuId = _cursor.getInt(_cursorIndexOfMenuId);
                _result.setMenuId(_tmpMenuId);
                final int _tmpMenuTempId;
                _tmpMenuTempId = _cursor.getInt(_cursorIndexOfMenuTempId);
                _result.setMenuTempId(_tmpMenuTempId);
                final int _tmpCatId;
                _tmpCatId = _cursor.getInt(_cursorIndexOfCatId);
                _result.setCatId(_tmpCatId);
                final int _tmpProductId;
                _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                _result.setProductId(_tmpProductId);
                final boolean _tmpIsCustomization;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsCustomization);
                _tmpIsCustomization = _tmp != 0;
                _result.setCustomization(_tmpIsCustomization);
                final int _tmpQuantity;
                _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                _result.setQuantity(_tmpQuantity);
                final boolean _tmpFavorite;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfFavorite);
                _tmpFavorite = _tmp_1 != 0;
                _result.setFavorite(_tmpFavorite);
                final boolean _tmpPreviousOrdered;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfPreviousOrdered);
                _tmpPreviousOrdered = _tmp_2 != 0;
                _result.setPreviousOrdered(_tmpPreviousOrdered);
                final String _tmpMenuIdTempIdProductIdCountry;
                _tmpMenuIdTempIdProductIdCountry = _cursor.getString(_cursorIndexOfMenuIdTempIdProductIdCountry);
                _result.setMenuIdTempIdProductIdCountry(_tmpMenuIdTempIdProductIdCountry);
                final String _tmpCountry;
                _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                _result.setCountry(_tmpCountry);
                final String _tmpLanguage;
                _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                _result.setLanguage(_tmpLanguage);
                final int _tmpParentId;
                _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
                _result.setParentId(_tmpParentId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Both the cursor and the statement are released here because, unlike the LiveData
            // queries, this statement is used for exactly one query.
            _statement.release();
        }
    }

    /**
     * Fills each key of _map with the t_ph_customization row whose menuIdTempIdProductIdCountry
     * equals that key; keys with no matching row keep their null value. It changes _map in place
     * and returns nothing.
     */
    private void __fetchRelationshiptPhCustomizationAscomAmericanaMeDataDbPizzahutPizzahutEntityCustomizationTable(final ArrayMap<String, CustomizationTable> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // An empty key set returns before building SQL, so no query with an empty IN list is ever
        // sent.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Query in batches of at most 999 keys.
        if (_map.size() > 999) {
            // For example 2500 keys run as batches of 999, 999 and 502; each batch has at most 999
            // keys, so the recursive call takes the direct query path below instead of splitting
            // again.
            ArrayMap<String, CustomizationTable> _tmpInnerMap = new ArrayMap<String, CustomizationTable>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // Only keys are copied into the batch; values start as null and are filled by the
                // recursive call.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    __fetchRelationshiptPhCustomizationAscomAmericanaMeDataDbPizzahutPizzahutEntityCustomizationTable(_tmpInnerMap);
                    // Copies the batch's results back into _map; keys that found no row copy back
                    // null, which is what they already held.
                    _map.putAll((Map<String, CustomizationTable>) _tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, CustomizationTable>(999);
                    _tmpIndex = 0;
                }
            }
            // Sends the leftover keys that did not fill a full batch of 999; with an exact
            // multiple of 999 nothing is left and this is skipped.
            if (_tmpIndex > 0) {
                __fetchRelationshiptPhCustomizationAscomAmericanaMeDataDbPizzahutPizzahutEntityCustomizationTable(_tmpInnerMap);
                _map.putAll((Map<String, CustomizationTable>) _tmpInnerMap);
            }
            return;
        }
        StringBuilder _stringBuilder = new StringBuilder();
        // The IN list holds one placeholder per key; the columns listed are the ones read into
        // CustomizationTable below.
        _stringBuilder.append("SELECT `menuId`,`menuTempId`,`productId`,`catId`,`productTypeId`,`sellingPrice`,`customization`,`menuIdTempIdProductIdCountry`,`country`,`language`,`customizationData`,`customizationDataCart`,`parentId`,`updatedAt` FROM `t_ph_customization` WHERE `menuIdTempIdProductIdCountry` IN (");
        final int _inputSize = __mapKeySet.size();
        // Appends one comma-separated question mark per key, so 3 keys give "?,?,?" and the
        // statement has exactly _argCount placeholders.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Placeholders are bound in key-set iteration order; since the IN test does not depend on
        // position, any order gives the same rows.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // No cancellation signal is passed, and the statement was acquired for this single query
        // only.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // Without the key column no row could be matched to a key, so the method returns and
            // every value stays null; the finally block still closes the cursor.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "menuIdTempIdProductIdCountry");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Every other column index is looked up leniently; a column missing from the cursor
            // gives -1 and its setter is skipped, leaving the entity field at its default.
            final int _cursorIndexOfMenuId = CursorUtil.getColumnIndex(_cursor, "menuId");
            final int _cursorIndexOfMenuTempId = CursorUtil.getColumnIndex(_cursor, "menuTempId");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndex(_cursor, "productId");
            final int _cursorIndexOfCatId = CursorUtil.getColumnIndex(_cursor, "catId");
            final int _cursorIndexOfProductTypeId = CursorUtil.getColumnIndex(_cursor, "productTypeId");
            final int _cursorIndexOfSellingPrice = CursorUtil.getColumnIndex(_cursor, "sellingPrice");
            final int _cursorIndexOfCustomization = CursorUtil.getColumnIndex(_cursor, "customization");
            final int _cursorIndexOfMenuIdTempIdProductIdCountry = CursorUtil.getColumnIndex(_cursor, "menuIdTempIdProductIdCountry");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndex(_cursor, "country");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndex(_cursor, "language");
            final int _cursorIndexOfCustomizationData = CursorUtil.getColumnIndex(_cursor, "customizationData");
            final int _cursorIndexOfCustomizationDataCart = CursorUtil.getColumnIndex(_cursor, "customizationDataCart");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndex(_cursor, "parentId");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updatedAt");
            // Rows with a NULL key are skipped because they cannot match any map key.
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.isNull(_itemKeyIndex) ? null : _cursor.getString(_itemKeyIndex);
                if (_tmpKey != null) {
                    // Only rows for keys that were asked for are built, so extra rows never add
                    // new entries to _map.
                    if (_map.containsKey(_tmpKey)) {
                        final CustomizationTable _item_1 = new CustomizationTable();
                        if (_cursorIndexOfMenuId != -1) {
                            final int _tmpMenuId;
                            _tmpMenuId = _cursor.getInt(_cursorIndexOfMenuId);
                            _item_1.setMenuId(_tmpMenuId);
                        }
                        if (_cursorIndexOfMenuTempId != -1) {
                            final int _tmpMenuTempId;
                            _tmpMenuTempId = _cursor.getInt(_cursorIndexOfMenuTempId);
                            _item_1.setMenuTempId(_tmpMenuTempId);
                        }
                        if (_cursorIndexOfProductId != -1) {
                            final int _tmpProductId;
                            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                            _item_1.setProductId(_tmpProductId);
                        }
                        if (_cursorIndexOfCatId != -1) {
                            final int _tmpCatId;
                            _tmpCatId = _cursor.getInt(_cursorIndexOfCatId);
                            _item_1.setCatId(_tmpCatId);
                        }
                        if (_cursorIndexOfProductTypeId != -1) {
                            final String _tmpProductTypeId;
                            _tmpProductTypeId = _cursor.getString(_cursorIndexOfProductTypeId);
                            _item_1.setProductTypeId(_tmpProductTypeId);
                        }
                        // sellingPrice is read with getFloat, the only floating-point field in
                        // this entity.
                        if (_cursorIndexOfSellingPrice != -1) {
                            final float _tmpSellingPrice;
                            _tmpSellingPrice = _cursor.getFloat(_cursorIndexOfSellingPrice);
                            _item_1.setSellingPrice(_tmpSellingPrice);
                        }
                        if (_cursorIndexOfCustomization != -1) {
                            final String _tmpCustomization;
                            _tmpCustomization = _cursor.getString(_cursorIndexOfCustomization);
                            _item_1.setCustomization(_tmpCustomization);
                        }
                        if (_cursorIndexOfMenuIdTempIdProductIdCountry != -1) {
                            final String _tmpMenuIdTempIdProductIdCountry;
                            _tmpMenuIdTempIdProductIdCountry = _cursor.getString(_cursorIndexOfMenuIdTempIdProductIdCountry);
                            _item_1.setMenuIdTempIdProductIdCountry(_tmpMenuIdTempIdProductIdCountry);
                        }
                        if (_cursorIndexOfCountry != -1) {
                            final String _tmpCountry;
                            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                            _item_1.setCountry(_tmpCountry);
                        }
                        if (_cursorIndexOfLanguage != -1) {
                            final String _tmpLanguage;
                            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                            _item_1.setLanguage(_tmpLanguage);
                        }
                        if (_cursorIndexOfCustomizationData != -1) {
                            final String _tmpCustomizationData;
                            _tmpCustomizationData = _cursor.getString(_cursorIndexOfCustomizationData);
                            _item_1.setCustomizationData(_tmpCustomizationData);
                        }
                        if (_cursorIndexOfCustomizationDataCart != -1) {
                            final String _tmpCustomizationDataCart;
                            _tmpCustomizationDataCart = _cursor.getString(_cursorIndexOfCustomizationDataCart);
                            _item_1.setCustomizationDataCart(_tmpCustomizationDataCart);
                        }
                        if (_cursorIndexOfParentId != -1) {
                            final int _tmpParentId;
                            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
                            _item_1.setParentId(_tmpParentId);
                        }
                        if (_cursorIndexOfUpdatedAt != -1) {
                            final String _tmpUpdatedAt;
                            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                            _item_1.setUpdatedAt(_tmpUpdatedAt);
                        }
                        // Replaces the null placeholder; if two customization rows share one key,
                        // the one the cursor returns later overwrites the earlier.
                        _map.put(_tmpKey, _item_1);
                    }
                }
            }
        } finally {
            // The cursor is closed on both the normal and the early-return path.
            _cursor.close();
        }
    }

    /**
     * Appends every t_ph_cart row to the list held under its menuIdTempIdProductIdCountry key;
     * keys with no cart rows keep the empty list they were given.
     */
    private void __fetchRelationshiptPhCartAscomAmericanaMeDataDbPizzahutPizzahutEntityCartTable(
            final ArrayMap<String, ArrayList<CartTable>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Query in batches of at most 999 keys.
        if (_map.size() > 999) {
            ArrayMap<String, ArrayList<CartTable>> _tmpInnerMap = new ArrayMap<String, ArrayList<CartTable>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // The batch holds the same list objects as _map, so rows added during the
                // recursive call land directly in _map's lists; that is why this helper, unlike
                // the other two, never copies results back.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                // Each full batch of 999 keys is queried at once, then a new batch starts with the
                // index reset to zero.
                if (_tmpIndex == 999) {
                    __fetchRelationshiptPhCartAscomAmericanaMeDataDbPizzahutPizzahutEntityCartTable(_tmpInnerMap);
                    _tmpInnerMap = new ArrayMap<String, ArrayList<CartTable>>(999);
                    _tmpIndex = 0;
                }
            }
            // Sends the leftover keys, for example 502 of 2500 after two full batches.
            if (_tmpIndex > 0) {
                __fetchRelationshiptPhCartAscomAmericanaMeDataDbPizzahutPizzahutEntityCartTable(_tmpInnerMap);
            }
            return;
        }
        StringBuilder _stringBuilder = new StringBuilder();
        // Same IN pattern as the customization helper, listing the columns read into CartTable
        // below.
        _stringBuilder.append("SELECT `notAvailable`,`cart_id`,`name`,`image`,`sellingPrice`,`isCustomization`,`language`,`menuId`,`menuTempId`,`productId`,`quantity`,`catId`,`customization`,`productTypeId`,`country`,`parentId`,`menuIdTempIdProductIdCountry`,`customizationData`,`isDefaultProduct`,`couponApplied`,`couponErrMsg`,`tempCustomizationData`,`isEditProduct` FROM `t_ph_cart` WHERE `menuIdTempIdProductIdCountry` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // One query per batch; rows come back in whatever order the database returns them, and
        // that is the order they are appended.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // Without the key column the method returns and every list stays as it was.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "menuIdTempIdProductIdCountry");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfNotAvailable = CursorUtil.getColumnIndex(_cursor, "notAvailable");
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "cart_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndex(_cursor, "image");
            final int _cursorIndexOfSellingPrice = CursorUtil.getColumnIndex(_cursor, "sellingPrice");
            final int _cursorIndexOfIsCustomization = CursorUtil.getColumnIndex(_cursor, "isCustomization");
            final int _cursorIndexOfLanguage = CursorUtil.getColumnIndex(_cursor, "language");
            final int _cursorIndexOfMenuId = CursorUtil.getColumnIndex(_cursor, "menuId");
            final int _cursorIndexOfMenuTempId = CursorUtil.getColumnIndex(_cursor, "menuTempId");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndex(_cursor, "productId");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndex(_cursor, "quantity");
            final int _cursorIndexOfCatId = CursorUtil.getColumnIndex(_cursor, "catId");
            final int _cursorIndexOfCustomization = CursorUtil.getColumnIndex(_cursor, "customization");
            final int _cursorIndexOfProductTypeId = CursorUtil.getColumnIndex(_cursor, "productTypeId");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndex(_cursor, "country");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndex(_cursor, "parentId");
            final int _cursorIndexOfMenuIdTempIdProductIdCountry = CursorUtil.getColumnIndex(_cursor, "menuIdTempIdProductIdCountry");
            final int _cursorIndexOfCustomizationData = CursorUtil.getColumnIndex(_cursor, "customizationData");
            final int _cursorIndexOfIsDefaultProduct = CursorUtil.getColumnIndex(_cursor, "isDefaultProduct");
            final int _cursorIndexOfCouponAppliedStatus = CursorUtil.getColumnIndex(_cursor, "couponApplied");
            final int _cursorIndexOfCouponErrMsg = CursorUtil.getColumnIndex(_cursor, "couponErrMsg");
            final int _cursorIndexOfTempCustomizationData = CursorUtil.getColumnIndex(_cursor, "tempCustomizationData");
            final int _cursorIndexOfIsEditProduct = CursorUtil.getColumnIndex(_cursor, "isEditProduct");
            // Cart rows with a NULL key are skipped.
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.isNull(_itemKeyIndex) ? null : _cursor.getString(_itemKeyIndex);
                if (_tmpKey != null) {
                    // Rows whose key has no list in _map are ignored; a key with three cart rows
                    // ends with three entries in its list.
                    final ArrayList<CartTable> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final CartTable _item_1;
                        _item_1 = new CartTable();
                        if (_cursorIndexOfNotAvailable != -1) {
                            final boolean _tmpNotAvailable;
                            final int _tmp;
                            // Integer columns that hold flags, such as notAvailable,
                            // isCustomization, isDefaultProduct and isEditProduct, are turned into
                            // booleans with != 0.
                            _tmp = _cursor.getInt(_cursorIndexOfNotAvailable);
                            _tmpNotAvailable = _tmp != 0;
                            _item_1.setNotAvailable(_tmpNotAvailable);
                        }
                        if (_cursorIndexOfId != -1) {
                            final int _tmpId;
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                            _item_1.setId(_tmpId);
                        }
                        if (_cursorIndexOfName != -1) {
                            final String _tmpName;
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                            _item_1.setName(_tmpName);
                        }
                        if (_cursorIndexOfImage != -1) {
                            final String _tmpImage;
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                            _item_1.setImage(_tmpImage);
                        }
                        if (_cursorIndexOfSellingPrice != -1) {
                            final float _tmpSellingPrice;
                            _tmpSellingPrice = _cursor.getFloat(_cursorIndexOfSellingPrice);
                            _item_1.setSellingPrice(_tmpSellingPrice);
                        }
                        if (_cursorIndexOfIsCustomization != -1) {
                            final boolean _tmpIsCustomization;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfIsCustomization);
                            _tmpIsCustomization = _tmp_1 != 0;
                            _item_1.setCustomization(_tmpIsCustomization);
                        }
                        if (_cursorIndexOfLanguage != -1) {
                            final String _tmpLanguage;
                            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                            _item_1.setLanguage(_tmpLanguage);
                        }
                        if (_cursorIndexOfMenuId != -1) {
                            final int _tmpMenuId;
                            _tmpMenuId = _cursor.getInt(_cursorIndexOfMenuId);
                            _item_1.setMenuId(_tmpMenuId);
                        }
                        if (_cursorIndexOfMenuTempId != -1) {
                            final int _tmpMenuTempId;
                            _tmpMenuTempId = _cursor.getInt(_cursorIndexOfMenuTempId);
                            _item_1.setMenuTempId(_tmpMenuTempId);
                        }
                        if (_cursorIndexOfProductId != -1) {
                            final int _tmpProductId;
                            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                            _item_1.setProductId(_tmpProductId);
                        }
                        if (_cursorIndexOfQuantity != -1) {
                            final int _tmpQuantity;
                            _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                            _item_1.setQuantity(_tmpQuantity);
                        }
                        if (_cursorIndexOfCatId != -1) {
                            final int _tmpCatId;
                            _tmpCatId = _cursor.getInt(_cursorIndexOfCatId);
                            _item_1.setCatId(_tmpCatId);
                        }
                        if (_cursorIndexOfCustomization != -1) {
                            final String _tmpCustomization;
                            _tmpCustomization = _cursor.getString(_cursorIndexOfCustomization);
                            _item_1.setCustomization(_tmpCustomization);
                        }
                        if (_cursorIndexOfProductTypeId != -1) {
                            final String _tmpProductTypeId;
                            _tmpProductTypeId = _cursor.getString(_cursorIndexOfProductTypeId);
                            _item_1.setProductTypeId(_tmpProductTypeId);
                        }
                        if (_cursorIndexOfCountry != -1) {
                            final String _tmpCountry;
                            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                            _item_1.setCountry(_tmpCountry);
                        }
                        if (_cursorIndexOfParentId != -1) {
                            final int _tmpParentId;
                            _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
                            _item_1.setParentId(_tmpParentId);
                        }
                        if (_cursorIndexOfMenuIdTempIdProductIdCountry != -1) {
                            final String _tmpMenuIdTempIdProductIdCountry;
                            _tmpMenuIdTempIdProductIdCountry = _cursor.getString(_cursorIndexOfMenuIdTempIdProductIdCountry);
                            _item_1.setMenuIdTempIdProductIdCountry(_tmpMenuIdTempIdProductIdCountry);
                        }
                        if (_cursorIndexOfCustomizationData != -1) {
                            final String _tmpCustomizationData;
                            _tmpCustomizationData = _cursor.getString(_cursorIndexOfCustomizationData);
                            _item_1.setCustomizationData(_tmpCustomizationData);
                        }
                        if (_cursorIndexOfIsDefaultProduct != -1) {
                            final boolean _tmpIsDefaultProduct;
                            final int _tmp_2;
                            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefaultProduct);
                            _tmpIsDefaultProduct = _tmp_2 != 0;
                            _item_1.setDefaultProduct(_tmpIsDefaultProduct);
                        }
                        if (_cursorIndexOfCouponAppliedStatus != -1) {
                            final int _tmpCouponAppliedStatus;
                            _tmpCouponAppliedStatus = _cursor.getInt(_cursorIndexOfCouponAppliedStatus);
                            _item_1.setCouponAppliedStatus(_tmpCouponAppliedStatus);
                        }
                        if (_cursorIndexOfCouponErrMsg != -1) {
                            final String _tmpCouponErrMsg;
                            _tmpCouponErrMsg = _cursor.getString(_cursorIndexOfCouponErrMsg);
                            _item_1.setCouponErrMsg(_tmpCouponErrMsg);
                        }
                        if (_cursorIndexOfTempCustomizationData != -1) {
                            final String _tmpTempCustomizationData;
                            _tmpTempCustomizationData = _cursor.getString(_cursorIndexOfTempCustomizationData);
                            _item_1.setTempCustomizationData(_tmpTempCustomizationData);
                        }
                        if (_cursorIndexOfIsEditProduct != -1) {
                            final boolean _tmpIsEditProduct;
                            final int _tmp_3;
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsEditProduct);
                            _tmpIsEditProduct = _tmp_3 != 0;
                            _item_1.setEditProduct(_tmpIsEditProduct);
                        }
                        // Appending rather than replacing keeps every cart row for the key, so
                        // duplicates in t_ph_cart appear as separate entries.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills each productId key of _map with the matching t_ph_prev_ordered_products row; ids with
     * no row keep their null value.
     */
    private void __fetchRelationshiptPhPrevOrderedProductsAscomAmericanaMeDataDbPizzahutPizzahutEntityPreviouslyOrderedIds(
            final LongSparseArray<PreviouslyOrderedIds> _map) {
        // An empty array returns early, so no query with an empty IN list is sent.
        if (_map.isEmpty()) {
            return;
        }
        // Query in batches of at most 999 keys.
        if (_map.size() > 999) {
            LongSparseArray<PreviouslyOrderedIds> _tmpInnerMap = new LongSparseArray<PreviouslyOrderedIds>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // Keys are copied in index order; LongSparseArray keeps its keys sorted, so each
                // batch covers a contiguous run of ids.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    __fetchRelationshiptPhPrevOrderedProductsAscomAmericanaMeDataDbPizzahutPizzahutEntityPreviouslyOrderedIds(_tmpInnerMap);
                    // Copies the fetched rows back, since the batch is a separate array and the
                    // results would otherwise be lost.
                    _map.putAll(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseArray<PreviouslyOrderedIds>(999);
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                __fetchRelationshiptPhPrevOrderedProductsAscomAmericanaMeDataDbPizzahutPizzahutEntityPreviouslyOrderedIds(_tmpInnerMap);
                _map.putAll(_tmpInnerMap);
            }
            return;
        }
        StringBuilder _stringBuilder = new StringBuilder();
        // Only productId and typeId are read, and productId also serves as the join key.
        _stringBuilder.append("SELECT `productId`,`typeId` FROM `t_ph_prev_ordered_products` WHERE `productId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are walked by index because LongSparseArray offers no key set; each key binds as a
        // long, so no null case arises here.
        for (int i = 0; i < _map.size(); i++) {
            long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // A missing productId column leaves every value null and returns early.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "productId");
            if (_itemKeyIndex == -1) {
                return;
            }
            // The same column is looked up again for the entity field, so a row's productId is
            // read both as the long key and as the int field.
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndex(_cursor, "productId");
            final int _cursorIndexOfTypeId = CursorUtil.getColumnIndex(_cursor, "typeId");
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey;
                    _tmpKey = _cursor.getLong(_itemKeyIndex);
                    // Rows for ids that were not asked for are ignored.
                    if (_map.containsKey(_tmpKey)) {
                        final PreviouslyOrderedIds _item_1 = new PreviouslyOrderedIds();
                        if (_cursorIndexOfProductId != -1) {
                            final int _tmpProductId;
                            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                            _item_1.setProductId(_tmpProductId);
                        }
                        if (_cursorIndexOfTypeId != -1) {
                            final String _tmpTypeId;
                            _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
                            _item_1.setTypeId(_tmpTypeId);
                        }
                        // If two rows share a productId, the one the cursor returns later replaces
                        // the earlier.
                        _map.put(_tmpKey, _item_1);
                    }
                }
            }
        } finally {
            // Closing the cursor in finally also covers the early return when the key column is
            // missing.
            _cursor.close();
        }
    }
}
