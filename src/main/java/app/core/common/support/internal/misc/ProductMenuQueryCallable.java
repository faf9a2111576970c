/*
 * Runs a menu query and maps each row to a MenuItem holding the product plus its customization,
 * cart entities, cart item and previous order. call() opens a transaction and a cursor and
 * resolves the column indexes. It then walks the cursor once to register relation keys, rewinds
 * it, lets the dao fill the four key maps, and walks it again to build items from each row and the
 * filled maps. The dao supplies both the database and the load methods.
 */
package app.core.common.support.internal.misc;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.sydevan.me.data.db.entity.ProductDbDto;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Loads menu rows with their customization, cart entries, cart item and previous order attached,
 * all inside one database transaction so every related lookup sees the same snapshot.
 */
public class ProductMenuQueryCallable implements Callable {
    /**
     * Supplies the database the transaction runs on and the four methods that fill the relation
     * maps.
     */
    public final ProductMenuDao dao;
    /**
     * The statement run by call(); it is not released at the end of call() but in finalize.
     */
    public final RoomSQLiteQuery query;

    /**
     * Both arguments are stored as given; nothing runs until call().
     */
    public ProductMenuQueryCallable(ProductMenuDao productMenuDao, RoomSQLiteQuery query) {
        this.dao = productMenuDao;
        this.query = query;
    }

    /**
     * Returns an ArrayList of MenuItem typed as Object, one item per cursor row in cursor order.
     * An empty result yields an empty list. An exception from the query, a converter or a loader
     * propagates only after the cursor is closed and the transaction ended.
     */
    @Override
    public Object call() throws Exception {
        // The transaction is ended in the outer finally, and marked successful only after every
        // row has been mapped, so any exception rolls it back.
        dao.database.beginTransaction();
        // The outer try starts right after beginTransaction, so a failure in DBUtil.query still
        // reaches endTransaction.
        try {
            // The cursor is opened after beginTransaction, and its own finally closes it before
            // the outer finally ends the transaction.
            final Cursor _cursor = DBUtil.query(dao.database, query, true, null);
            try {
                // Column indexes are resolved once before iterating; a column absent from the
                // projection yields an index the null checks below must tolerate.
                final int _cursorIndexOfCatId = CursorUtil.getColumnIndex(_cursor, "catId");
                final int _cursorIndexOfLangMenuIdCatId = CursorUtil.getColumnIndex(_cursor, "langMenuIdCatId");
                final int _cursorIndexOfLangMenuIdCatIdProductId = CursorUtil.getColumnIndex(_cursor, "langMenuIdCatIdProductId");
                // langMenuIdProductId is the only string key: it groups cart entities, while id
                // keys the other three maps.
                final int _cursorIndexOfLangMenuIdProductId = CursorUtil.getColumnIndex(_cursor, "langMenuIdProductId");
                final int _cursorIndexOfLangMenuId = CursorUtil.getColumnIndex(_cursor, "langMenuId");
                // This first id index is the one every relation lookup uses; the duplicate
                // resolved later feeds only the product's second setId.
                final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
                final int _cursorIndexOfPosition = CursorUtil.getColumnIndex(_cursor, "position");
                final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
                final int _cursorIndexOfLongDesc = CursorUtil.getColumnIndex(_cursor, "longDesc");
                final int _cursorIndexOfShortDesc = CursorUtil.getColumnIndex(_cursor, "shortDesc");
                final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
                final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndex(_cursor, "originalPrice");
                final int _cursorIndexOfSpecialPrice = CursorUtil.getColumnIndex(_cursor, "specialPrice");
                final int _cursorIndexOfCurrency = CursorUtil.getColumnIndex(_cursor, "currency");
                final int _cursorIndexOfServices = CursorUtil.getColumnIndex(_cursor, "services");
                final int _cursorIndexOfCategories = CursorUtil.getColumnIndex(_cursor, "categories");
                final int _cursorIndexOfAssets = CursorUtil.getColumnIndex(_cursor, "assets");
                final int _cursorIndexOfSlug = CursorUtil.getColumnIndex(_cursor, "slug");
                final int _cursorIndexOfQrcode = CursorUtil.getColumnIndex(_cursor, "qrcode");
                final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "createdAt");
                final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndex(_cursor, "updatedAt");
                final int _cursorIndexOfBreadcrumb = CursorUtil.getColumnIndex(_cursor, "breadcrumb");
                final int _cursorIndexOfMetaTitle = CursorUtil.getColumnIndex(_cursor, "metaTitle");
                final int _cursorIndexOfMetaKeyword = CursorUtil.getColumnIndex(_cursor, "metaKeyword");
                final int _cursorIndexOfCustom = CursorUtil.getColumnIndex(_cursor, "custom");
                final int _cursorIndexOfSelectedItem = CursorUtil.getColumnIndex(_cursor, "selectedItem");
                final int _cursorIndexOfSku = CursorUtil.getColumnIndex(_cursor, "sku");
                final int _cursorIndexOfTypeId = CursorUtil.getColumnIndex(_cursor, "typeId");
                final int _cursorIndexOfAvailableDaySlot = CursorUtil.getColumnIndex(_cursor, "availableDaySlot");
                final int _cursorIndexOfConfigurableProductOptions = CursorUtil.getColumnIndex(_cursor, "configurableProductOptions");
                final int _cursorIndexOfItemsList = CursorUtil.getColumnIndex(_cursor, "itemsList");
                final int _cursorIndexOfInSide = CursorUtil.getColumnIndex(_cursor, "inSide");
                final int _cursorIndexOfBundleProductOptions = CursorUtil.getColumnIndex(_cursor, "bundleProductOptions");
                final int _cursorIndexOfImageSmall = CursorUtil.getColumnIndex(_cursor, "imageSmall");
                final int _cursorIndexOfImageThumbnail = CursorUtil.getColumnIndex(_cursor, "imageThumbnail");
                final int _cursorIndexOfImage = CursorUtil.getColumnIndex(_cursor, "image");
                final int _cursorIndexOfTaxClassId = CursorUtil.getColumnIndex(_cursor, "taxClassId");
                final int _cursorIndexOfVirtualGroup = CursorUtil.getColumnIndex(_cursor, "virtualGroup");
                final int _cursorIndexOfVisibility = CursorUtil.getColumnIndex(_cursor, "visibility");
                final int _cursorIndexOfAssociative = CursorUtil.getColumnIndex(_cursor, "associative");
                final int _cursorIndexOfQty = CursorUtil.getColumnIndex(_cursor, "Qty");
                final int _cursorIndexOfViewIdentifier = CursorUtil.getColumnIndex(_cursor, "viewIdentifier");
                final int _cursorIndexOfMenuId = CursorUtil.getColumnIndex(_cursor, "menuId");
                final int _cursorIndexOfLanguage = CursorUtil.getColumnIndex(_cursor, "language");
                final int _cursorIndexOfOriginalTypeId = CursorUtil.getColumnIndex(_cursor, "originalTypeId");
                final int _cursorIndexOfSdmId = CursorUtil.getColumnIndex(_cursor, "sdmId");
                final int _cursorIndexOfPromoId = CursorUtil.getColumnIndex(_cursor, "promoId");
                final int _cursorIndexOfIsFromLocalDb = CursorUtil.getColumnIndex(_cursor, "isFromLocalDb");
                final int _cursorIndexOfCountry = CursorUtil.getColumnIndex(_cursor, "country");
                final int _cursorIndexOfMenuTempId = CursorUtil.getColumnIndex(_cursor, "menuTempId");
                final int _cursorIndexOfIsFav = CursorUtil.getColumnIndex(_cursor, "isFav");
                final int _cursorIndexOfIsPreviouslyOrder = CursorUtil.getColumnIndex(_cursor, "isPreviouslyOrder");
                final int _cursorIndexOfParentId = CursorUtil.getColumnIndex(_cursor, "parentId");
                final int _cursorIndexOfConstraintList = CursorUtil.getColumnIndex(_cursor, "constraintList");
                final int _cursorIndexOfCategoryCode = CursorUtil.getColumnIndex(_cursor, "categoryCode");
                final int _cursorIndexOfTagsId = CursorUtil.getColumnIndex(_cursor, "tagsId");
                // The name "id" is looked up a second time, so this index and the one above
                // resolve to the same column.
                final int _cursorIndexOfId_1 = CursorUtil.getColumnIndex(_cursor, "id");
                // createdAt is likewise resolved twice to the same index and set twice on the
                // product.
                final int _cursorIndexOfCreatedAt_1 = CursorUtil.getColumnIndex(_cursor, "createdAt");
                // The first pass fills these maps with keys only; the values are filled in by the
                // dao fetch calls after the pass.
                final LongSparseMap<CustomizationRelation> _collectionCustomization = new LongSparseMap<CustomizationRelation>(10);
                // The three long-keyed maps hold null until loaded. This one holds a real list per
                // key from the first pass, and the mapping pass hands out that same list object,
                // so whatever loadCartItems leaves in it becomes MenuItem.options.
                final StringArrayMap<String, ArrayList<CartEntity>> _collectionCartEntities = new StringArrayMap<String, ArrayList<CartEntity>>();
                final LongSparseMap<CartItem> _collectionCartItem = new LongSparseMap<CartItem>(10);
                final LongSparseMap<PrevOrderedProductEntity> _collectionPreviousOrder = new LongSparseMap<PrevOrderedProductEntity>(10);
                // First pass: collect every distinct relation key so each related table is queried
                // once for the whole result instead of once per row.
                while(_cursor.moveToNext()) {
                    final long _tmpKey;
                    // Rows with a null id contribute no key and later get a null customization,
                    // cart item and previous order.
                    if (!(_cursor.isNull(_cursorIndexOfId))) {
                        // getLong reads the full id for the key.
                        _tmpKey = _cursor.getLong(_cursorIndexOfId);
                        // put with null only registers the key. A repeated id stores null again,
                        // so each id appears once however many rows share it: rows with ids 7, 7
                        // and 9 leave keys 7 and 9.
                        _collectionCustomization.put(_tmpKey, null);
                    }
                    final String _tmpKey_1;
                    if (!(_cursor.isNull(_cursorIndexOfLangMenuIdProductId))) {
                        _tmpKey_1 = _cursor.getString(_cursorIndexOfLangMenuIdProductId);
                        // Several rows can share one langMenuIdProductId; the empty list is
                        // created only once per key, so duplicates reuse it.
                        ArrayList<CartEntity> _tmpListCartEntities = _collectionCartEntities.get(_tmpKey_1);
                        if (_tmpListCartEntities == null) {
                            _tmpListCartEntities = new ArrayList<CartEntity>();
                            _collectionCartEntities.put(_tmpKey_1, _tmpListCartEntities);
                        }
                    }
                    final long _tmpKey_2;
                    // The same id is read again for each long-keyed map, so all three maps end up
                    // with identical key sets.
                    if (!(_cursor.isNull(_cursorIndexOfId))) {
                        _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
                        _collectionCartItem.put(_tmpKey_2, null);
                    }
                    final long _tmpKey_3;
                    if (!(_cursor.isNull(_cursorIndexOfId))) {
                        _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                        _collectionPreviousOrder.put(_tmpKey_3, null);
                    }
                }
                // Rewinds to before the first row so the second pass starts from row 0 again.
                _cursor.moveToPosition(-1);
                // The fetches must run after the key pass and before the mapping pass, because the
                // mapping pass reads the values they store.
                dao.loadCustomizations(_collectionCustomization);
                // loadCartItems receives the string-keyed map of shared lists.
                dao.loadCartItems(_collectionCartEntities);
                // loadFavorites is handed the cart item map, so this call supplies each row's
                // selection.
                dao.loadFavorites(_collectionCartItem);
                // loadPreviousOrders fills the map read for prevOrderedProduct; all four loads run
                // inside the still-open transaction.
                dao.loadPreviousOrders(_collectionPreviousOrder);
                // Presized to the row count, since exactly one MenuItem is added per row.
                final ArrayList<MenuItem> _result = new ArrayList<MenuItem>(_cursor.getCount());
                // The cursor was rewound, so this pass sees the same rows in the same order. Every
                // row adds one MenuItem, even when its product is null.
                while (_cursor.moveToNext()) {
                    final ProductDbDto _tmpProduct;
                    // The product is left null only when every mapped column is null, as with an
                    // unmatched outer join; any single non-null column yields a product.
                    if (! (_cursor.isNull(_cursorIndexOfCatId) && _cursor.isNull(_cursorIndexOfLangMenuIdCatId) && _cursor.isNull(_cursorIndexOfLangMenuIdCatIdProductId) && _cursor.isNull(_cursorIndexOfLangMenuIdProductId) && _cursor.isNull(_cursorIndexOfLangMenuId) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfLongDesc) && _cursor.isNull(_cursorIndexOfShortDesc) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfOriginalPrice) && _cursor.isNull(_cursorIndexOfSpecialPrice) && _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfServices) && _cursor.isNull(_cursorIndexOfCategories) && _cursor.isNull(_cursorIndexOfAssets) && _cursor.isNull(_cursorIndexOfSlug) && _cursor.isNull(_cursorIndexOfQrcode) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfBreadcrumb) && _cursor.isNull(_cursorIndexOfMetaTitle) && _cursor.isNull(_cursorIndexOfMetaKeyword) && _cursor.isNull(_cursorIndexOfCustom) && _cursor.isNull(_cursorIndexOfSelectedItem) && _cursor.isNull(_cursorIndexOfSku) && _cursor.isNull(_cursorIndexOfTypeId) && _cursor.isNull(_cursorIndexOfAvailableDaySlot) && _cursor.isNull(_cursorIndexOfConfigurableProductOptions) && _cursor.isNull(_cursorIndexOfItemsList) && _cursor.isNull(_cursorIndexOfInSide) && _cursor.isNull(_cursorIndexOfBundleProductOptions) && _cursor.isNull(_cursorIndexOfImageSmall) && _cursor.isNull(_cursorIndexOfImageThumbnail) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfTaxClassId) && _cursor.isNull(_cursorIndexOfVirtualGroup) && _cursor.isNull(_cursorIndexOfVisibility) && _cursor.isNull(_cursorIndexOfAssociative) && _cursor.isNull(_cursorIndexOfQty) && _cursor.isNull(_cursorIndexOfViewIdentifier) && _cursor.isNull(_cursorIndexOfMenuId) && _cursor.isNull(_cursorIndexOfLanguage) && _cursor.isNull(_cursorIndexOfOriginalTypeId) && _cursor.isNull(_cursorIndexOfSdmId) && _cursor.isNull(_cursorIndexOfPromoId) && _cursor.isNull(_cursorIndexOfIsFromLocalDb) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfMenuTempId) && _cursor.isNull(_cursorIndexOfIsFav) && _cursor.isNull(_cursorIndexOfIsPreviouslyOrder) && _cursor.isNull(_cursorIndexOfParentId) && _cursor.isNull(_cursorIndexOfConstraintList) && _cursor.isNull(_cursorIndexOfCategoryCode) && _cursor.isNull(_cursorIndexOfTagsId) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfCreatedAt_1))) {
                        // Each column is read with the getter matching the field type and stored
                        // through the setter, except catId, which is written straight to the
                        // field.
                        _tmpProduct = new ProductDbDto();
                        final int _tmpCatId;
                        // getInt and getFloat return 0 for a null column here, so a partly null
                        // row gets zero numbers rather than failing.
                        _tmpCatId = _cursor.getInt(_cursorIndexOfCatId);
                        _tmpProduct.catId = _tmpCatId;
                        final String _tmpLangMenuIdCatId;
                        // getString returns null for a null column, so text fields stay null, and
                        // the converters below receive null in that case.
                        _tmpLangMenuIdCatId = _cursor.getString(_cursorIndexOfLangMenuIdCatId);
                        _tmpProduct.setLangMenuIdCatId(_tmpLangMenuIdCatId);
                        final String _tmpLangMenuIdCatIdProductId;
                        _tmpLangMenuIdCatIdProductId = _cursor.getString(_cursorIndexOfLangMenuIdCatIdProductId);
                        _tmpProduct.setLangMenuIdCatIdProductId(_tmpLangMenuIdCatIdProductId);
                        final String _tmpLangMenuIdProductId;
                        _tmpLangMenuIdProductId = _cursor.getString(_cursorIndexOfLangMenuIdProductId);
                        _tmpProduct.setLangMenuIdProductId(_tmpLangMenuIdProductId);
                        final String _tmpLangMenuId;
                        _tmpLangMenuId = _cursor.getString(_cursorIndexOfLangMenuId);
                        _tmpProduct.setLangMenuId(_tmpLangMenuId);
                        final int _tmpId;
                        // The product takes id through getInt, while every relation key reads the
                        // same column with getLong.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _tmpProduct.setId(_tmpId);
                        final int _tmpPosition;
                        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                        _tmpProduct.setPosition(_tmpPosition);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _tmpProduct.setName(_tmpName);
                        final String _tmpLongDesc;
                        _tmpLongDesc = _cursor.getString(_cursorIndexOfLongDesc);
                        _tmpProduct.setLongDesc(_tmpLongDesc);
                        final String _tmpShortDesc;
                        _tmpShortDesc = _cursor.getString(_cursorIndexOfShortDesc);
                        _tmpProduct.setShortDesc(_tmpShortDesc);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        _tmpProduct.setDescription(_tmpDescription);
                        final float _tmpOriginalPrice;
                        _tmpOriginalPrice = _cursor.getFloat(_cursorIndexOfOriginalPrice);
                        _tmpProduct.setOriginalPrice(_tmpOriginalPrice);
                        final float _tmpSpecialPrice;
                        _tmpSpecialPrice = _cursor.getFloat(_cursorIndexOfSpecialPrice);
                        // originalPrice and specialPrice are stored as read; nothing here chooses
                        // between them.
                        _tmpProduct.setSpecialPrice(_tmpSpecialPrice);
                        final String _tmpCurrency;
                        _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                        _tmpProduct.setCurrency(_tmpCurrency);
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfServices);
                        // Columns holding encoded structures are read as text and turned into
                        // objects by the matching Converters method before the setter.
                        _tmpProduct.setServices(Converters.parseServices(_tmp));
                        final byte[] _tmp_1;
                        // categories is read as a blob rather than text; tagsId below is read the
                        // same way and goes through the same blobToList.
                        _tmp_1 = _cursor.getBlob(_cursorIndexOfCategories);
                        _tmpProduct.setCategories(Converters.blobToList(_tmp_1));
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfAssets);
                        _tmpProduct.setAssets(Converters.parseAssets(_tmp_2));
                        final String _tmpSlug;
                        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
                        _tmpProduct.setSlug(_tmpSlug);
                        final String _tmpQrcode;
                        _tmpQrcode = _cursor.getString(_cursorIndexOfQrcode);
                        _tmpProduct.setQrcode(_tmpQrcode);
                        final String _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
                        _tmpProduct.setCreatedAt(_tmpCreatedAt);
                        final String _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
                        _tmpProduct.setUpdatedAt(_tmpUpdatedAt);
                        final String _tmpBreadcrumb;
                        _tmpBreadcrumb = _cursor.getString(_cursorIndexOfBreadcrumb);
                        _tmpProduct.setBreadcrumb(_tmpBreadcrumb);
                        final String _tmpMetaTitle;
                        _tmpMetaTitle = _cursor.getString(_cursorIndexOfMetaTitle);
                        _tmpProduct.setMetaTitle(_tmpMetaTitle);
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfMetaKeyword);
                        // metaKeyword is parsed too, unlike metaTitle, which is stored as plain
                        // text.
                        _tmpProduct.setMetaKeyword(Converters.parseKeywords(_tmp_3));
                        final String _tmp_4;
                        _tmp_4 = _cursor.getString(_cursorIndexOfCustom);
                        _tmpProduct.setCustom(Converters.parseCustom(_tmp_4));
                        final int _tmpSelectedItem;
                        _tmpSelectedItem = _cursor.getInt(_cursorIndexOfSelectedItem);
                        _tmpProduct.setSelectedItem(_tmpSelectedItem);
                        final int _tmpSku;
                        _tmpSku = _cursor.getInt(_cursorIndexOfSku);
                        _tmpProduct.setSku(_tmpSku);
                        final String _tmpTypeId;
                        _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
                        _tmpProduct.setTypeId(_tmpTypeId);
                        final String _tmp_5;
                        _tmp_5 = _cursor.getString(_cursorIndexOfAvailableDaySlot);
                        _tmpProduct.setAvailableDaySlot(Converters.parseDaySlots(_tmp_5));
                        final String _tmp_6;
                        _tmp_6 = _cursor.getString(_cursorIndexOfConfigurableProductOptions);
                        // PriceObserver tests getConfigurableProductOptions and
                        // getBundleProductOptions on the product it receives to choose between
                        // applyCustomization and setupTabs.
                        _tmpProduct.setConfigurableProductOptions(Converters.parseConfigurableOptions(_tmp_6));
                        final String _tmp_7;
                        _tmp_7 = _cursor.getString(_cursorIndexOfItemsList);
                        _tmpProduct.setItemsList(Converters.parseItemsList(_tmp_7));
                        final int _tmpInSide;
                        _tmpInSide = _cursor.getInt(_cursorIndexOfInSide);
                        _tmpProduct.setInSide(_tmpInSide);
                        final String _tmp_8;
                        _tmp_8 = _cursor.getString(_cursorIndexOfBundleProductOptions);
                        // bundleProductOptions is the list ProductItemBase.setupRequiredData
                        // copies when no link is set.
                        _tmpProduct.setBundleProductOptions(Converters.parseBundleOptions(_tmp_8));
                        final String _tmpImageSmall;
                        _tmpImageSmall = _cursor.getString(_cursorIndexOfImageSmall);
                        _tmpProduct.setImageSmall(_tmpImageSmall);
                        final String _tmpImageThumbnail;
                        _tmpImageThumbnail = _cursor.getString(_cursorIndexOfImageThumbnail);
                        _tmpProduct.setImageThumbnail(_tmpImageThumbnail);
                        final String _tmpImage;
                        _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        _tmpProduct.setImage(_tmpImage);
                        final int _tmpTaxClassId;
                        _tmpTaxClassId = _cursor.getInt(_cursorIndexOfTaxClassId);
                        _tmpProduct.setTaxClassId(_tmpTaxClassId);
                        final int _tmpVirtualGroup;
                        _tmpVirtualGroup = _cursor.getInt(_cursorIndexOfVirtualGroup);
                        _tmpProduct.setVirtualGroup(_tmpVirtualGroup);
                        final int _tmpVisibility;
                        _tmpVisibility = _cursor.getInt(_cursorIndexOfVisibility);
                        _tmpProduct.setVisibility(_tmpVisibility);
                        final int _tmpAssociative;
                        _tmpAssociative = _cursor.getInt(_cursorIndexOfAssociative);
                        _tmpProduct.setAssociative(_tmpAssociative);
                        final int _tmpQty;
                        _tmpQty = _cursor.getInt(_cursorIndexOfQty);
                        // Qty is the one column whose name starts with a capital letter; the index
                        // lookup above uses that exact spelling.
                        _tmpProduct.setQty(_tmpQty);
                        final int _tmpViewIdentifier;
                        _tmpViewIdentifier = _cursor.getInt(_cursorIndexOfViewIdentifier);
                        _tmpProduct.setViewIdentifier(_tmpViewIdentifier);
                        final int _tmpMenuId;
                        _tmpMenuId = _cursor.getInt(_cursorIndexOfMenuId);
                        _tmpProduct.setMenuId(_tmpMenuId);
                        final String _tmpLanguage;
                        _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                        _tmpProduct.setLanguage(_tmpLanguage);
                        final String _tmpOriginalTypeId;
                        _tmpOriginalTypeId = _cursor.getString(_cursorIndexOfOriginalTypeId);
                        // originalTypeId is kept as its own string next to typeId; neither
                        // replaces the other here.
                        _tmpProduct.setOriginalTypeId(_tmpOriginalTypeId);
                        final int _tmpSdmId;
                        _tmpSdmId = _cursor.getInt(_cursorIndexOfSdmId);
                        _tmpProduct.setSdmId(_tmpSdmId);
                        final int _tmpPromoId;
                        _tmpPromoId = _cursor.getInt(_cursorIndexOfPromoId);
                        _tmpProduct.setPromoId(_tmpPromoId);
                        final int _tmpIsFromLocalDb;
                        _tmpIsFromLocalDb = _cursor.getInt(_cursorIndexOfIsFromLocalDb);
                        // isFromLocalDb stays an int, unlike isFav and isPreviouslyOrder below,
                        // which become booleans.
                        _tmpProduct.setIsFromLocalDb(_tmpIsFromLocalDb);
                        final String _tmpCountry;
                        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        _tmpProduct.setCountry(_tmpCountry);
                        final int _tmpMenuTempId;
                        _tmpMenuTempId = _cursor.getInt(_cursorIndexOfMenuTempId);
                        _tmpProduct.setMenuTempId(_tmpMenuTempId);
                        final boolean _tmpIsFav;
                        // Stored as an integer; any nonzero value reads as true, for example 2
                        // becomes true and 0 false.
                        final int _tmp_9;
                        _tmp_9 = _cursor.getInt(_cursorIndexOfIsFav);
                        _tmpIsFav = _tmp_9 != 0;
                        _tmpProduct.setFav(_tmpIsFav);
                        final boolean _tmpIsPreviouslyOrder;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfIsPreviouslyOrder);
                        // Same nonzero rule as isFav: 0 gives false, anything else true.
                        _tmpIsPreviouslyOrder = _tmp_10 != 0;
                        _tmpProduct.setPreviouslyOrder(_tmpIsPreviouslyOrder);
                        final int _tmpParentId;
                        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
                        _tmpProduct.setParentId(_tmpParentId);
                        final String _tmp_11;
                        _tmp_11 = _cursor.getString(_cursorIndexOfConstraintList);
                        // constraintList is text parsed through Converters, like the other
                        // structured columns.
                        _tmpProduct.setConstraintList(Converters.parseConstraints(_tmp_11));
                        final String _tmpCategoryCode;
                        _tmpCategoryCode = _cursor.getString(_cursorIndexOfCategoryCode);
                        _tmpProduct.setCategoryCode(_tmpCategoryCode);
                        final byte[] _tmp_12;
                        _tmp_12 = _cursor.getBlob(_cursorIndexOfTagsId);
                        // tagsId uses the same blob conversion as categories.
                        _tmpProduct.setTagsId(Converters.blobToList(_tmp_12));
                        // Reads the same "id" column again, so it sets the same value as the
                        // earlier setId.
                        final int _tmpId_1;
                        _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
                        _tmpProduct.setId(_tmpId_1);
                        // Reads the same "createdAt" column again, so it sets the same value as
                        // the earlier setCreatedAt.
                        final String _tmpCreatedAt_1;
                        _tmpCreatedAt_1 = _cursor.getString(_cursorIndexOfCreatedAt_1);
                        _tmpProduct.setCreatedAt(_tmpCreatedAt_1);
                    }  else  {
                        // No product is built, but the item is still added below with its
                        // relations, which are looked up by column and not through the product.
                        _tmpProduct = null;
                    }
                    final CustomizationRelation _tmpCustomization;
                    final long _tmpKey_1;
                    // Looks up by the same id the first pass registered, so the key is present
                    // unless id is null. A value loadCustomizations did not replace remains the
                    // null put earlier.
                    if (!(_cursor.isNull(_cursorIndexOfId))) {
                        _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
                        _tmpCustomization = _collectionCustomization.get(_tmpKey_1);
                    }  else  {
                        _tmpCustomization = null;
                    }
                    final ArrayList<CartEntity> _tmpCartEntitiesCollection;
                    final String _tmpKey_2;
                    // langMenuIdProductId selects the shared list built in the first pass.
                    if (!(_cursor.isNull(_cursorIndexOfLangMenuIdProductId))) {
                        _tmpKey_2 = _cursor.getString(_cursorIndexOfLangMenuIdProductId);
                        _tmpCartEntitiesCollection = _collectionCartEntities.get(_tmpKey_2);
                    }  else  {
                        _tmpCartEntitiesCollection = null;
                    }
                    // A row whose key is null or has no entry still gets an empty list, so
                    // cartEntities is never null.
                    ArrayList<CartEntity> _tmpCartEntities;
                    if(_tmpCartEntitiesCollection == null) {
                        _tmpCartEntities = new ArrayList<CartEntity>();
                    }  else  {
                        _tmpCartEntities = _tmpCartEntitiesCollection;
                    }
                    final CartItem _tmpCartItem;
                    final long _tmpKey_3;
                    // Same id key as the customization lookup; a value loadFavorites did not
                    // replace remains null.
                    if (!(_cursor.isNull(_cursorIndexOfId))) {
                        _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
                        _tmpCartItem = _collectionCartItem.get(_tmpKey_3);
                    }  else  {
                        _tmpCartItem = null;
                    }
                    final PrevOrderedProductEntity _tmpPreviousOrder;
                    final long _tmpKey_4;
                    // Same id key again; without a stored previous order the item gets null.
                    if (!(_cursor.isNull(_cursorIndexOfId))) {
                        _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
                        _tmpPreviousOrder = _collectionPreviousOrder.get(_tmpKey_4);
                    }  else  {
                        _tmpPreviousOrder = null;
                    }
                    // The item's field names differ from the map names: config takes the
                    // customization, options the cart entities and selection the cart item.
                    final MenuItem _item = new MenuItem();
                    _item.product = _tmpProduct;
                    _item.config = _tmpCustomization;
                    _item.options = _tmpCartEntities;
                    _item.selection = _tmpCartItem;
                    _item.prevOrderedProduct = _tmpPreviousOrder;
                    _result.add(_item);
                }
                // Reached only after the last row has been mapped. Returning from inside the try
                // still runs both finally blocks, cursor first.
                dao.database.setTransactionSuccessful();
                return _result;
            } finally {
                // Runs on both success and failure, always before the transaction ends.
                _cursor.close();
            }
        } finally {
            // Runs on every exit, including an exception from DBUtil.query, which happens before
            // the inner try.
            dao.database.endTransaction();
        }
    }

    /**
     * Releases the query when this loader is garbage-collected.
     */
    @Override
    public void finalize() {
        // Runs whether or not call() ever ran; under Room's pooling the released query must not be
        // run again.
        query.release();
    }
}
