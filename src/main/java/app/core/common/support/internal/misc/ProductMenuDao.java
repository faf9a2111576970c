/*
 * Room data access for menu products: it writes ProductDbDto rows into t_product_menu, exposes the
 * favorite products of one language menu as LiveData, and fills relation maps from t_cart,
 * t_customization, t_fav_products and t_prev_ordered_products. Each loader takes a map keyed by
 * the parent row's key, queries the child table with an IN clause over those keys and writes the
 * rows back into that same map, so the caller builds the map first and reads it afterwards. Maps
 * with more than 999 keys are split into sub-maps that are loaded recursively. Every query runs on
 * the RoomDatabase given to the constructor.
 */
package app.core.common.support.internal.misc;

import androidx.lifecycle.LiveData;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import android.database.Cursor;
import android.os.Parcel;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;

import com.sydevan.me.data.db.entity.CustomizationUiDto;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.entity.ProductServices;
import com.sydevan.me.data.model.menu.Custom;
import com.sydevan.me.data.model.promotions.DaySlots;
import com.google.android.gms.common.util.ArrayUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ProductMenuDao implements MenuDao {


  /**
   * Shared by the insertion adapter, the LiveData invalidation tracker and each loader's
   * DBUtil.query call.
   */
  public final RoomDatabase database;


  /** Writes menu products to t_product_menu (INSERT OR REPLACE on their full relation key). */
  public final EntityInsertionAdapter insertionAdapter;

  @Override
  @SuppressWarnings("unchecked")
  public LiveData<List<MenuItem>> getFavoriteProducts(String langMenuId) {
    // The comma join keeps only products whose id also appears in t_fav_products and whose
    // langMenuId equals the argument; the query is acquired with room for exactly one bound
    // argument.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM t_product_menu , t_fav_products WHERE t_product_menu.id=t_fav_products.id AND t_product_menu.langMenuId = ?", 1);
    query.bindString(1, langMenuId);
    // The LiveData recomputes whenever any of the five listed tables is invalidated, so changes to
    // cart, customization or previous-order rows also refresh it, not only the two joined tables;
    // true makes each computation run inside a transaction, and the callable receives this DAO
    // together with the bound query.
    return database.getInvalidationTracker().createLiveData(new String[]{"t_customization", "t_cart", "t_fav_products", "t_prev_ordered_products",
        "t_product_menu"}, true, new ProductMenuQueryCallable(this, query));
  }

  public ProductMenuDao(final RoomDatabase database) {
    this.database = database;

    // The delete statement is built here but not kept.
    this.insertionAdapter = new EntityInsertionAdapter(database) {
      @Override
      public void bind(SupportSQLiteStatement statement, Object item) {
        // The item must be a ProductDbDto or the cast throws. Indices 1 to 56 follow the column
        // order in createQuery exactly, so adding or moving a column means changing that list, the
        // placeholder count and this order together.
        final ProductDbDto _entity = (ProductDbDto) item;
        final long _tmpCatId = _entity.catId;
        final SupportSQLiteStatement _stmt = statement;
        _stmt.bindLong(1, _tmpCatId);
        // Nullable strings are bound as SQL NULL instead of being passed on as null, and the same
        // pattern repeats for each text column below.
        if (_entity.getLangMenuIdCatId() == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, _entity.getLangMenuIdCatId());
        }
        if (_entity.getLangMenuIdCatIdProductId() == null) {
          _stmt.bindNull(3);
        } else {
          _stmt.bindString(3, _entity.getLangMenuIdCatIdProductId());
        }
        if (_entity.getLangMenuIdProductId() == null) {
          _stmt.bindNull(4);
        } else {
          _stmt.bindString(4, _entity.getLangMenuIdProductId());
        }
        if (_entity.getLangMenuId() == null) {
          _stmt.bindNull(5);
        } else {
          _stmt.bindString(5, _entity.getLangMenuId());
        }
        // Primitive fields have no null case and are bound directly.
        _stmt.bindLong(6, _entity.getId());
        _stmt.bindLong(7, _entity.getPosition());
        if (_entity.getName() == null) {
          _stmt.bindNull(8);
        } else {
          _stmt.bindString(8, _entity.getName());
        }
        if (_entity.getLongDesc() == null) {
          _stmt.bindNull(9);
        } else {
          _stmt.bindString(9, _entity.getLongDesc());
        }
        if (_entity.getShortDesc() == null) {
          _stmt.bindNull(10);
        } else {
          _stmt.bindString(10, _entity.getShortDesc());
        }
        if (_entity.getDescription() == null) {
          _stmt.bindNull(11);
        } else {
          _stmt.bindString(11, _entity.getDescription());
        }
        // Prices go in as doubles, so the columns hold floating-point values.
        _stmt.bindDouble(12, _entity.getOriginalPrice());
        _stmt.bindDouble(13, _entity.getSpecialPrice());
        if (_entity.getCurrency() == null) {
          _stmt.bindNull(14);
        } else {
          _stmt.bindString(14, _entity.getCurrency());
        }
        final ProductServices _tmpServices = _entity.getServices();
        // Declared early but set only further down, when the entity's custom object is non-null.
        String _tmpCustomJson = null;
        final String _tmpServicesJson;
        if (_tmpServices != null) {
          // Services are stored as Gson JSON text; a null services object leaves column 15 NULL.
          _tmpServicesJson = new Gson().toJson(_tmpServices);
        } else {
          _tmpServicesJson = null;
        }
        if (_tmpServicesJson == null) {
          _stmt.bindNull(15);
        } else {
          _stmt.bindString(15, _tmpServicesJson);
        }
        final List<Integer> _tmpCategories = _entity.getCategories();
        final Parcel _categoriesParcel = Parcel.obtain();
        // Categories are written as an int array into a Parcel and stored as the marshalled bytes
        // in a BLOB, so they can only be read back by unmarshalling a Parcel and reading an int
        // array.
        _categoriesParcel.writeIntArray(ArrayUtils.toPrimitiveArray(_tmpCategories));
        final byte[] _categoriesBytes = _categoriesParcel.marshall();
        // The Parcel goes back to the pool right after marshall, which has already produced a
        // separate byte array.
        _categoriesParcel.recycle();
        if (_categoriesBytes == null) {
          _stmt.bindNull(16);
        } else {
          _stmt.bindBlob(16, _categoriesBytes);
        }
        // Assets, meta keywords, configurable and bundle options, the items list and the
        // constraint list all go through JsonConverters.toJson; a null result binds NULL.
        final String _tmpAssetsJson = JsonConverters.toJson(_entity.getAssets());
        if (_tmpAssetsJson == null) {
          _stmt.bindNull(17);
        } else {
          _stmt.bindString(17, _tmpAssetsJson);
        }
        if (_entity.getSlug() == null) {
          _stmt.bindNull(18);
        } else {
          _stmt.bindString(18, _entity.getSlug());
        }
        if (_entity.getQrcode() == null) {
          _stmt.bindNull(19);
        } else {
          _stmt.bindString(19, _entity.getQrcode());
        }
        if (_entity.getCreatedAt() == null) {
          _stmt.bindNull(20);
        } else {
          _stmt.bindString(20, _entity.getCreatedAt());
        }
        if (_entity.getUpdatedAt() == null) {
          _stmt.bindNull(21);
        } else {
          _stmt.bindString(21, _entity.getUpdatedAt());
        }
        if (_entity.getBreadcrumb() == null) {
          _stmt.bindNull(22);
        } else {
          _stmt.bindString(22, _entity.getBreadcrumb());
        }
        if (_entity.getMetaTitle() == null) {
          _stmt.bindNull(23);
        } else {
          _stmt.bindString(23, _entity.getMetaTitle());
        }
        final String _tmpMetaKeywordJson = JsonConverters.toJson(_entity.getMetaKeyword());
        if (_tmpMetaKeywordJson == null) {
          _stmt.bindNull(24);
        } else {
          _stmt.bindString(24, _tmpMetaKeywordJson);
        }
        final Custom _tmpCustom = _entity.getCustom();
        if (_tmpCustom != null) {
          // Custom is serialized with Gson only when present, otherwise column 25 stays NULL.
          _tmpCustomJson = new Gson().toJson(_tmpCustom);
        }
        if (_tmpCustomJson == null) {
          _stmt.bindNull(25);
        } else {
          _stmt.bindString(25, _tmpCustomJson);
        }
        _stmt.bindLong(26, _entity.getSelectedItem());
        _stmt.bindLong(27, _entity.getSku());
        if (_entity.getTypeId() == null) {
          _stmt.bindNull(28);
        } else {
          _stmt.bindString(28, _entity.getTypeId());
        }
        final DaySlots _tmpAvailableDaySlot = _entity.getAvailableDaySlot();
        // The day slot is serialized without a null check; Gson writes a null DaySlots as the text
        // null, so column 29 then gets that string rather than SQL NULL.
        final String _tmpDaySlotJson = new Gson().toJson(_tmpAvailableDaySlot);
        if (_tmpDaySlotJson == null) {
          _stmt.bindNull(29);
        } else {
          _stmt.bindString(29, _tmpDaySlotJson);
        }
        final String _tmpConfigurableJson = JsonConverters.toJson(_entity.getConfigurableProductOptions());
        if (_tmpConfigurableJson == null) {
          _stmt.bindNull(30);
        } else {
          _stmt.bindString(30, _tmpConfigurableJson);
        }
        final String _tmpItemsListJson = JsonConverters.toJson(_entity.getItemsList());
        if (_tmpItemsListJson == null) {
          _stmt.bindNull(31);
        } else {
          _stmt.bindString(31, _tmpItemsListJson);
        }
        _stmt.bindLong(32, _entity.getInSide());
        final String _tmpBundleJson = JsonConverters.toJson(_entity.getBundleProductOptions());
        if (_tmpBundleJson == null) {
          _stmt.bindNull(33);
        } else {
          _stmt.bindString(33, _tmpBundleJson);
        }
        if (_entity.getImageSmall() == null) {
          _stmt.bindNull(34);
        } else {
          _stmt.bindString(34, _entity.getImageSmall());
        }
        if (_entity.getImageThumbnail() == null) {
          _stmt.bindNull(35);
        } else {
          _stmt.bindString(35, _entity.getImageThumbnail());
        }
        if (_entity.getImage() == null) {
          _stmt.bindNull(36);
        } else {
          _stmt.bindString(36, _entity.getImage());
        }
        _stmt.bindLong(37, _entity.getTaxClassId());
        _stmt.bindLong(38, _entity.getVirtualGroup());
        _stmt.bindLong(39, _entity.getVisibility());
        _stmt.bindLong(40, _entity.getAssociative());
        _stmt.bindLong(41, _entity.getQty());
        _stmt.bindLong(42, _entity.getViewIdentifier());
        _stmt.bindLong(43, _entity.getMenuId());
        if (_entity.getLanguage() == null) {
          _stmt.bindNull(44);
        } else {
          _stmt.bindString(44, _entity.getLanguage());
        }
        if (_entity.getOriginalTypeId() == null) {
          _stmt.bindNull(45);
        } else {
          _stmt.bindString(45, _entity.getOriginalTypeId());
        }
        _stmt.bindLong(46, _entity.getSdmId());
        _stmt.bindLong(47, _entity.getPromoId());
        _stmt.bindLong(48, _entity.getIsFromLocalDb());
        if (_entity.getCountry() == null) {
          _stmt.bindNull(49);
        } else {
          _stmt.bindString(49, _entity.getCountry());
        }
        _stmt.bindLong(50, _entity.getMenuTempId());
        // Booleans are stored as 1 or 0, the same encoding the cart loader reads back as non-zero
        // means true.
        _stmt.bindLong(51, (long) (_entity.isFav() ? 1 : 0));
        _stmt.bindLong(52, (long) (_entity.isPreviouslyOrder() ? 1 : 0));
        _stmt.bindLong(53, _entity.getParentId());
        final String _tmpConstraintJson = JsonConverters.toJson(_entity.getConstraintList());
        if (_tmpConstraintJson == null) {
          _stmt.bindNull(54);
        } else {
          _stmt.bindString(54, _tmpConstraintJson);
        }
        if (_entity.getCategoryCode() == null) {
          _stmt.bindNull(55);
        } else {
          _stmt.bindString(55, _entity.getCategoryCode());
        }
        final List<Integer> _tmpTagsId = _entity.getTagsId();
        final Parcel _tagsParcel = Parcel.obtain();
        // Tags use the same Parcel int-array BLOB encoding as categories.
        _tagsParcel.writeIntArray(ArrayUtils.toPrimitiveArray(_tmpTagsId));
        final byte[] _tagsBytes = _tagsParcel.marshall();
        _tagsParcel.recycle();
        if (_tagsBytes == null) {
          _stmt.bindNull(56);
        } else {
          _stmt.bindBlob(56, _tagsBytes);
        }
      }

      @Override
      public String createQuery() {
        // On a clash with an existing row on a primary key or unique constraint, OR REPLACE
        // deletes that row and inserts this one instead of failing; 56 columns match 56
        // placeholders.
        return "INSERT OR REPLACE INTO `t_product_menu` (`catId`,`langMenuIdCatId`,`langMenuIdCatIdProductId`,`langMenuIdProductId`,`langMenuId`,`id`,`position`,`name`,`longDesc`,`shortDesc`,`description`,`originalPrice`,`specialPrice`,`currency`,`services`,`categories`,`assets`,`slug`,`qrcode`,`createdAt`,`updatedAt`,`breadcrumb`,`metaTitle`,`metaKeyword`,`custom`,`selectedItem`,`sku`,`typeId`,`availableDaySlot`,`configurableProductOptions`,`itemsList`,`inSide`,`bundleProductOptions`,`imageSmall`,`imageThumbnail`,`image`,`taxClassId`,`virtualGroup`,`visibility`,`associative`,`Qty`,`viewIdentifier`,`menuId`,`language`,`originalTypeId`,`sdmId`,`promoId`,`isFromLocalDb`,`country`,`menuTempId`,`isFav`,`isPreviouslyOrder`,`parentId`,`constraintList`,`categoryCode`,`tagsId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };

    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Would remove every product row of one language menu.
        final String _query = "DELETE FROM t_product_menu WHERE langMenuId = ?";
        return _query;
      }
    };
  }

  /**
   * Fetches t_cart table data, in batches of at most 999 keys.
   *
   * @param _map map with langMenuIdProductId as key; matching CartEntity rows are added to its value
   */
  public final void loadCartItems(StringArrayMap<String, ArrayList<CartEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map returns before any SQL is built or run.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Keeps each IN list within 999 bound parameters, the default SQLite host-parameter limit on
    // older versions. For 2500 keys the loop makes three recursive calls with 999, 999 and 502
    // keys. The sub-maps hold the same ArrayList objects as _map, so rows added during a recursive
    // call land in the caller's lists without any copy back.
    if (_map.size() > 999) {
      StringArrayMap<String, ArrayList<CartEntity>> _tmpInnerMap = new StringArrayMap<String, ArrayList<CartEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadCartItems(_tmpInnerMap);
          _tmpInnerMap = new StringArrayMap<String, ArrayList<CartEntity>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the last, partly filled batch; with exactly 1998 keys the counter is 0 here and
      // nothing more is sent.
      if (_tmpIndex > 0) {
        loadCartItems(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT `notAvailable`,`customization`,`cart_id`,`productId`,`langMenuIdCatIdProductId`,`langMenuIdProductId`,`cartTableProductId`,`prodId`,`product_json`,`quantity`,`orignalPrice`,`sellingPrice`,`isFromReorder` FROM `t_cart` WHERE `langMenuIdProductId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Writes one comma-separated question mark per key, for example three keys give ?,?,?.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set iteration order, one placeholder each starting at 1; a null key is
    // bound as NULL.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Runs without a cancellation signal and without copying the cursor, so the cursor must be
    // closed, which the finally block does.
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorConverters.getColumnIndex(_cursor, "langMenuIdProductId");
      // Without the key column no row can be matched to the map, so the method returns; the
      // finally block still closes the cursor.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Every other column is optional: an index of -1 leaves the matching CartEntity field at its
      // default.
      final int _cursorIndexOfNotAvailable = CursorConverters.getColumnIndex(_cursor, "notAvailable");
      final int _cursorIndexOfCustomization = CursorConverters.getColumnIndex(_cursor, "customization");
      final int _cursorIndexOfCartId = CursorConverters.getColumnIndex(_cursor, "cart_id");
      final int _cursorIndexOfProductId = CursorConverters.getColumnIndex(_cursor, "productId");
      final int _cursorIndexOfLangMenuIdCatIdProductId = CursorConverters.getColumnIndex(_cursor, "langMenuIdCatIdProductId");
      final int _cursorIndexOfLangMenuIdProductId = CursorConverters.getColumnIndex(_cursor, "langMenuIdProductId");
      final int _cursorIndexOfCartTableProductId = CursorConverters.getColumnIndex(_cursor, "cartTableProductId");
      final int _cursorIndexOfProdId = CursorConverters.getColumnIndex(_cursor, "prodId");
      final int _cursorIndexOfProductJson = CursorConverters.getColumnIndex(_cursor, "product_json");
      final int _cursorIndexOfQuantity = CursorConverters.getColumnIndex(_cursor, "quantity");
      final int _cursorIndexOfOrignalPrice = CursorConverters.getColumnIndex(_cursor, "orignalPrice");
      final int _cursorIndexOfSellingPrice = CursorConverters.getColumnIndex(_cursor, "sellingPrice");
      final int _cursorIndexOfIsFromReorder = CursorConverters.getColumnIndex(_cursor, "isFromReorder");
      while (_cursor.moveToNext()) {
        // Rows with a NULL key, or with a key the map does not contain, are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final String _tmpKey = _cursor.getString(_itemKeyIndex);
          final ArrayList<CartEntity> _tmpOrigin = _map.get(_tmpKey);
          if (_tmpOrigin != null) {
            final CartEntity _item_1 = new CartEntity();
            if (_cursorIndexOfNotAvailable != -1) {
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfNotAvailable);
              // notAvailable is stored as an integer; any non-zero value reads as true.
              _item_1.notAvailable = _tmp != 0;
            }
            if (_cursorIndexOfCustomization != -1) {
              final String _tmpCustomization;
              _tmpCustomization = _cursor.getString(_cursorIndexOfCustomization);
              // Customization is stored as text and turned into objects by
              // CursorConverters.parseCustomization.
              _item_1.customization = CursorConverters.parseCustomization(_tmpCustomization);
            }
            if (_cursorIndexOfCartId != -1) {
              final int _tmpCartId;
              _tmpCartId = _cursor.getInt(_cursorIndexOfCartId);
              _item_1.cartId = _tmpCartId;
            }
            if (_cursorIndexOfProductId != -1) {
              final int _tmpProductId;
              _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
              _item_1.productId = _tmpProductId;
            }
            if (_cursorIndexOfLangMenuIdCatIdProductId != -1) {
              final String _tmpLangMenuIdCatIdProductId;
              _tmpLangMenuIdCatIdProductId = _cursor.getString(_cursorIndexOfLangMenuIdCatIdProductId);
              _item_1.langMenuIdCatIdProductId = _tmpLangMenuIdCatIdProductId;
            }
            if (_cursorIndexOfLangMenuIdProductId != -1) {
              final String _tmpLangMenuIdProductId;
              _tmpLangMenuIdProductId = _cursor.getString(_cursorIndexOfLangMenuIdProductId);
              _item_1.langMenuIdProductId = _tmpLangMenuIdProductId;
            }
            if (_cursorIndexOfCartTableProductId != -1) {
              final int _tmpCartTableProductId;
              _tmpCartTableProductId = _cursor.getInt(_cursorIndexOfCartTableProductId);
              _item_1.cartTableProductId = _tmpCartTableProductId;
            }
            if (_cursorIndexOfProdId != -1) {
              final int _tmpProdId;
              _tmpProdId = _cursor.getInt(_cursorIndexOfProdId);
              _item_1.prodId = _tmpProdId;
            }
            if (_cursorIndexOfProductJson != -1) {
              final String _tmpProductJson;
              _tmpProductJson = _cursor.getString(_cursorIndexOfProductJson);
              // product_json holds a product list parsed by CursorConverters and set through
              // setProduct.
              _item_1.setProduct(CursorConverters.parseProductList(_tmpProductJson));
            }
            if (_cursorIndexOfQuantity != -1) {
              final int _tmpQuantity;
              _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
              _item_1.quantity = _tmpQuantity;
            }
            if (_cursorIndexOfOrignalPrice != -1) {
              final float _tmpOrignalPrice;
              _tmpOrignalPrice = _cursor.getFloat(_cursorIndexOfOrignalPrice);
              _item_1.orignalPrice = _tmpOrignalPrice;
            }
            if (_cursorIndexOfSellingPrice != -1) {
              final float _tmpSellingPrice;
              _tmpSellingPrice = _cursor.getFloat(_cursorIndexOfSellingPrice);
              _item_1.sellingPrice = _tmpSellingPrice;
            }
            if (_cursorIndexOfIsFromReorder != -1) {
              final int _tmpIsFromReorder;
              _tmpIsFromReorder = _cursor.getInt(_cursorIndexOfIsFromReorder);
              _item_1.isFromReorder = _tmpIsFromReorder;
            }
            // Each matching row is appended, so one key can collect several cart entities; the
            // lists are not cleared first, so loading the same map twice adds the rows twice.
            _tmpOrigin.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fetches t_customization table data, in batches of at most 999 keys.
   *
   * @param _map    map with customizationTableProductId as key and CustomizationRelation as value
   */
  public final void loadCustomizations(LongSparseMap<CustomizationRelation> _map) {
    // Empty maps return before any query.
    if (_map.isEmpty()) {
      return;
    }
    // Unlike the cart loader, the sub-map gets each key with a null value, the recursive call
    // replaces those nulls with loaded relations, and putAll copies them back into _map. Because
    // the nulls are copied too, a key with no matching row ends up null in _map. For 1000 keys the
    // batches hold 999 keys and 1 key.
    if (_map.size() > 999) {
      LongSparseMap<CustomizationRelation> _tmpInnerMap = new LongSparseMap<CustomizationRelation>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadCustomizations(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseMap<CustomizationRelation>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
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
    final int _inputSize0 = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize0);
    int _argIndex = 1;
    // Key at map index i is bound to placeholder i + 1.
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorConverters.getColumnIndex(_cursor, "customizationTableProductId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The same column serves twice: read as a long to find the map key and as an int to fill
      // productId.
      final int _cursorIndexOfCustomizationTableProductId = CursorConverters.getColumnIndex(_cursor, "customizationTableProductId");
      final int _cursorIndexOfCustomizationId = CursorConverters.getColumnIndex(_cursor, "customization_id");
      final int _cursorIndexOfCustomizationUiDto = CursorConverters.getColumnIndex(_cursor, "customizationUiDto");
      final int _cursorIndexOfIsAddOnAdded = CursorConverters.getColumnIndex(_cursor, "isAddOnAdded");
      final int _cursorIndexOfCustomizationUiDtoV1 = CursorConverters.getColumnIndex(_cursor, "customizationUiDtoV1");

      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          // containsKey is true for keys whose value is still null, which is how the placeholder
          // entries match.
          if (_map.containsKey(_tmpKey)) {
            final CustomizationRelation _item_1 = new CustomizationRelation();
            if (_cursorIndexOfCustomizationTableProductId != -1) {
              final int _tmpCustomizationTableProductId;
              _tmpCustomizationTableProductId = _cursor.getInt(_cursorIndexOfCustomizationTableProductId);
              _item_1.productId = _tmpCustomizationTableProductId;
            }
            if (_cursorIndexOfCustomizationId != -1) {
              final int _tmpCustomizationId;
              _tmpCustomizationId = _cursor.getInt(_cursorIndexOfCustomizationId);
              _item_1.customizationId = _tmpCustomizationId;
            }
            if (_cursorIndexOfCustomizationUiDto != -1) {
              // customizationUiDto is read as a BLOB and decoded by CursorConverters, while
              // customizationUiDtoV1 below is JSON text decoded with Gson; both are filled when
              // their columns exist.
              _item_1.customizationUiDto = CursorConverters.parseCustomizationBlob(_cursor.getBlob(_cursorIndexOfCustomizationUiDto));
            }
            if (_cursorIndexOfIsAddOnAdded != -1) {
              final int _tmpIsAddOnAdded;
              _tmpIsAddOnAdded = _cursor.getInt(_cursorIndexOfIsAddOnAdded);
              _item_1.isAddOnAdded = _tmpIsAddOnAdded;
            }
            if (_cursorIndexOfCustomizationUiDtoV1 != -1) {
              String strJson = _cursor.getString(_cursorIndexOfCustomizationUiDtoV1);
              CustomizationUiDto customizationList = new Gson().fromJson(strJson, CustomizationUiDto.class);
              _item_1.customizationUiDtoV1 = customizationList;
            }
            // One relation per key: when several rows share a key, the last row read replaces the
            // earlier ones.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fetches t_fav_products table data, in batches of at most 999 keys.
   *
   * @param _map    map with favoriteProductTableProductId as key and CartItem as value
   */
  public final void loadFavorites(LongSparseMap<CartItem> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      LongSparseMap<CartItem> _tmpInnerMap = new LongSparseMap<CartItem>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Same null-placeholder batching as the customization loader; keys without a favorite row
        // end as null in _map.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadFavorites(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseMap<CartItem>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadFavorites(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();

    // Only the five listed columns are read.
    _stringBuilder.append("SELECT `favoriteProductTableProductId`,`id`,`products`,`createdAt`,`productsV1` FROM `t_fav_products` WHERE `favoriteProductTableProductId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);

    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _inputSize0 = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize0);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorConverters.getColumnIndex(_cursor, "favoriteProductTableProductId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfFavoriteProductTableProductId = CursorConverters.getColumnIndex(_cursor, "favoriteProductTableProductId");
      final int _cursorIndexOfId = CursorConverters.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfProducts = CursorConverters.getColumnIndex(_cursor, "products");
      final int _cursorIndexOfCreatedAt = CursorConverters.getColumnIndex(_cursor, "createdAt");
      final int _cursorIndexOfProductsV1 = CursorConverters.getColumnIndex(_cursor, "productsV1");

      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          if (_map.containsKey(_tmpKey)) {
            final CartItem _item_1;
            final int _tmpFavoriteProductTableProductId;
            // CartItem is built through its constructor, so a missing id column gives 0 instead of
            // leaving a field unset.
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
            ProductDbDto _tmpProducts = null;
            if (_cursorIndexOfProducts != -1) {
              // The products column is a BLOB decoded by CursorConverters; when the column is
              // missing, null is passed to the constructor.
              _tmpProducts = CursorConverters.parseProductBlob(_cursor.getBlob(_cursorIndexOfProducts));
            }
            _item_1 = new CartItem(_tmpFavoriteProductTableProductId, _tmpId, _tmpProducts);
            if (_cursorIndexOfCreatedAt != -1) {
              final long _tmpCreatedAt;
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
              // createdAt is read as a long and stored in timestamp.
              _item_1.timestamp = _tmpCreatedAt;
            }

            if (_cursorIndexOfProductsV1 != -1) {
              String strJson = _cursor.getString(_cursorIndexOfProductsV1);
              // productsV1 is JSON text parsed into the product list and assigned after
              // construction.
              _item_1.product = CursorConverters.parseProductList(strJson);
            }

            // The last row read for a key wins.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fetches t_prev_ordered_products table data, in batches of at most 999 keys.
   *
   * @param _map    map with prevOrderProductId as key and PrevOrderedProductEntity as value
   */
  public final void loadPreviousOrders(LongSparseMap<PrevOrderedProductEntity> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      LongSparseMap<PrevOrderedProductEntity> _tmpInnerMap = new LongSparseMap<PrevOrderedProductEntity>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Same batching as the other sparse-map loaders; each full batch of 999 keys is loaded and
        // copied back before the next starts.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadPreviousOrders(_tmpInnerMap);
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseMap<PrevOrderedProductEntity>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadPreviousOrders(_tmpInnerMap);
        _map.putAll(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = new StringBuilder();
    // Only the key, id and updatedAt are read from previous orders.
    _stringBuilder.append("SELECT `prevOrderProductId`,`id`,`updatedAt` FROM `t_prev_ordered_products` WHERE `prevOrderProductId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _inputSize0 = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize0);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorConverters.getColumnIndex(_cursor, "prevOrderProductId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfPrevOrderProductId = CursorConverters.getColumnIndex(_cursor, "prevOrderProductId");
      final int _cursorIndexOfId = CursorConverters.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfUpdatedAt = CursorConverters.getColumnIndex(_cursor, "updatedAt");
      while (_cursor.moveToNext()) {
        // NULL keys and keys missing from the map are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          if (_map.containsKey(_tmpKey)) {
            final PrevOrderedProductEntity _item_1 = new PrevOrderedProductEntity();
            if (_cursorIndexOfPrevOrderProductId != -1) {
              final int _tmpPrevOrderProductId;
              _tmpPrevOrderProductId = _cursor.getInt(_cursorIndexOfPrevOrderProductId);
              _item_1.prevOrderProductId = _tmpPrevOrderProductId;
            }
            if (_cursorIndexOfId != -1) {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              _item_1.id = _tmpId;
            }
            if (_cursorIndexOfUpdatedAt != -1) {
              final long _tmpUpdatedAt;
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
              // updatedAt is read as a long.
              _item_1.updatedAt = _tmpUpdatedAt;
            }
            // Replaces the null placeholder; with several rows per key the last one read is kept.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
