/*
 * Loads one store menu row together with its categories, their products, and each product's cart
 * rows, customization, favorite and previous-order records from a Room database, and exposes the
 * result as LiveData. getStoreMenuLiveData runs the top query inside a transaction and passes a
 * one-key map to loadCategoryMenus. That method gathers category keys and calls loadProductMenus,
 * which gathers product keys and calls the four remaining loaders. Every loader takes a map whose
 * keys choose rows through an IN query and whose values it fills in place: list-valued maps get
 * rows appended, and long-keyed maps get their placeholder replaced by one object. The two loaders
 * that feed others read their cursor twice and rewind between passes, so the child maps are
 * complete before any parent object is built.
 */
package app.core.common.support.internal.misc;

import androidx.room.util.DBUtil;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import java.util.concurrent.Callable;
import androidx.lifecycle.LiveData;
import androidx.room.util.StringUtil;

import com.sydevan.me.data.db.entity.CategoryDbDto;
import com.sydevan.me.data.db.entity.CustomizationUiDto;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Holds no state of its own apart from the database handle. All loaders are called on the caller's
 * thread and expect the caller to have set up any transaction they need; getStoreMenuLiveData is
 * the method that does so.
 */
public final class RelationLoaderImpl implements RelationLoader {
    /**
     * Every statement, cursor, transaction and invalidation subscription in the class goes through
     * this one database instance.
     */
    public final RoomDatabase __db;

    /**
     * Keeps the given database without checking it, so a null here only shows up later, on the
     * first query.
     */
    public RelationLoaderImpl(final RoomDatabase __db) {
        this.__db = __db;
    }

    /**
     * Returns a LiveData that is recomputed whenever any of the listed tables changes. When it
     * runs, the callable reads the store menu row for langMenuId and fills its category list
     * through the loader chain. If no row matches, it emits null instead of an empty holder.
     */
    @Override
    public LiveData<ConfigHolder> getStoreMenuLiveData(final String langMenuId) {
        // The statement has a single argument slot for the langMenuId filter. It is acquired once
        // and reused on every recomputation until the LiveData's callable is finalized.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM t_store_menu WHERE langMenuId = ?", 1);
        // A null id is bound as SQL NULL. Because "langMenuId = NULL" is never true in SQL, a null
        // id always produces no row, and so a null result.
        if (langMenuId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, langMenuId);
        }
        // The table list covers all seven tables that the nested loaders read, not only
        // t_store_menu. A change to a cart, favorite or customization row therefore also triggers
        // a fresh emission. The true flag asks Room to run the callable inside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"t_cart", "t_customization", "t_fav_products", "t_prev_ordered_products", "t_product_menu", "t_category_menu", "t_store_menu"}, true, new Callable<ConfigHolder>() {
            @Override
            public ConfigHolder call() {
                // An explicit transaction wraps the top query and every nested loader query, so
                // they all read the same database state. Without it, a write between the store
                // query and the product query could mix old and new rows in a single emission.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        // This map ends up holding at most one key, the store row's langMenuId.
                        // Its value list is the same list object that later becomes the holder's
                        // entries.
                        final ClassListMap<String, ArrayList<CategoryData>> _collectionEntries = new ClassListMap<String, ArrayList<CategoryData>>();
                        ConfigHolder _result = null;
                        // Only the first matching row is read. Any further rows with the same
                        // langMenuId are ignored.
                        if (_cursor.moveToFirst()) {
                            final String _tmpKey = _cursor.getString(_cursor.getColumnIndexOrThrow("langMenuId"));
                            final ArrayList<CategoryData> _tmpEntries = new ArrayList<CategoryData>();
                            // The list has to be registered under the key before loadCategoryMenus
                            // runs, because that loader appends categories to the lists it finds
                            // in the map rather than returning them.
                            _collectionEntries.put(_tmpKey, _tmpEntries);
                            // Runs while the cursor is still open and inside the transaction. It
                            // issues its own queries, which in turn load products and their
                            // related rows.
                            loadCategoryMenus(_collectionEntries);
                            // These columns are read with getColumnIndexOrThrow, so a missing
                            // column throws here. This is unlike the relation loaders, which skip
                            // absent columns and leave defaults in place.
                            final MenuSyncInfo _tmpConfig = new MenuSyncInfo();
                            _tmpConfig.menuId = _cursor.getInt(_cursor.getColumnIndexOrThrow("menuId"));
                            _tmpConfig.menuTempId = _cursor.getInt(_cursor.getColumnIndexOrThrow("menuTempId"));
                            _tmpConfig.currency = _cursor.getString(_cursor.getColumnIndexOrThrow("currency"));
                            _tmpConfig.language = _cursor.getString(_cursor.getColumnIndexOrThrow("language"));
                            _tmpConfig.updatedAt = _cursor.getLong(_cursor.getColumnIndexOrThrow("updatedAt"));
                            _tmpConfig.country = _cursor.getString(_cursor.getColumnIndexOrThrow("country"));
                            _tmpConfig.version = _cursor.getString(_cursor.getColumnIndexOrThrow("version"));
                            _result = new ConfigHolder();
                            _result.config = _tmpConfig;
                            // _tmpEntries was filled in place by loadCategoryMenus, so the holder
                            // gets the loaded categories without any copying.
                            _result.entries = _tmpEntries;
                        }
                        // The transaction is marked successful even when no row matched, so a null
                        // result still ends the transaction normally instead of rolling it back.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor is closed before the transaction ends, because the inner
                        // finally runs first. Both happen on every path, including exceptions
                        // thrown from a loader.
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // Releases the pooled statement only when the callable is finalized, because the same
            // statement is reused on every recomputation and cannot be released after a single
            // run.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Appends cart rows to the lists in _map, matching each row's langMenuIdProductId against the
     * map keys. The caller owns the lists and must pre-register every key it wants filled; rows
     * for other keys are dropped. The method returns nothing, and its results are only visible
     * through those lists.
     */
    public final void loadCartItems(final ClassListMap<String, ArrayList<CartEntity>> _map) {
        // An empty map would produce "IN ()", so the method returns at once and no query is
        // issued.
        if(_map.isEmpty()) {
            return;
        }
        // Large key sets are processed in batches of 999 keys
        if(_map.size() > 999) {
            // Worked example with 2500 keys: the counter reaches 999 at index 999 and again at
            // index 1998, giving two full batches, and 502 keys remain for the tail call. The
            // inner maps receive the caller's own list objects as values, and no copying back
            // follows.
            ClassListMap<String, ArrayList<CartEntity>> _tmpInnerMap = new ClassListMap<String, ArrayList<CartEntity>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while(_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if(_tmpIndex == 999) {
                    loadCartItems(_tmpInnerMap);
                    _tmpInnerMap = new ClassListMap<String, ArrayList<CartEntity>>(999);
                    _tmpIndex = 0;
                }
            }
            // Flushes the last partial batch. When the key count is an exact multiple of 999,
            // _tmpIndex is 0 at this point and no extra call is made.
            if(_tmpIndex > 0) {
                loadCartItems(_tmpInnerMap);
            }
            return;
        }
        // For three keys, appendPlaceholders writes "?,?,?", giving "... IN (?,?,?)". The batching
        // above guarantees at most 999 placeholders in one statement.
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `notAvailable`,`customization`,`cart_id`,`productId`,`langMenuIdCatIdProductId`,`langMenuIdProductId`,`cartTableProductId`,`prodId`,`product_json`,`quantity`,`orignalPrice`,`sellingPrice`,`isFromReorder` FROM `t_cart` WHERE `langMenuIdProductId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // There is one bound argument per key, so the placeholder count and the binding loop below
        // must both follow _map.size().
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Arguments are bound in keySet iteration order starting at index 1. Order does not affect
        // which rows match, only that each placeholder gets exactly one key. A null key becomes
        // NULL, which matches no row in an IN list.
        for(String _item : _map.keySet()) {
            if(_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // No transaction is opened here. Consistency across queries depends on the caller, such as
        // the transaction in getStoreMenuLiveData.
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // If the key column is missing, no row can be routed to a list. The method returns
            // with the lists untouched, and the finally block still closes the cursor.
            final int _itemKeyIndex = Converters.getColumnIndex(_cursor, "langMenuIdProductId");
            if(_itemKeyIndex == -1) {
                return;
            }
            // Each index may be -1 when the column is absent. The matching field is then left at
            // the value CartEntity's constructor gives it.
            final int _cursorIndexOfNotAvailable = Converters.getColumnIndex(_cursor, "notAvailable");
            final int _cursorIndexOfCustomization = Converters.getColumnIndex(_cursor, "customization");
            final int _cursorIndexOfCartId = Converters.getColumnIndex(_cursor, "cart_id");
            final int _cursorIndexOfProductId = Converters.getColumnIndex(_cursor, "productId");
            final int _cursorIndexOfLangMenuIdCatIdProductId = Converters.getColumnIndex(_cursor, "langMenuIdCatIdProductId");
            final int _cursorIndexOfLangMenuIdProductId = Converters.getColumnIndex(_cursor, "langMenuIdProductId");
            final int _cursorIndexOfCartTableProductId = Converters.getColumnIndex(_cursor, "cartTableProductId");
            final int _cursorIndexOfProdId = Converters.getColumnIndex(_cursor, "prodId");
            final int _cursorIndexOfProductJson = Converters.getColumnIndex(_cursor, "product_json");
            final int _cursorIndexOfQuantity = Converters.getColumnIndex(_cursor, "quantity");
            final int _cursorIndexOfOrignalPrice = Converters.getColumnIndex(_cursor, "orignalPrice");
            final int _cursorIndexOfSellingPrice = Converters.getColumnIndex(_cursor, "sellingPrice");
            final int _cursorIndexOfIsFromReorder = Converters.getColumnIndex(_cursor, "isFromReorder");
            while (_cursor.moveToNext()) {
                // Rows with a null key, or with a key that is not in the map, are skipped and
                // never build an entity.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey = _cursor.getString(_itemKeyIndex);
                    final ArrayList<CartEntity> _tmpRelation = _map.get(_tmpKey);
                    if (_tmpRelation != null) {
                        final CartEntity _item_1 = new CartEntity();
                        // The integer column is treated as a boolean: 0 gives false and any other
                        // value gives true, so 1 and 2 both read as true.
                        if (_cursorIndexOfNotAvailable != -1) {
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfNotAvailable);
                            _item_1.notAvailable = _tmp != 0;
                        }
                        // The text column is handed to Converters.toCustomization, which turns it
                        // into the entity's customization value. A stored null reaches the
                        // converter as null.
                        if (_cursorIndexOfCustomization != -1) {
                            final String _tmpJson = _cursor.getString(_cursorIndexOfCustomization);
                            _item_1.customization = Converters.toCustomization(_tmpJson);
                        }
                        if (_cursorIndexOfCartId != -1) {
                            _item_1.cartId = _cursor.getInt(_cursorIndexOfCartId);
                        }
                        if (_cursorIndexOfProductId != -1) {
                            _item_1.productId = _cursor.getInt(_cursorIndexOfProductId);
                        }
                        if (_cursorIndexOfLangMenuIdCatIdProductId != -1) {
                            _item_1.langMenuIdCatIdProductId = _cursor.getString(_cursorIndexOfLangMenuIdCatIdProductId);
                        }
                        if (_cursorIndexOfLangMenuIdProductId != -1) {
                            _item_1.langMenuIdProductId = _cursor.getString(_cursorIndexOfLangMenuIdProductId);
                        }
                        if (_cursorIndexOfCartTableProductId != -1) {
                            _item_1.cartTableProductId = _cursor.getInt(_cursorIndexOfCartTableProductId);
                        }
                        if (_cursorIndexOfProdId != -1) {
                            _item_1.prodId = _cursor.getInt(_cursorIndexOfProdId);
                        }
                        // The product is stored as text and converted by Converters.parseProduct.
                        // It is assigned through setProduct, not a direct field write, so any
                        // logic in that setter also runs.
                        if (_cursorIndexOfProductJson != -1) {
                            final String _tmpProductJson = _cursor.getString(_cursorIndexOfProductJson);
                            _item_1.setProduct(Converters.parseProduct(_tmpProductJson));
                        }
                        if (_cursorIndexOfQuantity != -1) {
                            _item_1.quantity = _cursor.getInt(_cursorIndexOfQuantity);
                        }
                        if (_cursorIndexOfOrignalPrice != -1) {
                            _item_1.orignalPrice = _cursor.getFloat(_cursorIndexOfOrignalPrice);
                        }
                        if (_cursorIndexOfSellingPrice != -1) {
                            _item_1.sellingPrice = _cursor.getFloat(_cursorIndexOfSellingPrice);
                        }
                        if (_cursorIndexOfIsFromReorder != -1) {
                            _item_1.isFromReorder = _cursor.getInt(_cursorIndexOfIsFromReorder);
                        }
                        // Several cart rows can share one key, and each is appended in cursor
                        // order. A key with no rows keeps the empty list the caller registered.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            // The cursor is closed on every path, including the early return when the key column
            // is missing.
            _cursor.close();
        }
    }

    /**
     * Appends one CategoryData per t_category_menu row whose langMenuId is a key in _map. Each
     * entry carries its category and its product list, which are filled by loadProductMenus
     * between two passes over the same cursor.
     */
    public final void loadCategoryMenus(
            final ClassListMap<String, ArrayList<CategoryData>> _map) {
        if(_map.isEmpty()) {
            return;
        }
        // Large key sets are processed in batches of 999 keys
        if(_map.size() > 999) {
            // Splits the work the same way as loadCartItems. The caller's list objects are placed
            // in each inner map, so the appends made in the recursive calls land in those lists.
            ClassListMap<String, ArrayList<CategoryData>> _tmpInnerMap = new ClassListMap<String, ArrayList<CategoryData>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while(_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if(_tmpIndex == 999) {
                    loadCategoryMenus(_tmpInnerMap);
                    _tmpInnerMap = new ClassListMap<String, ArrayList<CategoryData>>(999);
                    _tmpIndex = 0;
                }
            }
            if(_tmpIndex > 0) {
                loadCategoryMenus(_tmpInnerMap);
            }
            return;
        }
        // The IN list matches the category rows' langMenuId against the keys, one placeholder per
        // key.
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `langMenuId`,`langMenuIdCatId`,`categoryTableMenuId`,`id`,`position`,`name`,`menuId`,`language`,`country`,`isHidden`,`categoryCode`,`menuTempId` FROM `t_category_menu` WHERE `langMenuId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for(String _item : _map.keySet()) {
            if(_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Unlike the cart loader, this query passes true as the third argument. The cursor must
        // support moveToPosition(-1) for the second pass below.
        final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            // Without the langMenuId column, rows cannot be routed to the caller's lists. The
            // method returns before any product menus are loaded.
            final int _itemKeyIndex = Converters.getColumnIndex(_cursor, "langMenuId");
            if(_itemKeyIndex == -1) {
                return;
            }
            // This reads the same column as _itemKeyIndex. It is kept separately because it is
            // used in the all-null test and for the title below.
            final int _cursorIndexOfLangMenuId = Converters.getColumnIndex(_cursor, "langMenuId");
            final int _cursorIndexOfLangMenuIdCatId = Converters.getColumnIndex(_cursor, "langMenuIdCatId");
            final int _cursorIndexOfCategoryTableMenuId = Converters.getColumnIndex(_cursor, "categoryTableMenuId");
            final int _cursorIndexOfId = Converters.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfPosition = Converters.getColumnIndex(_cursor, "position");
            final int _cursorIndexOfName = Converters.getColumnIndex(_cursor, "name");
            final int _cursorIndexOfMenuId = Converters.getColumnIndex(_cursor, "menuId");
            final int _cursorIndexOfLanguage = Converters.getColumnIndex(_cursor, "language");
            final int _cursorIndexOfCountry = Converters.getColumnIndex(_cursor, "country");
            final int _cursorIndexOfIsHidden = Converters.getColumnIndex(_cursor, "isHidden");
            final int _cursorIndexOfCategoryCode = Converters.getColumnIndex(_cursor, "categoryCode");
            final int _cursorIndexOfMenuTempId = Converters.getColumnIndex(_cursor, "menuTempId");
            // First pass collects the keys of the related product menus
            final ClassListMap<String, ArrayList<CustomizedProduct>> _collectionProductMenus = new ClassListMap<String, ArrayList<CustomizedProduct>>();
            // Each distinct non-null langMenuIdCatId gets one empty list. If several category rows
            // share a key, they also share the one list created the first time.
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_cursorIndexOfLangMenuIdCatId)) {
                    final String _tmpKey_1 = _cursor.getString(_cursorIndexOfLangMenuIdCatId);
                    ArrayList<CustomizedProduct> _tmpMenuList = _collectionProductMenus.get(_tmpKey_1);
                    if (_tmpMenuList == null) {
                        _tmpMenuList = new ArrayList<CustomizedProduct>();
                        _collectionProductMenus.put(_tmpKey_1, _tmpMenuList);
                    }
                }
            }
            // Rewinds to before the first row so the second loop's moveToNext starts again at row
            // 0. Without this, the second pass would see no rows.
            _cursor.moveToPosition(-1);
            // This must run between the two passes. It fills each list in _collectionProductMenus,
            // and the second pass then attaches those lists to their categories.
            loadProductMenus(_collectionProductMenus);
            while (_cursor.moveToNext()) {
                // Only rows whose langMenuId is a key in _map produce output. Since the query
                // filtered on those keys, this mainly drops null keys.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey_2 = _cursor.getString(_itemKeyIndex);
                    final ArrayList<CategoryData> _tmpRelation = _map.get(_tmpKey_2);
                    if (_tmpRelation != null) {
                        CategoryDbDto _item_1;
                        // If every column is either absent or NULL, no CategoryDbDto is built and
                        // the category stays null. The CategoryData is still added, carrying
                        // whatever product list is found for the row.
                        if (!((_cursorIndexOfLangMenuId == -1 || _cursor.isNull(_cursorIndexOfLangMenuId)) && (_cursorIndexOfLangMenuIdCatId == -1 || _cursor.isNull(_cursorIndexOfLangMenuIdCatId)) && (_cursorIndexOfCategoryTableMenuId == -1 || _cursor.isNull(_cursorIndexOfCategoryTableMenuId)) && (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfPosition == -1 || _cursor.isNull(_cursorIndexOfPosition)) && (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) && (_cursorIndexOfMenuId == -1 || _cursor.isNull(_cursorIndexOfMenuId)) && (_cursorIndexOfLanguage == -1 || _cursor.isNull(_cursorIndexOfLanguage)) && (_cursorIndexOfCountry == -1 || _cursor.isNull(_cursorIndexOfCountry)) && (_cursorIndexOfIsHidden == -1 || _cursor.isNull(_cursorIndexOfIsHidden)) && (_cursorIndexOfCategoryCode == -1 || _cursor.isNull(_cursorIndexOfCategoryCode)) && (_cursorIndexOfMenuTempId == -1 || _cursor.isNull(_cursorIndexOfMenuTempId)))) {
                            _item_1 = new CategoryDbDto();
                            if (_cursorIndexOfLangMenuId != -1) {
                                final String _tmpLangMenuId = _cursor.getString(_cursorIndexOfLangMenuId);
                                // The langMenuId value is written through setTitle. The other
                                // columns below are copied to fields under the names shown.
                                _item_1.setTitle(_tmpLangMenuId);
                            }
                            if (_cursorIndexOfLangMenuIdCatId != -1) {
                                _item_1.cacheKey = _cursor.getString(_cursorIndexOfLangMenuIdCatId);
                            }
                            if (_cursorIndexOfCategoryTableMenuId != -1) {
                                // The categoryTableMenuId column is stored in the rowCount field.
                                _item_1.rowCount = _cursor.getInt(_cursorIndexOfCategoryTableMenuId);
                            }
                            if (_cursorIndexOfId != -1) {
                                _item_1.id = _cursor.getInt(_cursorIndexOfId);
                            }
                            if (_cursorIndexOfPosition != -1) {
                                _item_1.position = _cursor.getInt(_cursorIndexOfPosition);
                            }
                            if (_cursorIndexOfName != -1) {
                                _item_1.name = _cursor.getString(_cursorIndexOfName);
                            }
                            if (_cursorIndexOfMenuId != -1) {
                                _item_1.menuId = _cursor.getInt(_cursorIndexOfMenuId);
                            }
                            if (_cursorIndexOfLanguage != -1) {
                                _item_1.language = _cursor.getString(_cursorIndexOfLanguage);
                            }
                            if (_cursorIndexOfCountry != -1) {
                                _item_1.country = _cursor.getString(_cursorIndexOfCountry);
                            }
                            if (_cursorIndexOfIsHidden != -1) {
                                // isHidden is read as text, not converted to a boolean. Whatever
                                // string is stored is passed on unchanged.
                                _item_1.isHidden = _cursor.getString(_cursorIndexOfIsHidden);
                            }
                            if (_cursorIndexOfCategoryCode != -1) {
                                _item_1.categoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
                            }
                            if (_cursorIndexOfMenuTempId != -1) {
                                _item_1.menuTempId = _cursor.getInt(_cursorIndexOfMenuTempId);
                            }
                        } else {
                            _item_1 = null;
                        }
                        // Looks up the product list collected for this row's langMenuIdCatId. Rows
                        // sharing that key get the same list object.
                        ArrayList<CustomizedProduct> _tmpMenusList = null;
                        if (!_cursor.isNull(_cursorIndexOfLangMenuIdCatId)) {
                            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfLangMenuIdCatId);
                            _tmpMenusList = _collectionProductMenus.get(_tmpKey_3);
                        }
                        // Falls back to a fresh empty list when the key is null, so a
                        // CategoryData's menus field is never null.
                        if (_tmpMenusList == null) {
                            _tmpMenusList = new ArrayList<CustomizedProduct>();
                        }
                        // One CategoryData is appended per qualifying row, in cursor order, so the
                        // caller's list follows the database's row order.
                        final CategoryData _item_2 = new CategoryData();
                        _item_2.category = _item_1;
                        _item_2.menus = _tmpMenusList;
                        _tmpRelation.add(_item_2);
                    }
                }
            }
        } finally {
            // The cursor is closed even if loadProductMenus or a conversion throws partway
            // through.
            _cursor.close();
        }
    }

    /**
     * Fills a long-keyed map of placeholder entries with one CustomizationRelation per key, read
     * from t_customization where customizationTableProductId is the key. Keys with no row keep
     * their null value.
     */
    public final void loadCustomizations(final LongSparseMap<CustomizationRelation> _map) {
        if(_map.isEmpty()) {
            return;
        }
        // Large key sets are processed in batches of 999 keys
        if(_map.size() > 999) {
            // Here the inner map gets keys with null values, not the caller's objects. Results
            // therefore have to be copied back with putAll after each recursive call.
            LongSparseMap<CustomizationRelation> _tmpInnerMap = new LongSparseMap<CustomizationRelation>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while(_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if(_tmpIndex == 999) {
                    loadCustomizations(_tmpInnerMap);
                    // Copies the batch's loaded entries, and the nulls of keys that had no row,
                    // back into _map under the same keys. Without this, the caller would see no
                    // results from any batch.
                    _map.putAll(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseMap<CustomizationRelation>(999);
                    _tmpIndex = 0;
                }
            }
            if(_tmpIndex > 0) {
                loadCustomizations(_tmpInnerMap);
                _map.putAll(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `customizationTableProductId`,`customization_id`,`customizationUiDto`,`isAddOnAdded`,`customizationUiDtoV1` FROM `t_customization` WHERE `customizationTableProductId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // The keys are iterated by index with keyAt and bound as longs. As primitives they can
        // never be null, so no NULL binding is needed.
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            // A missing key column leaves every placeholder at null and returns.
            final int _itemKeyIndex = Converters.getColumnIndex(_cursor, "customizationTableProductId");
            if(_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfCustomizationTableProductId = Converters.getColumnIndex(_cursor, "customizationTableProductId");
            final int _cursorIndexOfCustomizationId = Converters.getColumnIndex(_cursor, "customization_id");
            final int _cursorIndexOfCustomizationUiDto = Converters.getColumnIndex(_cursor, "customizationUiDto");
            final int _cursorIndexOfIsAddOnAdded = Converters.getColumnIndex(_cursor, "isAddOnAdded");
            final int _cursorIndexOfCustomizationUiDtoV1 = Converters.getColumnIndex(_cursor, "customizationUiDtoV1");
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                    // A row whose key has no entry in _map is ignored. Each matching row replaces
                    // the key's value, so when several rows share a key, the last one read wins.
                    if (_map.containsKey(_tmpKey)) {
                        final CustomizationRelation _item_1 = new CustomizationRelation();
                        if (_cursorIndexOfCustomizationTableProductId != -1) {
                            // The key column is read again as an int for the productId field. A
                            // value beyond int range would not survive this narrowing.
                            _item_1.productId = _cursor.getInt(_cursorIndexOfCustomizationTableProductId);
                        }
                        if (_cursorIndexOfCustomizationId != -1) {
                            _item_1.customizationId = _cursor.getInt(_cursorIndexOfCustomizationId);
                        }
                        if (_cursorIndexOfCustomizationUiDto != -1) {
                            // This column is stored as a blob and decoded by
                            // Converters.parseCustomizationUi. The UiDtoV1 column below holds the
                            // same kind of object as JSON text.
                            final byte[] _tmpBlob = _cursor.getBlob(_cursorIndexOfCustomizationUiDto);
                            _item_1.customizationUiDto = Converters.parseCustomizationUi(_tmpBlob);
                        }
                        if (_cursorIndexOfIsAddOnAdded != -1) {
                            _item_1.isAddOnAdded = _cursor.getInt(_cursorIndexOfIsAddOnAdded);
                        }
                        if (_cursorIndexOfCustomizationUiDtoV1 != -1) {
                            // The JSON text is deserialized with Gson into CustomizationUiDto.
                            // Gson returns null for null input, which leaves the field null.
                            final String _tmpJson = _cursor.getString(_cursorIndexOfCustomizationUiDtoV1);
                            final CustomizationUiDto _tmpCustomizationUiDtoV1;
                            final Gson _tmpGson = new Gson();
                            _tmpCustomizationUiDtoV1 = _tmpGson.fromJson(_tmpJson, CustomizationUiDto.class);
                            _item_1.customizationUiDtoV1 = _tmpCustomizationUiDtoV1;
                        }
                        // Overwrites the placeholder null, so the caller can tell loaded keys
                        // (non-null) from missing ones (still null).
                        _map.put(_tmpKey, _item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Loads one favorite record per product id from t_fav_products into the caller's placeholder
     * map. It follows the same batching, binding and last-row-wins rules as loadCustomizations.
     */
    public final void loadFavoriteProducts(final LongSparseMap<CartItem> _map) {
        if(_map.isEmpty()) {
            return;
        }
        // Large key sets are processed in batches of 999 keys
        if(_map.size() > 999) {
            // Batches of 999 null-valued keys are loaded recursively, and each batch's results are
            // merged back with putAll.
            LongSparseMap<CartItem> _tmpInnerMap = new LongSparseMap<CartItem>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while(_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if(_tmpIndex == 999) {
                    loadFavoriteProducts(_tmpInnerMap);
                    _map.putAll(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseMap<CartItem>(999);
                    _tmpIndex = 0;
                }
            }
            if(_tmpIndex > 0) {
                loadFavoriteProducts(_tmpInnerMap);
                _map.putAll(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT `favoriteProductTableProductId`,`id`,`products`,`createdAt`,`productsV1` FROM `t_fav_products` WHERE `favoriteProductTableProductId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = Converters.getColumnIndex(_cursor, "favoriteProductTableProductId");
            if(_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfFavoriteProductTableProductId = Converters.getColumnIndex(_cursor, "favoriteProductTableProductId");
            final int _cursorIndexOfId = Converters.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfProducts = Converters.getColumnIndex(_cursor, "products");
            final int _cursorIndexOfCreatedAt = Converters.getColumnIndex(_cursor, "createdAt");
            final int _cursorIndexOfProductsV1 = Converters.getColumnIndex(_cursor, "productsV1");
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                    if (_map.containsKey(_tmpKey)) {
                        final CartItem _item_1;
                        final int _tmpFavoriteProductTableProductId;
                        // CartItem is built through its constructor, so absent columns are given
                        // explicit defaults first: 0 for the two ints and null for the product.
                        if (_cursorIndexOfFavoriteProductTableProductId == -1) {
                            _tmpFavoriteProductTableProductId = 0;
                        } else {
                            _tmpFavoriteProductTableProductId = _cursor.getInt(_cursorIndexOfFavoriteProductTableProductId);
                        }
                        final int _tmpId;
                        if (_cursorIndexOfId == -1) {
                            _tmpId = 0;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final ProductDbDto _tmpProducts;
                        // A present column is always decoded from its blob, even if it holds NULL.
                        // The result of parseProductDb is then passed to the constructor.
                        if (_cursorIndexOfProducts == -1) {
                            _tmpProducts = null;
                        } else {
                            final byte[] _tmpBlob = _cursor.getBlob(_cursorIndexOfProducts);
                            final ProductDbDto _tmpProductsV1;
                            _tmpProductsV1 = Converters.parseProductDb(_tmpBlob);
                            _tmpProducts = _tmpProductsV1;
                        }
                        _item_1 = new CartItem(_tmpFavoriteProductTableProductId,_tmpId,_tmpProducts);
                        // The createdAt column goes into the timestamp field. If the column is
                        // absent, the field keeps whatever value the constructor gave it.
                        if (_cursorIndexOfCreatedAt != -1) {
                            _item_1.timestamp = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        if (_cursorIndexOfProductsV1 != -1) {
                            // The text copy of the product is decoded separately, with the same
                            // converter the cart loader uses for its product JSON.
                            final String _tmpProducts_1 = _cursor.getString(_cursorIndexOfProductsV1);
                            _item_1.productCopy = Converters.parseProduct(_tmpProducts_1);
                        }
                        // Replaces the placeholder. A product with several favorite rows ends up
                        // holding the last one read.
                        _map.put(_tmpKey, _item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fills a long-keyed placeholder map with one previous-order record per product id from
     * t_prev_ordered_products. Keys with no row stay null.
     */
    public final void loadPreviousOrderedProducts(
            final LongSparseMap<PrevOrderedProductEntity> _map) {
        if(_map.isEmpty()) {
            return;
        }
        // Large key sets are processed in batches of 999 keys
        if(_map.size() > 999) {
            // Same batching as the other long-keyed loaders: recursive calls on null-valued
            // batches, followed by putAll.
            LongSparseMap<PrevOrderedProductEntity> _tmpInnerMap = new LongSparseMap<PrevOrderedProductEntity>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while(_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if(_tmpIndex == 999) {
                    loadPreviousOrderedProducts(_tmpInnerMap);
                    _map.putAll(_tmpInnerMap);
                    _tmpInnerMap = new LongSparseMap<PrevOrderedProductEntity>(999);
                    _tmpIndex = 0;
                }
            }
            if(_tmpIndex > 0) {
                loadPreviousOrderedProducts(_tmpInnerMap);
                _map.putAll(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = new StringBuilder();
        // Only three columns are selected, so this loader does the least conversion work. Its
        // output is used purely as a per-product lookup.
        _stringBuilder.append("SELECT `prevOrderProductId`,`id`,`updatedAt` FROM `t_prev_ordered_products` WHERE `prevOrderProductId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = Converters.getColumnIndex(_cursor, "prevOrderProductId");
            if(_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfPrevOrderProductId = Converters.getColumnIndex(_cursor, "prevOrderProductId");
            final int _cursorIndexOfId = Converters.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfUpdatedAt = Converters.getColumnIndex(_cursor, "updatedAt");
            while (_cursor.moveToNext()) {
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final long _tmpKey = _cursor.getLong(_itemKeyIndex);
                    // Filters to requested keys. When a product id appears in several rows, the
                    // last row read replaces the earlier ones.
                    if (_map.containsKey(_tmpKey)) {
                        final PrevOrderedProductEntity _item_1 = new PrevOrderedProductEntity();
                        if (_cursorIndexOfPrevOrderProductId != -1) {
                            _item_1.prevOrderProductId = _cursor.getInt(_cursorIndexOfPrevOrderProductId);
                        }
                        if (_cursorIndexOfId != -1) {
                            _item_1.id = _cursor.getInt(_cursorIndexOfId);
                        }
                        if (_cursorIndexOfUpdatedAt != -1) {
                            _item_1.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        }
                        _map.put(_tmpKey, _item_1);
                    }
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Appends CustomizedProduct entries to the caller's lists, matching t_product_menu rows by
     * langMenuIdCatId. In the first pass it gathers product ids and cart keys. It then runs the
     * four related loaders and, in a second pass, builds each product together with its related
     * rows.
     */
    public final void loadProductMenus(
            final ClassListMap<String, ArrayList<CustomizedProduct>> _map) {
        if(_map.isEmpty()) {
            return;
        }
        // Large key sets are processed in batches of 999 keys
        if(_map.size() > 999) {
            // Same pass-through batching as the category loader. The caller's lists travel inside
            // the inner maps and are filled in place.
            ClassListMap<String, ArrayList<CustomizedProduct>> _tmpInnerMap = new ClassListMap<String, ArrayList<CustomizedProduct>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while(_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if(_tmpIndex == 999) {
                    loadProductMenus(_tmpInnerMap);
                    _tmpInnerMap = new ClassListMap<String, ArrayList<CustomizedProduct>>(999);
                    _tmpIndex = 0;
                }
            }
            if(_tmpIndex > 0) {
                loadProductMenus(_tmpInnerMap);
            }
            return;
        }
        // The builder comes from Room's StringUtil here, but the placeholder building that follows
        // is the same as in the other loaders.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `catId`,`langMenuIdCatId`,`langMenuIdCatIdProductId`,`langMenuIdProductId`,`langMenuId`,`id`,`position`,`name`,`longDesc`,`shortDesc`,`description`,`originalPrice`,`specialPrice`,`currency`,`services`,`categories`,`assets`,`slug`,`qrcode`,`createdAt`,`updatedAt`,`breadcrumb`,`metaTitle`,`metaKeyword`,`custom`,`selectedItem`,`sku`,`typeId`,`availableDaySlot`,`configurableProductOptions`,`itemsList`,`inSide`,`bundleProductOptions`,`imageSmall`,`imageThumbnail`,`image`,`taxClassId`,`virtualGroup`,`visibility`,`associative`,`Qty`,`viewIdentifier`,`menuId`,`language`,`originalTypeId`,`sdmId`,`promoId`,`isFromLocalDb`,`country`,`menuTempId`,`isFav`,`isPreviouslyOrder`,`parentId`,`constraintList`,`categoryCode`,`tagsId` FROM `t_product_menu` WHERE `langMenuIdCatId` IN (");
        final int _inputSize = _map.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for(String _item : _map.keySet()) {
            if(_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Like the category loader, the cursor must allow rewinding with moveToPosition(-1) for
        // the two passes.
        final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            // Without the langMenuIdCatId column, no product can be placed into a caller list. The
            // method returns before loading any related rows.
            final int _itemKeyIndex = Converters.getColumnIndex(_cursor, "langMenuIdCatId");
            if(_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfCatId = Converters.getColumnIndex(_cursor, "catId");
            final int _cursorIndexOfLangMenuIdCatId = Converters.getColumnIndex(_cursor, "langMenuIdCatId");
            final int _cursorIndexOfLangMenuIdCatIdProductId = Converters.getColumnIndex(_cursor, "langMenuIdCatIdProductId");
            final int _cursorIndexOfLangMenuIdProductId = Converters.getColumnIndex(_cursor, "langMenuIdProductId");
            final int _cursorIndexOfLangMenuId = Converters.getColumnIndex(_cursor, "langMenuId");
            final int _cursorIndexOfId = Converters.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfPosition = Converters.getColumnIndex(_cursor, "position");
            final int _cursorIndexOfName = Converters.getColumnIndex(_cursor, "name");
            final int _cursorIndexOfLongDesc = Converters.getColumnIndex(_cursor, "longDesc");
            final int _cursorIndexOfShortDesc = Converters.getColumnIndex(_cursor, "shortDesc");
            final int _cursorIndexOfDescription = Converters.getColumnIndex(_cursor, "description");
            final int _cursorIndexOfOriginalPrice = Converters.getColumnIndex(_cursor, "originalPrice");
            final int _cursorIndexOfSpecialPrice = Converters.getColumnIndex(_cursor, "specialPrice");
            final int _cursorIndexOfCurrency = Converters.getColumnIndex(_cursor, "currency");
            final int _cursorIndexOfServices = Converters.getColumnIndex(_cursor, "services");
            final int _cursorIndexOfCategories = Converters.getColumnIndex(_cursor, "categories");
            final int _cursorIndexOfAssets = Converters.getColumnIndex(_cursor, "assets");
            final int _cursorIndexOfSlug = Converters.getColumnIndex(_cursor, "slug");
            final int _cursorIndexOfQrcode = Converters.getColumnIndex(_cursor, "qrcode");
            final int _cursorIndexOfCreatedAt = Converters.getColumnIndex(_cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = Converters.getColumnIndex(_cursor, "updatedAt");
            final int _cursorIndexOfBreadcrumb = Converters.getColumnIndex(_cursor, "breadcrumb");
            final int _cursorIndexOfMetaTitle = Converters.getColumnIndex(_cursor, "metaTitle");
            final int _cursorIndexOfMetaKeyword = Converters.getColumnIndex(_cursor, "metaKeyword");
            final int _cursorIndexOfCustom = Converters.getColumnIndex(_cursor, "custom");
            final int _cursorIndexOfSelectedItem = Converters.getColumnIndex(_cursor, "selectedItem");
            final int _cursorIndexOfSku = Converters.getColumnIndex(_cursor, "sku");
            final int _cursorIndexOfTypeId = Converters.getColumnIndex(_cursor, "typeId");
            final int _cursorIndexOfAvailableDaySlot = Converters.getColumnIndex(_cursor, "availableDaySlot");
            final int _cursorIndexOfConfigurableProductOptions = Converters.getColumnIndex(_cursor, "configurableProductOptions");
            final int _cursorIndexOfItemsList = Converters.getColumnIndex(_cursor, "itemsList");
            final int _cursorIndexOfInSide = Converters.getColumnIndex(_cursor, "inSide");
            final int _cursorIndexOfBundleProductOptions = Converters.getColumnIndex(_cursor, "bundleProductOptions");
            final int _cursorIndexOfImageSmall = Converters.getColumnIndex(_cursor, "imageSmall");
            final int _cursorIndexOfImageThumbnail = Converters.getColumnIndex(_cursor, "imageThumbnail");
            final int _cursorIndexOfImage = Converters.getColumnIndex(_cursor, "image");
            final int _cursorIndexOfTaxClassId = Converters.getColumnIndex(_cursor, "taxClassId");
            final int _cursorIndexOfVirtualGroup = Converters.getColumnIndex(_cursor, "virtualGroup");
            final int _cursorIndexOfVisibility = Converters.getColumnIndex(_cursor, "visibility");
            final int _cursorIndexOfAssociative = Converters.getColumnIndex(_cursor, "associative");
            final int _cursorIndexOfQty = Converters.getColumnIndex(_cursor, "Qty");
            final int _cursorIndexOfViewIdentifier = Converters.getColumnIndex(_cursor, "viewIdentifier");
            final int _cursorIndexOfMenuId = Converters.getColumnIndex(_cursor, "menuId");
            final int _cursorIndexOfLanguage = Converters.getColumnIndex(_cursor, "language");
            final int _cursorIndexOfOriginalTypeId = Converters.getColumnIndex(_cursor, "originalTypeId");
            final int _cursorIndexOfSdmId = Converters.getColumnIndex(_cursor, "sdmId");
            final int _cursorIndexOfPromoId = Converters.getColumnIndex(_cursor, "promoId");
            final int _cursorIndexOfIsFromLocalDb = Converters.getColumnIndex(_cursor, "isFromLocalDb");
            final int _cursorIndexOfCountry = Converters.getColumnIndex(_cursor, "country");
            final int _cursorIndexOfMenuTempId = Converters.getColumnIndex(_cursor, "menuTempId");
            final int _cursorIndexOfIsFav = Converters.getColumnIndex(_cursor, "isFav");
            final int _cursorIndexOfIsPreviouslyOrder = Converters.getColumnIndex(_cursor, "isPreviouslyOrder");
            final int _cursorIndexOfParentId = Converters.getColumnIndex(_cursor, "parentId");
            final int _cursorIndexOfConstraintList = Converters.getColumnIndex(_cursor, "constraintList");
            final int _cursorIndexOfCategoryCode = Converters.getColumnIndex(_cursor, "categoryCode");
            final int _cursorIndexOfTagsId = Converters.getColumnIndex(_cursor, "tagsId");
            // First pass collects the keys of all related rows
            final LongSparseMap<CustomizationRelation> _collectionCustomization = new LongSparseMap<CustomizationRelation>();
            final ClassListMap<String, ArrayList<CartEntity>> _collectionCartEntities = new ClassListMap<String, ArrayList<CartEntity>>();
            final LongSparseMap<CartItem> _collectionFavoriteItem = new LongSparseMap<CartItem>();
            final LongSparseMap<PrevOrderedProductEntity> _collectionPreviousOrdered = new LongSparseMap<PrevOrderedProductEntity>();
            while (_cursor.moveToNext()) {
                // The same id column keys three separate maps. The customization, favorite and
                // previous-order tables are all looked up by product id, each into its own
                // placeholder map.
                if (!_cursor.isNull(_cursorIndexOfId)) {
                    final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
                    _collectionCustomization.put(_tmpKey, null);
                }
                // Cart rows are keyed by langMenuIdProductId instead, and collected into lists
                // because a product can have several cart rows.
                if (!_cursor.isNull(_cursorIndexOfLangMenuIdProductId)) {
                    final String _tmpKey_1 = _cursor.getString(_cursorIndexOfLangMenuIdProductId);
                    ArrayList<CartEntity> _tmpProdIdList = _collectionCartEntities.get(_tmpKey_1);
                    if (_tmpProdIdList == null) {
                        _tmpProdIdList = new ArrayList<CartEntity>();
                        _collectionCartEntities.put(_tmpKey_1, _tmpProdIdList);
                    }
                }
                if (!_cursor.isNull(_cursorIndexOfId)) {
                    final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                    _collectionFavoriteItem.put(_tmpKey_2, null);
                }
                if (!_cursor.isNull(_cursorIndexOfId)) {
                    final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                    _collectionPreviousOrdered.put(_tmpKey_3, null);
                }
            }
            // Rewinds so the second loop sees every row again after the related maps have been
            // filled.
            _cursor.moveToPosition(-1);
            // All four loaders must finish before the second pass. They replace placeholders or
            // fill lists that the assembly step below reads. They issue separate queries, so with
            // 999 or fewer distinct keys each there are four extra queries here.
            loadCustomizations(_collectionCustomization);
            loadCartItems(_collectionCartEntities);
            loadFavoriteProducts(_collectionFavoriteItem);
            loadPreviousOrderedProducts(_collectionPreviousOrdered);
            while (_cursor.moveToNext()) {
                // Only rows whose langMenuIdCatId is a caller key produce output. Rows with a null
                // key are skipped.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey_4 = _cursor.getString(_itemKeyIndex);
                    final ArrayList<CustomizedProduct> _tmpRelation = _map.get(_tmpKey_4);
                    if (_tmpRelation != null) {
                        ProductDbDto _item_1;
                        // A row whose every column is absent or NULL gets no ProductDbDto, and the
                        // product stays null. The CustomizedProduct is still built around the
                        // related rows looked up by the row's keys.
                        if (!((_cursorIndexOfCatId == -1 || _cursor.isNull(_cursorIndexOfCatId)) && (_cursorIndexOfLangMenuIdCatId == -1 || _cursor.isNull(_cursorIndexOfLangMenuIdCatId)) && (_cursorIndexOfLangMenuIdCatIdProductId == -1 || _cursor.isNull(_cursorIndexOfLangMenuIdCatIdProductId)) && (_cursorIndexOfLangMenuIdProductId == -1 || _cursor.isNull(_cursorIndexOfLangMenuIdProductId)) && (_cursorIndexOfLangMenuId == -1 || _cursor.isNull(_cursorIndexOfLangMenuId)) && (_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfPosition == -1 || _cursor.isNull(_cursorIndexOfPosition)) && (_cursorIndexOfName == -1 || _cursor.isNull(_cursorIndexOfName)) && (_cursorIndexOfLongDesc == -1 || _cursor.isNull(_cursorIndexOfLongDesc)) && (_cursorIndexOfShortDesc == -1 || _cursor.isNull(_cursorIndexOfShortDesc)) && (_cursorIndexOfDescription == -1 || _cursor.isNull(_cursorIndexOfDescription)) && (_cursorIndexOfOriginalPrice == -1 || _cursor.isNull(_cursorIndexOfOriginalPrice)) && (_cursorIndexOfSpecialPrice == -1 || _cursor.isNull(_cursorIndexOfSpecialPrice)) && (_cursorIndexOfCurrency == -1 || _cursor.isNull(_cursorIndexOfCurrency)) && (_cursorIndexOfServices == -1 || _cursor.isNull(_cursorIndexOfServices)) && (_cursorIndexOfCategories == -1 || _cursor.isNull(_cursorIndexOfCategories)) && (_cursorIndexOfAssets == -1 || _cursor.isNull(_cursorIndexOfAssets)) && (_cursorIndexOfSlug == -1 || _cursor.isNull(_cursorIndexOfSlug)) && (_cursorIndexOfQrcode == -1 || _cursor.isNull(_cursorIndexOfQrcode)) && (_cursorIndexOfCreatedAt == -1 || _cursor.isNull(_cursorIndexOfCreatedAt)) && (_cursorIndexOfUpdatedAt == -1 || _cursor.isNull(_cursorIndexOfUpdatedAt)) && (_cursorIndexOfBreadcrumb == -1 || _cursor.isNull(_cursorIndexOfBreadcrumb)) && (_cursorIndexOfMetaTitle == -1 || _cursor.isNull(_cursorIndexOfMetaTitle)) && (_cursorIndexOfMetaKeyword == -1 || _cursor.isNull(_cursorIndexOfMetaKeyword)) && (_cursorIndexOfCustom == -1 || _cursor.isNull(_cursorIndexOfCustom)) && (_cursorIndexOfSelectedItem == -1 || _cursor.isNull(_cursorIndexOfSelectedItem)) && (_cursorIndexOfSku == -1 || _cursor.isNull(_cursorIndexOfSku)) && (_cursorIndexOfTypeId == -1 || _cursor.isNull(_cursorIndexOfTypeId)) && (_cursorIndexOfAvailableDaySlot == -1 || _cursor.isNull(_cursorIndexOfAvailableDaySlot)) && (_cursorIndexOfConfigurableProductOptions == -1 || _cursor.isNull(_cursorIndexOfConfigurableProductOptions)) && (_cursorIndexOfItemsList == -1 || _cursor.isNull(_cursorIndexOfItemsList)) && (_cursorIndexOfInSide == -1 || _cursor.isNull(_cursorIndexOfInSide)) && (_cursorIndexOfBundleProductOptions == -1 || _cursor.isNull(_cursorIndexOfBundleProductOptions)) && (_cursorIndexOfImageSmall == -1 || _cursor.isNull(_cursorIndexOfImageSmall)) && (_cursorIndexOfImageThumbnail == -1 || _cursor.isNull(_cursorIndexOfImageThumbnail)) && (_cursorIndexOfImage == -1 || _cursor.isNull(_cursorIndexOfImage)) && (_cursorIndexOfTaxClassId == -1 || _cursor.isNull(_cursorIndexOfTaxClassId)) && (_cursorIndexOfVirtualGroup == -1 || _cursor.isNull(_cursorIndexOfVirtualGroup)) && (_cursorIndexOfVisibility == -1 || _cursor.isNull(_cursorIndexOfVisibility)) && (_cursorIndexOfAssociative == -1 || _cursor.isNull(_cursorIndexOfAssociative)) && (_cursorIndexOfQty == -1 || _cursor.isNull(_cursorIndexOfQty)) && (_cursorIndexOfViewIdentifier == -1 || _cursor.isNull(_cursorIndexOfViewIdentifier)) && (_cursorIndexOfMenuId == -1 || _cursor.isNull(_cursorIndexOfMenuId)) && (_cursorIndexOfLanguage == -1 || _cursor.isNull(_cursorIndexOfLanguage)) && (_cursorIndexOfOriginalTypeId == -1 || _cursor.isNull(_cursorIndexOfOriginalTypeId)) && (_cursorIndexOfSdmId == -1 || _cursor.isNull(_cursorIndexOfSdmId)) && (_cursorIndexOfPromoId == -1 || _cursor.isNull(_cursorIndexOfPromoId)) && (_cursorIndexOfIsFromLocalDb == -1 || _cursor.isNull(_cursorIndexOfIsFromLocalDb)) && (_cursorIndexOfCountry == -1 || _cursor.isNull(_cursorIndexOfCountry)) && (_cursorIndexOfMenuTempId == -1 || _cursor.isNull(_cursorIndexOfMenuTempId)) && (_cursorIndexOfIsFav == -1 || _cursor.isNull(_cursorIndexOfIsFav)) && (_cursorIndexOfIsPreviouslyOrder == -1 || _cursor.isNull(_cursorIndexOfIsPreviouslyOrder)) && (_cursorIndexOfParentId == -1 || _cursor.isNull(_cursorIndexOfParentId)) && (_cursorIndexOfConstraintList == -1 || _cursor.isNull(_cursorIndexOfConstraintList)) && (_cursorIndexOfCategoryCode == -1 || _cursor.isNull(_cursorIndexOfCategoryCode)) && (_cursorIndexOfTagsId == -1 || _cursor.isNull(_cursorIndexOfTagsId)))) {
                            _item_1 = new ProductDbDto();
                            if (_cursorIndexOfCatId != -1) {
                                _item_1.catId = _cursor.getInt(_cursorIndexOfCatId);
                            }
                            if (_cursorIndexOfLangMenuIdCatId != -1) {
                                final String _tmpLangMenuIdCatId = _cursor.getString(_cursorIndexOfLangMenuIdCatId);
                                _item_1.setLangMenuIdCatId(_tmpLangMenuIdCatId);
                            }
                            if (_cursorIndexOfLangMenuIdCatIdProductId != -1) {
                                final String _tmpLangMenuIdCatIdProductId = _cursor.getString(_cursorIndexOfLangMenuIdCatIdProductId);
                                _item_1.setLangMenuIdCatIdProductId(_tmpLangMenuIdCatIdProductId);
                            }
                            if (_cursorIndexOfLangMenuIdProductId != -1) {
                                final String _tmpLangMenuIdProductId = _cursor.getString(_cursorIndexOfLangMenuIdProductId);
                                _item_1.setLangMenuIdProductId(_tmpLangMenuIdProductId);
                            }
                            if (_cursorIndexOfLangMenuId != -1) {
                                final String _tmpLangMenuId = _cursor.getString(_cursorIndexOfLangMenuId);
                                _item_1.setLangMenuId(_tmpLangMenuId);
                            }
                            if (_cursorIndexOfId != -1) {
                                // From here on, the values go through setters instead of direct
                                // field writes, so any logic inside ProductDbDto's setters runs
                                // for each row.
                                _item_1.setId(_cursor.getInt(_cursorIndexOfId));
                            }
                            if (_cursorIndexOfPosition != -1) {
                                _item_1.setPosition(_cursor.getInt(_cursorIndexOfPosition));
                            }
                            if (_cursorIndexOfName != -1) {
                                _item_1.setName(_cursor.getString(_cursorIndexOfName));
                            }
                            if (_cursorIndexOfLongDesc != -1) {
                                _item_1.setLongDesc(_cursor.getString(_cursorIndexOfLongDesc));
                            }
                            if (_cursorIndexOfShortDesc != -1) {
                                _item_1.setShortDesc(_cursor.getString(_cursorIndexOfShortDesc));
                            }
                            if (_cursorIndexOfDescription != -1) {
                                _item_1.setDescription(_cursor.getString(_cursorIndexOfDescription));
                            }
                            if (_cursorIndexOfOriginalPrice != -1) {
                                _item_1.setOriginalPrice(_cursor.getFloat(_cursorIndexOfOriginalPrice));
                            }
                            if (_cursorIndexOfSpecialPrice != -1) {
                                _item_1.setSpecialPrice(_cursor.getFloat(_cursorIndexOfSpecialPrice));
                            }
                            if (_cursorIndexOfCurrency != -1) {
                                _item_1.setCurrency(_cursor.getString(_cursorIndexOfCurrency));
                            }
                            if (_cursorIndexOfServices != -1) {
                                final String _tmpServices = _cursor.getString(_cursorIndexOfServices);
                                // Several text columns are turned into structured values by the
                                // Converters methods. A stored NULL is passed to the converter as
                                // null.
                                _item_1.setServices(Converters.parseServices(_tmpServices));
                            }
                            if (_cursorIndexOfCategories != -1) {
                                // categories and tagsId are stored as blobs and turned into lists
                                // by the same blobToList converter.
                                final byte[] _tmpBlob = _cursor.getBlob(_cursorIndexOfCategories);
                                _item_1.setCategories(Converters.blobToList(_tmpBlob));
                            }
                            if (_cursorIndexOfAssets != -1) {
                                final String _tmpAssets = _cursor.getString(_cursorIndexOfAssets);
                                _item_1.setAssets(Converters.parseAssets(_tmpAssets));
                            }
                            if (_cursorIndexOfSlug != -1) {
                                final String _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                                _item_1.setSlug(_tmpSlug);
                            }
                            if (_cursorIndexOfQrcode != -1) {
                                _item_1.setQrcode(_cursor.getString(_cursorIndexOfQrcode));
                            }
                            if (_cursorIndexOfCreatedAt != -1) {
                                // createdAt and updatedAt are kept as text here, while the
                                // previous-order and favorite loaders read their time columns as
                                // longs.
                                final String _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                                _item_1.setCreatedAt(_tmpCreatedAt);
                            }
                            if (_cursorIndexOfUpdatedAt != -1) {
                                final String _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                                _item_1.setUpdatedAt(_tmpUpdatedAt);
                            }
                            if (_cursorIndexOfBreadcrumb != -1) {
                                final String _tmpBreadcrumb = _cursor.getString(_cursorIndexOfBreadcrumb);
                                _item_1.setBreadcrumb(_tmpBreadcrumb);
                            }
                            if (_cursorIndexOfMetaTitle != -1) {
                                _item_1.setMetaTitle(_cursor.getString(_cursorIndexOfMetaTitle));
                            }
                            if (_cursorIndexOfMetaKeyword != -1) {
                                final String _tmpMetaKeyword = _cursor.getString(_cursorIndexOfMetaKeyword);
                                _item_1.setMetaKeyword(Converters.parseKeywords(_tmpMetaKeyword));
                            }
                            if (_cursorIndexOfCustom != -1) {
                                final String _tmpCustom = _cursor.getString(_cursorIndexOfCustom);
                                _item_1.setCustom(Converters.parseCustom(_tmpCustom));
                            }
                            if (_cursorIndexOfSelectedItem != -1) {
                                _item_1.setSelectedItem(_cursor.getInt(_cursorIndexOfSelectedItem));
                            }
                            if (_cursorIndexOfSku != -1) {
                                _item_1.setSku(_cursor.getInt(_cursorIndexOfSku));
                            }
                            if (_cursorIndexOfTypeId != -1) {
                                _item_1.setTypeId(_cursor.getString(_cursorIndexOfTypeId));
                            }
                            if (_cursorIndexOfAvailableDaySlot != -1) {
                                final String _tmpAvailableDaySlot = _cursor.getString(_cursorIndexOfAvailableDaySlot);
                                _item_1.setAvailableDaySlot(Converters.parseDaySlots(_tmpAvailableDaySlot));
                            }
                            if (_cursorIndexOfConfigurableProductOptions != -1) {
                                final String _tmpConfigurableProductOptions = _cursor.getString(_cursorIndexOfConfigurableProductOptions);
                                _item_1.setConfigurableProductOptions(Converters.parseConfigurableOptions(_tmpConfigurableProductOptions));
                            }
                            if (_cursorIndexOfItemsList != -1) {
                                final String _tmpItemsList = _cursor.getString(_cursorIndexOfItemsList);
                                _item_1.setItemsList(Converters.parseItemsList(_tmpItemsList));
                            }
                            if (_cursorIndexOfInSide != -1) {
                                _item_1.setInSide(_cursor.getInt(_cursorIndexOfInSide));
                            }
                            if (_cursorIndexOfBundleProductOptions != -1) {
                                final String _tmpBundleProductOptions = _cursor.getString(_cursorIndexOfBundleProductOptions);
                                _item_1.setBundleProductOptions(Converters.parseBundleOptions(_tmpBundleProductOptions));
                            }
                            if (_cursorIndexOfImageSmall != -1) {
                                _item_1.setImageSmall(_cursor.getString(_cursorIndexOfImageSmall));
                            }
                            if (_cursorIndexOfImageThumbnail != -1) {
                                _item_1.setImageThumbnail(_cursor.getString(_cursorIndexOfImageThumbnail));
                            }
                            if (_cursorIndexOfImage != -1) {
                                _item_1.setImage(_cursor.getString(_cursorIndexOfImage));
                            }
                            if (_cursorIndexOfTaxClassId != -1) {
                                _item_1.setTaxClassId(_cursor.getInt(_cursorIndexOfTaxClassId));
                            }
                            if (_cursorIndexOfVirtualGroup != -1) {
                                _item_1.setVirtualGroup(_cursor.getInt(_cursorIndexOfVirtualGroup));
                            }
                            if (_cursorIndexOfVisibility != -1) {
                                _item_1.setVisibility(_cursor.getInt(_cursorIndexOfVisibility));
                            }
                            if (_cursorIndexOfAssociative != -1) {
                                _item_1.setAssociative(_cursor.getInt(_cursorIndexOfAssociative));
                            }
                            if (_cursorIndexOfQty != -1) {
                                _item_1.setQty(_cursor.getInt(_cursorIndexOfQty));
                            }
                            if (_cursorIndexOfViewIdentifier != -1) {
                                _item_1.setViewIdentifier(_cursor.getInt(_cursorIndexOfViewIdentifier));
                            }
                            if (_cursorIndexOfMenuId != -1) {
                                _item_1.setMenuId(_cursor.getInt(_cursorIndexOfMenuId));
                            }
                            if (_cursorIndexOfLanguage != -1) {
                                _item_1.setLanguage(_cursor.getString(_cursorIndexOfLanguage));
                            }
                            if (_cursorIndexOfOriginalTypeId != -1) {
                                _item_1.setOriginalTypeId(_cursor.getString(_cursorIndexOfOriginalTypeId));
                            }
                            if (_cursorIndexOfSdmId != -1) {
                                _item_1.setSdmId(_cursor.getInt(_cursorIndexOfSdmId));
                            }
                            if (_cursorIndexOfPromoId != -1) {
                                _item_1.setPromoId(_cursor.getInt(_cursorIndexOfPromoId));
                            }
                            if (_cursorIndexOfIsFromLocalDb != -1) {
                                _item_1.setIsFromLocalDb(_cursor.getInt(_cursorIndexOfIsFromLocalDb));
                            }
                            if (_cursorIndexOfCountry != -1) {
                                _item_1.setCountry(_cursor.getString(_cursorIndexOfCountry));
                            }
                            if (_cursorIndexOfMenuTempId != -1) {
                                _item_1.setMenuTempId(_cursor.getInt(_cursorIndexOfMenuTempId));
                            }
                            if (_cursorIndexOfIsFav != -1) {
                                final int _tmp;
                                _tmp = _cursor.getInt(_cursorIndexOfIsFav);
                                // Both flags treat 0 as false and any other stored integer as
                                // true.
                                _item_1.setFav(_tmp != 0);
                            }
                            if (_cursorIndexOfIsPreviouslyOrder != -1) {
                                final int _tmp_1;
                                _tmp_1 = _cursor.getInt(_cursorIndexOfIsPreviouslyOrder);
                                _item_1.setPreviouslyOrder(_tmp_1 != 0);
                            }
                            if (_cursorIndexOfParentId != -1) {
                                _item_1.setParentId(_cursor.getInt(_cursorIndexOfParentId));
                            }
                            if (_cursorIndexOfConstraintList != -1) {
                                final String _tmpConstraintList = _cursor.getString(_cursorIndexOfConstraintList);
                                _item_1.setConstraintList(Converters.parseConstraints(_tmpConstraintList));
                            }
                            if (_cursorIndexOfCategoryCode != -1) {
                                _item_1.setCategoryCode(_cursor.getString(_cursorIndexOfCategoryCode));
                            }
                            if (_cursorIndexOfTagsId != -1) {
                                final byte[] _tmpBlob_1 = _cursor.getBlob(_cursorIndexOfTagsId);
                                _item_1.setTagsId(Converters.blobToList(_tmpBlob_1));
                            }
                        } else {
                            _item_1 = null;
                        }
                        // After loadCustomizations runs, this is null if the product id had no
                        // customization row or if the id is NULL.
                        CustomizationRelation _tmpCustomizationRelation = null;
                        if (!_cursor.isNull(_cursorIndexOfId)) {
                            final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
                            _tmpCustomizationRelation = _collectionCustomization.get(_tmpKey_5);
                        }
                        ArrayList<CartEntity> _tmpCartEntitiesList = null;
                        if (!_cursor.isNull(_cursorIndexOfLangMenuIdProductId)) {
                            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfLangMenuIdProductId);
                            _tmpCartEntitiesList = _collectionCartEntities.get(_tmpKey_6);
                        }
                        // The cart list falls back to an empty list, so cartEntities is never
                        // null, while the single related objects may be.
                        if (_tmpCartEntitiesList == null) {
                            _tmpCartEntitiesList = new ArrayList<CartEntity>();
                        }
                        // The favorite and previous-order lookups use the same id key as the
                        // customization, so their results come from three different maps keyed the
                        // same way.
                        CartItem _tmpFavoriteItem = null;
                        if (!_cursor.isNull(_cursorIndexOfId)) {
                            final long _tmpKey_7 = _cursor.getLong(_cursorIndexOfId);
                            _tmpFavoriteItem = _collectionFavoriteItem.get(_tmpKey_7);
                        }
                        PrevOrderedProductEntity _tmpPreviousOrdered = null;
                        if (!_cursor.isNull(_cursorIndexOfId)) {
                            final long _tmpKey_8 = _cursor.getLong(_cursorIndexOfId);
                            _tmpPreviousOrdered = _collectionPreviousOrdered.get(_tmpKey_8);
                        }
                        // Each qualifying row yields exactly one CustomizedProduct, appended in
                        // cursor order, whether or not its product or related objects are null.
                        final CustomizedProduct _item_2 = new CustomizedProduct();
                        _item_2.product = _item_1;
                        _item_2.customization = _tmpCustomizationRelation;
                        _item_2.cartEntities = _tmpCartEntitiesList;
                        _item_2.favoriteItem = _tmpFavoriteItem;
                        _item_2.previousOrdered = _tmpPreviousOrdered;
                        _tmpRelation.add(_item_2);
                    }
                }
            }
        } finally {
            // The cursor is closed on every path, including exceptions thrown from the related
            // loaders or from the converters.
            _cursor.close();
        }
    }
}
