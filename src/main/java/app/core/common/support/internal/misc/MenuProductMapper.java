/*
 * Takes a CategoryData and, when its category id is 5000, replaces its products with the favorite
 * products stored locally, then returns the same object. For that category it joins t_product_menu
 * with t_fav_products on id for one langMenuId key. It reads the cursor twice inside one
 * transaction: a first pass gathers the keys of related rows into maps, the ProductMenuDao fetch
 * calls receive those maps, and a second pass builds one MenuItem per row from the columns and the
 * maps. The items are cut to one per product id and handed to MenuAssembler together with a
 * delivery type derived from the saved address. For every category, a stored preference then
 * decides whether MenuSaver saves the products.
 */
package app.core.common.support.internal.misc;

import android.database.Cursor;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.SavedAddress;

import java.util.ArrayList;
import java.util.HashMap;

public final class MenuProductMapper implements ThrowingFunction {
    /**
     * Supplies, through appDatabase, the menu DAO used by the category-5000 query.
     */
    public final HomeViewModel database;
    /**
     * Supplies settings.language, country, storeId and menuId, which are joined with # to form the
     * langMenuId bound into the query.
     */
    public final ConfigHolder query;

    /**
     * obj must be a CategoryData, otherwise the cast below throws ClassCastException. The same
     * instance is changed in place and returned.
     */
    @Override
    public final Object apply(final Object obj) {

        final HomeViewModel viewModel = this.database;
        final ConfigHolder config = this.query;
        final CategoryData categoryData = (CategoryData) obj;
        // Read on every call, so a change of saved address between calls changes the delivery
        // type. With no saved address, deliveryType stays 0.
        final SavedAddress savedAddress = SessionManager.getInstance().preferences.getSavedAddress();
        int deliveryType = 0;
        if (savedAddress != null) {
            // Examples: saved delivery type 1 with store sub type "STORE" gives 1; type 1 with any
            // other sub type gives 6; type 2 gives 2 unchanged. The result only feeds
            // MenuAssembler, so it matters only for category 5000.
            if (savedAddress.getDeliveryType() == 1) {
                // Compared with equals, so only the exact, case-sensitive string "STORE" yields 1.
                if (savedAddress.getStore().getAddressSubType().equals("STORE")) {
                    deliveryType = 1;
                } else {
                    deliveryType = 6;
                }
            } else {
                deliveryType = savedAddress.getDeliveryType();
            }
        }
        // Any other category id skips the database read entirely and leaves categoryData.products
        // as it came in. The save step after this block still applies.
        if (categoryData.category.id == 5000) {
            final MenuDao menuDao = viewModel.appDatabase.menuDao();
            // Key format is language#country#storeId#menuId. For example, language "en", country
            // "AE", storeId 12 and menuId 3 give "en#AE#12#3", which must equal the stored
            // langMenuId exactly for rows to match.
            final String langMenuId = config.settings.language + "#" + config.settings.country + "#" + config.settings.storeId + "#" + config.settings.menuId;
            // The DAO returned by menuDao() is cast to ProductMenuDao to reach its database and
            // fetch methods. Any other implementation makes this line throw ClassCastException.
            final ProductMenuDao productMenuDao = (ProductMenuDao) menuDao;
            // One bind argument, for the single ? placeholder. SQLite bind indexes start at 1,
            // hence bindString(1, ...). The query object is released in the inner finally after
            // the cursor closes.
            final ProductQuery productQuery = ProductQuery.acquire("SELECT * FROM t_product_menu , t_fav_products WHERE t_product_menu.id=t_fav_products.id AND t_product_menu.langMenuId = ?", 1);
            if (langMenuId == null) {
                productQuery.bindNull(1);
            } else {
                productQuery.bindString(1, langMenuId);
            }
            productMenuDao.database.assertNotSuspendingTransaction();
            // The key query, the four relation fetches and both cursor passes all run inside this
            // one transaction, so they read the same database state. endTransaction in the outer
            // finally closes it whether or not the mapping succeeds.
            productMenuDao.database.beginTransaction();
            ArrayList<MenuItem> list;
            try {
                final Cursor cursor = DbQueryUtil.query(productMenuDao.database, productQuery, true, null);
                try {
                    // Indexes are resolved once by column name before any row is read, so the
                    // loops below read by position. Both joined tables have an id column, as the
                    // WHERE clause compares them.
                    final int catIdIndex = AppUtils.columnIndex(cursor, "catId");
                    final int langMenuIdCatIdIndex = AppUtils.columnIndex(cursor, "langMenuIdCatId");
                    final int langMenuIdCatIdProductIdIndex = AppUtils.columnIndex(cursor, "langMenuIdCatIdProductId");
                    final int langMenuIdProductIdIndex = AppUtils.columnIndex(cursor, "langMenuIdProductId");
                    final int langMenuIdIndex = AppUtils.columnIndex(cursor, "langMenuId");
                    final int idIndex = AppUtils.columnIndex(cursor, "id");
                    final int positionIndex = AppUtils.columnIndex(cursor, "position");
                    final int nameIndex = AppUtils.columnIndex(cursor, "name");
                    final int longDescIndex = AppUtils.columnIndex(cursor, "longDesc");
                    final int shortDescIndex = AppUtils.columnIndex(cursor, "shortDesc");
                    final int descriptionIndex = AppUtils.columnIndex(cursor, "description");
                    final int originalPriceIndex = AppUtils.columnIndex(cursor, "originalPrice");
                    final int specialPriceIndex = AppUtils.columnIndex(cursor, "specialPrice");
                    final int currencyIndex = AppUtils.columnIndex(cursor, "currency");
                    final int servicesIndex = AppUtils.columnIndex(cursor, "services");
                    final int categoriesIndex = AppUtils.columnIndex(cursor, "categories");
                    final int assetsIndex = AppUtils.columnIndex(cursor, "assets");
                    final int slugIndex = AppUtils.columnIndex(cursor, "slug");
                    final int qrcodeIndex = AppUtils.columnIndex(cursor, "qrcode");
                    final int createdAtIndex = AppUtils.columnIndex(cursor, "createdAt");
                    final int updatedAtIndex = AppUtils.columnIndex(cursor, "updatedAt");
                    final int breadcrumbIndex = AppUtils.columnIndex(cursor, "breadcrumb");
                    final int metaTitleIndex = AppUtils.columnIndex(cursor, "metaTitle");
                    final int metaKeywordIndex = AppUtils.columnIndex(cursor, "metaKeyword");
                    final int customIndex = AppUtils.columnIndex(cursor, "custom");
                    final int selectedItemIndex = AppUtils.columnIndex(cursor, "selectedItem");
                    final int skuIndex = AppUtils.columnIndex(cursor, "sku");
                    final int typeIdIndex = AppUtils.columnIndex(cursor, "typeId");
                    final int availableDaySlotIndex = AppUtils.columnIndex(cursor, "availableDaySlot");
                    final int configurableProductOptionsIndex = AppUtils.columnIndex(cursor, "configurableProductOptions");
                    final int itemsListIndex = AppUtils.columnIndex(cursor, "itemsList");
                    final int inSideIndex = AppUtils.columnIndex(cursor, "inSide");
                    final int bundleProductOptionsIndex = AppUtils.columnIndex(cursor, "bundleProductOptions");
                    final int imageSmallIndex = AppUtils.columnIndex(cursor, "imageSmall");
                    final int imageThumbnailIndex = AppUtils.columnIndex(cursor, "imageThumbnail");
                    final int imageIndex = AppUtils.columnIndex(cursor, "image");
                    final int taxClassIdIndex = AppUtils.columnIndex(cursor, "taxClassId");
                    final int virtualGroupIndex = AppUtils.columnIndex(cursor, "virtualGroup");
                    final int visibilityIndex = AppUtils.columnIndex(cursor, "visibility");
                    final int associativeIndex = AppUtils.columnIndex(cursor, "associative");
                    final int qtyIndex = AppUtils.columnIndex(cursor, "Qty");
                    final int viewIdentifierIndex = AppUtils.columnIndex(cursor, "viewIdentifier");
                    final int menuIdIndex = AppUtils.columnIndex(cursor, "menuId");
                    final int languageIndex = AppUtils.columnIndex(cursor, "language");
                    final int originalTypeIdIndex = AppUtils.columnIndex(cursor, "originalTypeId");
                    final int sdmIdIndex = AppUtils.columnIndex(cursor, "sdmId");
                    final int promoIdIndex = AppUtils.columnIndex(cursor, "promoId");
                    final int isFromLocalDbIndex = AppUtils.columnIndex(cursor, "isFromLocalDb");
                    final int countryIndex = AppUtils.columnIndex(cursor, "country");
                    final int menuTempIdIndex = AppUtils.columnIndex(cursor, "menuTempId");
                    final int isFavIndex = AppUtils.columnIndex(cursor, "isFav");
                    final int isPreviouslyOrderIndex = AppUtils.columnIndex(cursor, "isPreviouslyOrder");
                    final int parentIdIndex = AppUtils.columnIndex(cursor, "parentId");
                    final int constraintListIndex = AppUtils.columnIndex(cursor, "constraintList");
                    final int categoryCodeIndex = AppUtils.columnIndex(cursor, "categoryCode");
                    final int tagsIdIndex = AppUtils.columnIndex(cursor, "tagsId");
                    // The names id and createdAt are looked up a second time here. The build pass
                    // writes these two last, so their values overwrite the ones set from idIndex
                    // and createdAtIndex.
                    final int repeatedIdIndex = AppUtils.columnIndex(cursor, "id");
                    final int repeatedCreatedAtIndex = AppUtils.columnIndex(cursor, "createdAt");
                    // Three maps are keyed by product id and one by langMenuIdProductId. The first
                    // pass only adds keys, with null values or empty lists; the second pass reads
                    // back whatever the fetch calls leave under each key.
                    final LongSparseMap<CustomizationRelation> customizationMap = new LongSparseMap<CustomizationRelation>(10);
                    final StringArrayMap<ArrayList<CartEntity>> cartEntityMap = new StringArrayMap<ArrayList<CartEntity>>();
                    final LongSparseMap<CartItem> cartItemMap = new LongSparseMap<CartItem>(10);
                    final LongSparseMap<PrevOrderedProductEntity> prevOrderMap = new LongSparseMap<PrevOrderedProductEntity>(10);
                    // Collect the keys of related rows first, then load the relations in bulk.
                    while (cursor.moveToNext()) {
                        // A NULL id adds no key. A repeated id puts the same key again, so each
                        // distinct id appears once in each id-keyed map.
                        if (!cursor.isNull(idIndex)) {
                            customizationMap.put(cursor.getLong(idIndex), null);
                        }
                        // Cart entities are keyed by langMenuIdProductId rather than id. The get
                        // check gives each distinct key exactly one list, so all rows sharing a
                        // key later receive the same list object.
                        if (!cursor.isNull(langMenuIdProductIdIndex)) {
                            final String productKey = cursor.getString(langMenuIdProductIdIndex);
                            if (cartEntityMap.get(productKey) == null) {
                                cartEntityMap.put(productKey, new ArrayList<CartEntity>());
                            }
                        }
                        // cartItemMap and prevOrderMap receive the same id keys as
                        // customizationMap, but they are separate maps because each is passed to
                        // its own fetch call.
                        if (!cursor.isNull(idIndex)) {
                            cartItemMap.put(cursor.getLong(idIndex), null);
                        }
                        if (!cursor.isNull(idIndex)) {
                            prevOrderMap.put(cursor.getLong(idIndex), null);
                        }
                    }
                    // Rewinds to before the first row so the next loop's moveToNext starts at row
                    // 0. Without this, the cursor is already past the end and the build pass would
                    // add nothing.
                    cursor.moveToPosition(-1);
                    // These run after the key pass and before the build pass, because the build
                    // pass reads the related objects back from these same maps by key.
                    productMenuDao.fetchCustomizations(customizationMap);
                    productMenuDao.fetchCartEntities(cartEntityMap);
                    productMenuDao.fetchCartItems(cartItemMap);
                    productMenuDao.fetchPrevOrders(prevOrderMap);
                    // Sized to the row count. One MenuItem is added per row, including duplicate
                    // product ids, which are removed only after the transaction.
                    list = new ArrayList<MenuItem>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        ProductDbDto product = null;
                        // A product object is created if at least one listed column is non-NULL.
                        // When every one is NULL, the row still yields a MenuItem, but with a null
                        // product.
                        if (!cursor.isNull(catIdIndex) || !cursor.isNull(langMenuIdCatIdIndex) || !cursor.isNull(langMenuIdCatIdProductIdIndex)
                                || !cursor.isNull(langMenuIdProductIdIndex) || !cursor.isNull(langMenuIdIndex) || !cursor.isNull(idIndex)
                                || !cursor.isNull(positionIndex) || !cursor.isNull(nameIndex) || !cursor.isNull(longDescIndex)
                                || !cursor.isNull(shortDescIndex) || !cursor.isNull(descriptionIndex) || !cursor.isNull(originalPriceIndex)
                                || !cursor.isNull(specialPriceIndex) || !cursor.isNull(currencyIndex) || !cursor.isNull(servicesIndex)
                                || !cursor.isNull(categoriesIndex) || !cursor.isNull(assetsIndex) || !cursor.isNull(slugIndex)
                                || !cursor.isNull(qrcodeIndex) || !cursor.isNull(createdAtIndex) || !cursor.isNull(updatedAtIndex)
                                || !cursor.isNull(breadcrumbIndex) || !cursor.isNull(metaTitleIndex) || !cursor.isNull(metaKeywordIndex)
                                || !cursor.isNull(customIndex) || !cursor.isNull(selectedItemIndex) || !cursor.isNull(skuIndex)
                                || !cursor.isNull(typeIdIndex) || !cursor.isNull(availableDaySlotIndex) || !cursor.isNull(configurableProductOptionsIndex)
                                || !cursor.isNull(itemsListIndex) || !cursor.isNull(inSideIndex) || !cursor.isNull(bundleProductOptionsIndex)
                                || !cursor.isNull(imageSmallIndex) || !cursor.isNull(imageThumbnailIndex) || !cursor.isNull(imageIndex)
                                || !cursor.isNull(taxClassIdIndex) || !cursor.isNull(virtualGroupIndex) || !cursor.isNull(visibilityIndex)
                                || !cursor.isNull(associativeIndex) || !cursor.isNull(qtyIndex) || !cursor.isNull(viewIdentifierIndex)
                                || !cursor.isNull(menuIdIndex) || !cursor.isNull(languageIndex) || !cursor.isNull(originalTypeIdIndex)
                                || !cursor.isNull(sdmIdIndex) || !cursor.isNull(promoIdIndex) || !cursor.isNull(isFromLocalDbIndex)
                                || !cursor.isNull(countryIndex) || !cursor.isNull(menuTempIdIndex) || !cursor.isNull(isFavIndex)
                                || !cursor.isNull(isPreviouslyOrderIndex) || !cursor.isNull(parentIdIndex) || !cursor.isNull(constraintListIndex)
                                || !cursor.isNull(categoryCodeIndex) || !cursor.isNull(tagsIdIndex) || !cursor.isNull(repeatedIdIndex)
                                || !cursor.isNull(repeatedCreatedAtIndex)) {
                            product = new ProductDbDto();
                            product.catId = cursor.getInt(catIdIndex);
                            product.setLangMenuIdCatId(cursor.getString(langMenuIdCatIdIndex));
                            product.setLangMenuIdCatIdProductId(cursor.getString(langMenuIdCatIdProductIdIndex));
                            product.setLangMenuIdProductId(cursor.getString(langMenuIdProductIdIndex));
                            product.setLangMenuId(cursor.getString(langMenuIdIndex));
                            product.setId(cursor.getInt(idIndex));
                            product.setPosition(cursor.getInt(positionIndex));
                            product.setName(cursor.getString(nameIndex));
                            product.setLongDesc(cursor.getString(longDescIndex));
                            product.setShortDesc(cursor.getString(shortDescIndex));
                            product.setDescription(cursor.getString(descriptionIndex));
                            product.setOriginalPrice(cursor.getFloat(originalPriceIndex));
                            product.setSpecialPrice(cursor.getFloat(specialPriceIndex));
                            product.setCurrency(cursor.getString(currencyIndex));
                            // Columns holding structured values become objects here: text columns
                            // go through the AppUtils parse helpers, and blob columns (categories,
                            // tagsId) go through blobToList.
                            product.setServices(AppUtils.parseServices(cursor.getString(servicesIndex)));
                            product.setCategories(AppUtils.blobToList(cursor.getBlob(categoriesIndex)));
                            product.setAssets(AppUtils.parseAssets(cursor.getString(assetsIndex)));
                            product.setSlug(cursor.getString(slugIndex));
                            product.setQrcode(cursor.getString(qrcodeIndex));
                            product.setCreatedAt(cursor.getString(createdAtIndex));
                            product.setUpdatedAt(cursor.getString(updatedAtIndex));
                            product.setBreadcrumb(cursor.getString(breadcrumbIndex));
                            product.setMetaTitle(cursor.getString(metaTitleIndex));
                            product.setMetaKeyword(AppUtils.parseMetaKeyword(cursor.getString(metaKeywordIndex)));
                            product.setCustom(AppUtils.parseCustom(cursor.getString(customIndex)));
                            product.setSelectedItem(cursor.getInt(selectedItemIndex));
                            product.setSku(cursor.getInt(skuIndex));
                            product.setTypeId(cursor.getString(typeIdIndex));
                            product.setAvailableDaySlot(AppUtils.parseDaySlots(cursor.getString(availableDaySlotIndex)));
                            product.setConfigurableProductOptions(AppUtils.parseConfigurableOptions(cursor.getString(configurableProductOptionsIndex)));
                            product.setItemsList(AppUtils.parseItemsList(cursor.getString(itemsListIndex)));
                            product.setInSide(cursor.getInt(inSideIndex));
                            product.setBundleProductOptions(AppUtils.parseBundleOptions(cursor.getString(bundleProductOptionsIndex)));
                            product.setImageSmall(cursor.getString(imageSmallIndex));
                            product.setImageThumbnail(cursor.getString(imageThumbnailIndex));
                            product.setImage(cursor.getString(imageIndex));
                            product.setTaxClassId(cursor.getInt(taxClassIdIndex));
                            product.setVirtualGroup(cursor.getInt(virtualGroupIndex));
                            product.setVisibility(cursor.getInt(visibilityIndex));
                            product.setAssociative(cursor.getInt(associativeIndex));
                            product.setQty(cursor.getInt(qtyIndex));
                            product.setViewIdentifier(cursor.getInt(viewIdentifierIndex));
                            product.setMenuId(cursor.getInt(menuIdIndex));
                            product.setLanguage(cursor.getString(languageIndex));
                            product.setOriginalTypeId(cursor.getString(originalTypeIdIndex));
                            product.setSdmId(cursor.getInt(sdmIdIndex));
                            product.setPromoId(cursor.getInt(promoIdIndex));
                            product.setIsFromLocalDb(cursor.getInt(isFromLocalDbIndex));
                            product.setCountry(cursor.getString(countryIndex));
                            product.setMenuTempId(cursor.getInt(menuTempIdIndex));
                            // Flags stored as integers become booleans by comparison with 0: 1 or
                            // any other non-zero value gives true, and 0 gives false.
                            final boolean isFav = cursor.getInt(isFavIndex) != 0;
                            product.setFav(isFav);
                            product.setPreviouslyOrder(cursor.getInt(isPreviouslyOrderIndex) != 0);
                            product.setParentId(cursor.getInt(parentIdIndex));
                            product.setConstraintList(AppUtils.parseConstraints(cursor.getString(constraintListIndex)));
                            product.setCategoryCode(cursor.getString(categoryCodeIndex));
                            product.setTagsId(AppUtils.blobToList(cursor.getBlob(tagsIdIndex)));
                            product.setId(cursor.getInt(repeatedIdIndex));
                            product.setCreatedAt(cursor.getString(repeatedCreatedAtIndex));
                        }
                        CustomizationRelation customization;
                        // A row with a NULL id gets no customization, cart item or previous order.
                        // With an id, each is whatever the matching fetch call left under that
                        // key, which may be null.
                        if (!cursor.isNull(idIndex)) {
                            customization = customizationMap.get(cursor.getLong(idIndex));
                        } else {
                            customization = null;
                        }
                        ArrayList<CartEntity> foundEntities;
                        if (!cursor.isNull(langMenuIdProductIdIndex)) {
                            foundEntities = cartEntityMap.get(cursor.getString(langMenuIdProductIdIndex));
                        } else {
                            foundEntities = null;
                        }
                        ArrayList<CartEntity> cartEntities;
                        // Falls back to a new empty list both when langMenuIdProductId is NULL and
                        // when the map holds no list for the key, so element.cartEntities is never
                        // null.
                        if ((cartEntities = foundEntities) == null) {
                            cartEntities = new ArrayList<CartEntity>();
                        }
                        CartItem cartItem;
                        if (!cursor.isNull(idIndex)) {
                            cartItem = cartItemMap.get(cursor.getLong(idIndex));
                        } else {
                            cartItem = null;
                        }
                        PrevOrderedProductEntity prevOrder;
                        if (!cursor.isNull(idIndex)) {
                            prevOrder = prevOrderMap.get(cursor.getLong(idIndex));
                        } else {
                            prevOrder = null;
                        }
                        final MenuItem element = new MenuItem();
                        element.product = product;
                        element.customization = customization;
                        element.cartEntities = cartEntities;
                        element.cartItem = cartItem;
                        element.prevOrder = prevOrder;
                        list.add(element);
                    }
                    // Marked successful only after every row has been built. An exception before
                    // this point skips the mark, and endTransaction then ends the transaction
                    // without it.
                    productMenuDao.database.setTransactionSuccessful();
                } finally {
                    // Runs on success and on exception, closing the cursor and releasing the query
                    // before the outer finally ends the transaction.
                    cursor.close();
                    productQuery.release();
                }
            } finally {
                productMenuDao.database.endTransaction();
            }
            // Keep only the first item for each product id.
            final HashMap<Object, MenuItem> uniqueItems = new HashMap<Object, MenuItem>();
            // Example: rows with product ids 7, 9, 7 give two entries, with 7 mapped to the first
            // row's item and 9 to its own item. HashMap.values() follows no set order, so the
            // cursor's row order is not kept for MenuAssembler.
            for (MenuItem value : list) {
                if (!uniqueItems.containsKey(value.product.getId())) {
                    uniqueItems.put(value.product.getId(), value);
                }
            }
            // MenuAssembler receives the deduplicated items and the delivery type computed at the
            // top. Its returned list replaces the category's products.
            final ArrayList<MenuItem> assembled = new MenuAssembler().assemble(new ArrayList<MenuItem>(uniqueItems.values()), deliveryType);
            categoryData.products = assembled;
        }

        final MenuSaver menuSaver = new MenuSaver();
        boolean makeMealOn = false;
        // A missing MAKE_MEAL_STATUS key reads as the default 1, which counts as on. Only a stored
        // value other than 1, for example 0, leads to the save below.
        if (AppPreferences.getInstance().prefs.getInt("MAKE_MEAL_STATUS", 1) == 1) {
            makeMealOn = true;
        }
        if (!makeMealOn) {
            // Saves categoryData.products for any category id, whether they came from the query
            // above or were already on the object.
            menuSaver.save(categoryData.products);
        }
        return categoryData;
    }

    public MenuProductMapper(final HomeViewModel database, final ConfigHolder query) {
        // Both fields are fixed here and read at the start of every apply call.
        super();
        this.database = database;
        this.query = query;
    }
}
