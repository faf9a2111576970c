/*
 * Runs a product query inside a database transaction and turns each result row into a MenuItem
 * that bundles the product with its customization, cart entities, cart item and previously ordered
 * product. The cursor is walked twice. The first pass gathers row ids and langMenuIdProductId
 * strings as keys into four maps, and the ProductDao fetch methods are then called with those
 * maps. The second pass builds a ProductDbDto per row and looks up its relations in the same maps.
 * The result is an ArrayList holding one MenuItem for each cursor row, in cursor order.
 */
package app.core.common.support.internal.misc;

import android.database.Cursor;

import com.sydevan.me.data.db.entity.ProductDbDto;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Raw Callable and ArrayList types are used throughout, and the map values are cast on read. That
 * is why unchecked warnings are suppressed for the whole class.
 */
@SuppressWarnings("unchecked")
public class ProductListQuery implements Callable {
  /**
   * Kept for the whole life of this object and reused by every call; it is released only in
   * finalize.
   */
  public final ProductQuery statement;
  /**
   * Supplies both the database whose transaction wraps the query and the fetch methods that load
   * the related rows.
   */
  public final ProductDao dao;

  public ProductListQuery(ProductDao dao, ProductQuery productQuery) {
    this.dao = dao;
    this.statement = productQuery;
  }

  /**
   * Opens the transaction before running the query. Marking the transaction successful is the last
   * step before returning, so any exception from the query, a fetch or a row conversion skips that
   * mark. endTransaction then still runs in the outer finally.
   */
  @Override
  public Object call() throws Exception {
    boolean isFav;
    ProductDao productDao = this.dao;
    productDao.__db.beginTransaction();
    try {
      // The cursor is opened inside the outer try, so a failure here still reaches endTransaction.
      // Once the cursor exists, the inner finally takes care of closing it.
      Cursor query = DbQueryUtil.query(productDao.__db, this.statement, true, null);
      try {
        // Column positions are looked up once by name before either loop, so each row read goes by
        // position instead of by repeated name lookups.
        int columnIndex3 = DbConverters.getColumnIndex(query, "catId");
        int columnIndex4 = DbConverters.getColumnIndex(query, "langMenuIdCatId");
        int columnIndex5 = DbConverters.getColumnIndex(query, "langMenuIdCatIdProductId");
        int columnIndex6 = DbConverters.getColumnIndex(query, "langMenuIdProductId");
        int columnIndex7 = DbConverters.getColumnIndex(query, "langMenuId");
        int columnIndex8 = DbConverters.getColumnIndex(query, "id");
        int columnIndex9 = DbConverters.getColumnIndex(query, "position");
        int columnIndex10 = DbConverters.getColumnIndex(query, "name");
        int columnIndex11 = DbConverters.getColumnIndex(query, "longDesc");
        int columnIndex12 = DbConverters.getColumnIndex(query, "shortDesc");
        int columnIndex13 = DbConverters.getColumnIndex(query, "description");
        int columnIndex14 = DbConverters.getColumnIndex(query, "originalPrice");
        int columnIndex15 = DbConverters.getColumnIndex(query, "specialPrice");
        int columnIndex16 = DbConverters.getColumnIndex(query, "currency");
        int columnIndex17 = DbConverters.getColumnIndex(query, "services");
        int columnIndex18 = DbConverters.getColumnIndex(query, "categories");
        int columnIndex19 = DbConverters.getColumnIndex(query, "assets");
        int columnIndex20 = DbConverters.getColumnIndex(query, "slug");
        int columnIndex21 = DbConverters.getColumnIndex(query, "qrcode");
        int columnIndex22 = DbConverters.getColumnIndex(query, "createdAt");
        int columnIndex23 = DbConverters.getColumnIndex(query, "updatedAt");
        int columnIndex24 = DbConverters.getColumnIndex(query, "breadcrumb");
        int columnIndex25 = DbConverters.getColumnIndex(query, "metaTitle");
        int columnIndex26 = DbConverters.getColumnIndex(query, "metaKeyword");
        int columnIndex27 = DbConverters.getColumnIndex(query, "custom");
        int columnIndex28 = DbConverters.getColumnIndex(query, "selectedItem");
        int columnIndex29 = DbConverters.getColumnIndex(query, "sku");
        int columnIndex30 = DbConverters.getColumnIndex(query, "typeId");
        int columnIndex31 = DbConverters.getColumnIndex(query, "availableDaySlot");
        int columnIndex32 = DbConverters.getColumnIndex(query, "configurableProductOptions");
        int columnIndex33 = DbConverters.getColumnIndex(query, "itemsList");
        int columnIndex34 = DbConverters.getColumnIndex(query, "inSide");
        int columnIndex35 = DbConverters.getColumnIndex(query, "bundleProductOptions");
        int columnIndex36 = DbConverters.getColumnIndex(query, "imageSmall");
        int columnIndex37 = DbConverters.getColumnIndex(query, "imageThumbnail");
        int columnIndex38 = DbConverters.getColumnIndex(query, "image");
        int columnIndex39 = DbConverters.getColumnIndex(query, "taxClassId");
        int columnIndex40 = DbConverters.getColumnIndex(query, "virtualGroup");
        int columnIndex41 = DbConverters.getColumnIndex(query, "visibility");
        int columnIndex42 = DbConverters.getColumnIndex(query, "associative");
        int columnIndex43 = DbConverters.getColumnIndex(query, "Qty");
        int columnIndex44 = DbConverters.getColumnIndex(query, "viewIdentifier");
        int columnIndex45 = DbConverters.getColumnIndex(query, "menuId");
        int columnIndex46 = DbConverters.getColumnIndex(query, "language");
        int columnIndex47 = DbConverters.getColumnIndex(query, "originalTypeId");
        int columnIndex48 = DbConverters.getColumnIndex(query, "sdmId");
        int columnIndex49 = DbConverters.getColumnIndex(query, "promoId");
        int columnIndex50 = DbConverters.getColumnIndex(query, "isFromLocalDb");
        int columnIndex51 = DbConverters.getColumnIndex(query, "country");
        int columnIndex52 = DbConverters.getColumnIndex(query, "menuTempId");
        int columnIndex53 = DbConverters.getColumnIndex(query, "isFav");
        int columnIndex54 = DbConverters.getColumnIndex(query, "isPreviouslyOrder");
        int columnIndex55 = DbConverters.getColumnIndex(query, "parentId");
        int columnIndex56 = DbConverters.getColumnIndex(query, "constraintList");
        int columnIndex57 = DbConverters.getColumnIndex(query, "categoryCode");
        int columnIndex58 = DbConverters.getColumnIndex(query, "tagsId");
        // Three LongSparseMaps keyed by the product id feed three separate fetches: customization,
        // cart item and previously ordered product. The StringArrayMap is keyed by
        // langMenuIdProductId and feeds the cart entities fetch.
        LongSparseMap longSparseMap = new LongSparseMap(10);
        StringArrayMap stringArrayMap = new StringArrayMap();
        LongSparseMap longSparseMap2 = new LongSparseMap(10);
        LongSparseMap longSparseMap3 = new LongSparseMap(10);
        // First pass: collect the relation keys so the related rows can be fetched in bulk
        while (query.moveToNext()) {
          // Keys go in with null values, and a repeated id just overwrites the same key. Each
          // distinct id is therefore requested once, however many rows carry it.
          if (!query.isNull(columnIndex8)) {
            longSparseMap.put(query.getLong(columnIndex8), null);
          }
          if (!query.isNull(columnIndex6)) {
            String string = query.getString(columnIndex6);
            // Only the first row with a given string creates a list. Later rows with the same
            // string reuse that list, so all of them end up sharing one list of cart entities.
            if (((ArrayList) stringArrayMap.get(string)) == null) {
              stringArrayMap.put(string, new ArrayList());
            }
          }
          // Rows with a null id add no key to any of the three id maps. In the second pass such
          // rows get null for all three id-based relations.
          if (!query.isNull(columnIndex8)) {
            longSparseMap2.put(query.getLong(columnIndex8), null);
          }
          if (!query.isNull(columnIndex8)) {
            longSparseMap3.put(query.getLong(columnIndex8), null);
          }
        }
        // The first loop leaves the cursor past the last row. Rewinding to -1 lets the next
        // moveToNext land on the first row again; without it the second loop would build nothing.
        query.moveToPosition(-1);
        ProductDao productDao2 = this.dao;
        // The fetches must run between the two passes. The second pass reads the values back out
        // of these maps as CustomizationRelation, lists of cart entities, CartItem and
        // PrevOrderedProductEntity.
        productDao2.fetchCustomizationRelations(longSparseMap);
        this.dao.fetchCartEntities(stringArrayMap);
        this.dao.fetchCartItems(longSparseMap2);
        this.dao.fetchPrevOrderedProducts(longSparseMap3);
        // Sized to the row count, since each row adds exactly one MenuItem whether or not a
        // product is built for it.
        ArrayList arrayList = new ArrayList(query.getCount());
        while (query.moveToNext()) {
          // Stays null when every product column in the row is null. The MenuItem is still added,
          // with only its relations filled in.
          ProductDbDto productDbDto = null;

          // A ProductDbDto is built if at least one of the 56 looked-up columns, catId through
          // tagsId, is non-null.
          if (!query.isNull(columnIndex3) || !query.isNull(columnIndex4) || !query.isNull(columnIndex5) || !query.isNull(columnIndex6) || !query.isNull(columnIndex7) || !query.isNull(columnIndex8) || !query.isNull(columnIndex9) || !query.isNull(columnIndex10) || !query.isNull(columnIndex11) || !query.isNull(columnIndex12) || !query.isNull(columnIndex13) || !query.isNull(columnIndex14) || !query.isNull(columnIndex15) || !query.isNull(columnIndex16) || !query.isNull(columnIndex17) || !query.isNull(columnIndex18) || !query.isNull(columnIndex19) || !query.isNull(columnIndex20) || !query.isNull(columnIndex21) || !query.isNull(columnIndex22) || !query.isNull(columnIndex23) || !query.isNull(columnIndex24) || !query.isNull(columnIndex25) || !query.isNull(columnIndex26) || !query.isNull(columnIndex27) || !query.isNull(columnIndex28) || !query.isNull(columnIndex29) || !query.isNull(columnIndex30) || !query.isNull(columnIndex31) || !query.isNull(columnIndex32) || !query.isNull(columnIndex33) || !query.isNull(columnIndex34) || !query.isNull(columnIndex35) || !query.isNull(columnIndex36) || !query.isNull(columnIndex37) || !query.isNull(columnIndex38) || !query.isNull(columnIndex39) || !query.isNull(columnIndex40) || !query.isNull(columnIndex41) || !query.isNull(columnIndex42) || !query.isNull(columnIndex43) || !query.isNull(columnIndex44) || !query.isNull(columnIndex45) || !query.isNull(columnIndex46) || !query.isNull(columnIndex47) || !query.isNull(columnIndex48) || !query.isNull(columnIndex49) || !query.isNull(columnIndex50) || !query.isNull(columnIndex51) || !query.isNull(columnIndex52) || !query.isNull(columnIndex53) || !query.isNull(columnIndex54) || !query.isNull(columnIndex55) || !query.isNull(columnIndex56) || !query.isNull(columnIndex57) || !query.isNull(columnIndex58)) {
            ProductDbDto productDbDto2 = new ProductDbDto();
            productDbDto2.catId = query.getInt(columnIndex3);
            productDbDto2.setLangMenuIdCatId(query.getString(columnIndex4));
            productDbDto2.setLangMenuIdCatIdProductId(query.getString(columnIndex5));
            productDbDto2.setLangMenuIdProductId(query.getString(columnIndex6));
            productDbDto2.setLangMenuId(query.getString(columnIndex7));
            productDbDto2.setId(query.getInt(columnIndex8));
            productDbDto2.setPosition(query.getInt(columnIndex9));
            productDbDto2.setName(query.getString(columnIndex10));
            productDbDto2.setLongDesc(query.getString(columnIndex11));
            productDbDto2.setShortDesc(query.getString(columnIndex12));
            productDbDto2.setDescription(query.getString(columnIndex13));
            productDbDto2.setOriginalPrice(query.getFloat(columnIndex14));
            productDbDto2.setSpecialPrice(query.getFloat(columnIndex15));
            productDbDto2.setCurrency(query.getString(columnIndex16));
            // Columns holding structured data go through DbConverters: the string columns via the
            // parse methods, and categories and tagsId as blobs via parseBlob. Plain columns are
            // copied straight into the setters.
            productDbDto2.setServices(DbConverters.parseServices(query.getString(columnIndex17)));
            productDbDto2.setCategories(DbConverters.parseBlob(query.getBlob(columnIndex18)));
            productDbDto2.setAssets(DbConverters.parseAssets(query.getString(columnIndex19)));
            productDbDto2.setSlug(query.getString(columnIndex20));
            productDbDto2.setQrcode(query.getString(columnIndex21));
            productDbDto2.setCreatedAt(query.getString(columnIndex22));
            productDbDto2.setUpdatedAt(query.getString(columnIndex23));
            productDbDto2.setBreadcrumb(query.getString(columnIndex24));
            productDbDto2.setMetaTitle(query.getString(columnIndex25));
            productDbDto2.setMetaKeyword(DbConverters.parseMetaKeywords(query.getString(columnIndex26)));
            productDbDto2.setCustom(DbConverters.parseCustom(query.getString(columnIndex27)));
            productDbDto2.setSelectedItem(query.getInt(columnIndex28));
            productDbDto2.setSku(query.getInt(columnIndex29));
            productDbDto2.setTypeId(query.getString(columnIndex30));
            productDbDto2.setAvailableDaySlot(DbConverters.parseAvailableDaySlot(query.getString(columnIndex31)));
            productDbDto2.setConfigurableProductOptions(DbConverters.parseConfigurableProductOptions(query.getString(columnIndex32)));
            productDbDto2.setItemsList(DbConverters.parseItemsList(query.getString(columnIndex33)));
            productDbDto2.setInSide(query.getInt(columnIndex34));
            productDbDto2.setBundleProductOptions(DbConverters.parseBundleProductOptions(query.getString(columnIndex35)));
            productDbDto2.setImageSmall(query.getString(columnIndex36));
            productDbDto2.setImageThumbnail(query.getString(columnIndex37));
            productDbDto2.setImage(query.getString(columnIndex38));
            productDbDto2.setTaxClassId(query.getInt(columnIndex39));
            productDbDto2.setVirtualGroup(query.getInt(columnIndex40));
            productDbDto2.setVisibility(query.getInt(columnIndex41));
            productDbDto2.setAssociative(query.getInt(columnIndex42));
            productDbDto2.setQty(query.getInt(columnIndex43));
            productDbDto2.setViewIdentifier(query.getInt(columnIndex44));
            productDbDto2.setMenuId(query.getInt(columnIndex45));
            productDbDto2.setLanguage(query.getString(columnIndex46));
            productDbDto2.setOriginalTypeId(query.getString(columnIndex47));
            productDbDto2.setSdmId(query.getInt(columnIndex48));
            productDbDto2.setPromoId(query.getInt(columnIndex49));
            productDbDto2.setIsFromLocalDb(query.getInt(columnIndex50));
            productDbDto2.setCountry(query.getString(columnIndex51));
            productDbDto2.setMenuTempId(query.getInt(columnIndex52));
            // Starts false and becomes true only when the isPreviouslyOrder column is non-zero.
            // isFav is worked out the same way, so a stored 0 gives false while 1 or 2 gives true.
            boolean isPreviouslyOrder = false;
            if (query.getInt(columnIndex53) != 0) {
              isFav = true;
            } else {
              isFav = false;
            }
            productDbDto2.setFav(isFav);
            if (query.getInt(columnIndex54) != 0) {
              isPreviouslyOrder = true;
            }
            productDbDto2.setPreviouslyOrder(isPreviouslyOrder);
            productDbDto2.setParentId(query.getInt(columnIndex55));
            productDbDto2.setConstraintList(DbConverters.parseConstraintList(query.getString(columnIndex56)));
            productDbDto2.setCategoryCode(query.getString(columnIndex57));
            productDbDto2.setTagsId(DbConverters.parseBlob(query.getBlob(columnIndex58)));
            productDbDto = productDbDto2;
          }
          // The customization stays null when the row's id is null, and also when the fetch left
          // no value under that id.
          CustomizationRelation customizationRelation = null;
          if (!query.isNull(columnIndex8)) {
            customizationRelation = (CustomizationRelation) longSparseMap.get(query.getLong(columnIndex8));
          }
          // A null langMenuIdProductId, or a key with no list in the map, falls back to a new
          // empty list. This means cartEntities is never null on a MenuItem built here.
          ArrayList arrayList2 = query.isNull(columnIndex6) ? null : (ArrayList) stringArrayMap.get(query.getString(columnIndex6));
          if (arrayList2 == null) {
            arrayList2 = new ArrayList();
          }
          // Like the customization lookup, both of these resolve to null when the id column is
          // null, so a missing id gives null for every id-based relation.
          CartItem cartItem = !query.isNull(columnIndex8) ? (CartItem) longSparseMap2.get(query.getLong(columnIndex8)) : null;
          PrevOrderedProductEntity prevOrderedProduct = !query.isNull(columnIndex8) ? (PrevOrderedProductEntity) longSparseMap3.get(query.getLong(columnIndex8)) : null;
          // Each MenuItem gets the row's product together with everything looked up for it. Rows
          // that share an id or a langMenuIdProductId therefore point at the same related objects.
          MenuItem menuItem = new MenuItem();
          menuItem.product = productDbDto;
          menuItem.customization = customizationRelation;
          menuItem.cartEntities = arrayList2;
          menuItem.cartItem = cartItem;
          menuItem.prevOrderedProduct = prevOrderedProduct;
          arrayList.add(menuItem);
        }
        // Reached only after every row has been converted. The return in the next line then runs
        // the inner finally, which closes the cursor, before the outer finally ends the
        // transaction.
        this.dao.__db.setTransactionSuccessful();
        return arrayList;
      } finally {
        // Runs whether the row loops succeed or throw, and always before endTransaction.
        query.close();
      }
    } finally {
      // Runs on every exit path, including a failure to open the cursor. The transaction counts as
      // successful only if setTransactionSuccessful was reached.
      this.dao.__db.endTransaction();
    }
  }

  @Override
  public void finalize() {
    // The statement is given back only when this object is finalized, not at the end of call. This
    // lets the same statement serve repeated calls on one instance.
    this.statement.release();
  }
}
