/*
 * Keeps the cart table and the product table of the local database in step. The add methods build
 * a CartTable row from a product, customization, deal or category, stamp it with menu, menu
 * template, upper-cased country path and language from preferences, and insert it. Other methods
 * change or delete existing rows. After a change, updateProductQuantity or updateProductFromCart
 * sums the quantity of every cart row under the product's key and stores that total in the product
 * table, creating the product row if it is missing. The Async methods run a task on Schedulers.io
 * and send errors to a shared error consumer, so they return before the database work is done.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.ProductTable;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.data.model.menu.CategoryModel;
import com.sydevan.me.data.db.DbHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import io.reactivex.internal.functions.Functions;

import java.util.List;

public class CartRepository extends CartRepositoryHolder {

    public static final String TAG = "kg0";

    /**
     * Taken from appComponent.database; the cart and product DAOs used below are reached through
     * appComponent.databaseHelper instead.
     */
    public final DbHelper dbHelper;

    public CartRepository(AppComponent appComponent) {
        super(appComponent);
        this.dbHelper = appComponent.database;
    }

    /** The key the product's stored customization is kept under. */
    public String productCustomizationKey(ProductDbDto product) {
        return buildProductKey(product);
    }

    public String categoryCustomizationKey(CategoryModel category) {
        return buildCategoryKey(category);
    }

    /** Takes the product out of the cart (all its rows); its stored quantity becomes 0. */
    public void removeProduct(ProductDbDto product) {
        List<CartTable> cartItems = appComponent.databaseHelper.getCartTableDao().getCartsByPrimaryId(buildProductKey(product));
        // A null list from the DAO is treated as no rows, so only the recount runs.
        if (cartItems != null) {
            for (CartTable cartItem : cartItems) {
                appComponent.databaseHelper.getCartTableDao().deleteCart(cartItem.getId());
            }
        }
        // The recount runs after the deletes; with no rows left, the product's stored quantity
        // becomes 0, and null keeps its customization flag as it is.
        updateProductQuantity(product, null);
    }

    /**
     * Brings the product's cart rows to the quantity asked for: a rise goes to its last row, a
     * fall is taken from its last rows first, and a row brought to 0 leaves the cart.
     */
    public void updateQuantity(ProductDbDto product, QuantityChange quantityChange) {
        List<CartTable> cartItems = appComponent.databaseHelper.getCartTableDao().getCartsByPrimaryId(buildProductKey(product));
        // With no rows there is nothing to adjust, and the product quantity is not recounted
        // either.
        if (cartItems == null || cartItems.isEmpty()) {
            return;
        }
        int total = 0;
        for (CartTable cartItem : cartItems) {
            total += cartItem.getQuantity();
        }
        // Example: rows of 2 and 3 (total 5) with 1 requested give a difference of -4. The last
        // row goes from 3 to 0 and is deleted, leaving -1; then the first row goes from 2 to 1. A
        // request at or below 0 takes every row to 0 and deletes them all.
        int difference = quantityChange.getQuantity() - total;
        for (int i = cartItems.size() - 1; i >= 0 && difference != 0; i--) {
            CartTable cartItem = cartItems.get(i);
            // A rise is added entirely to the last row, so the loop ends after one step. A fall
            // clamps each row at 0 and carries what is left to earlier rows; difference is reduced
            // only by the change actually applied.
            int quantity = difference > 0 ? cartItem.getQuantity() + difference : Math.max(0, cartItem.getQuantity() + difference);
            difference -= quantity - cartItem.getQuantity();
            if (quantity == 0) {
                appComponent.databaseHelper.getCartTableDao().deleteCart(cartItem.getId());
            } else {
                cartItem.setQuantity(quantity);
                // The changed row is written back through insert, the same DAO call the add
                // methods use for new rows.
                appComponent.databaseHelper.getCartTableDao().insert(cartItem);
            }
        }
        // Recounts only after all rows are adjusted, so the product table gets the final total.
        updateProductQuantity(product, null);
    }

    /**
     * One more of the product as the customization makes it: a cart row with the same
     * customization grows by one, else a new row is added.
     */
    public void addWithCustomization(ProductDbDto product, CustomizationTable customizationTable) {
        List<CartTable> cartItems = appComponent.databaseHelper.getCartTableDao().getCartsByPrimaryId(buildProductKey(product));
        if (cartItems != null) {
            for (CartTable cartItem : cartItems) {
                // Rows match only when both customization strings are non-null and parse to equal
                // JSON. Object member order and whitespace do not matter, but array order does.
                if (cartItem.getCustomization() != null && customizationTable.getCustomization() != null
                        && isJsonEqual(cartItem.getCustomization(), customizationTable.getCustomization())) {
                    cartItem.setQuantity(cartItem.getQuantity() + 1);
                    appComponent.databaseHelper.getCartTableDao().insert(cartItem);
                    // true sets the product row's customization flag along with the new total.
                    updateProductQuantity(product, true);
                    // Only the first matching row grows; any later matches are left as they are.
                    return;
                }
            }
        }
        // No matching row, or no rows at all: a new customized row with quantity 1 is added, then
        // recounted.
        addCustomizedCartItem(product, customizationTable, 1);
        updateProductQuantity(product, true);
    }

    /**
     * The variant the menu's size and crust picks make becomes the product's selected item, so the
     * menu row shows it while the add runs in the background.
     */
    public void applyConfiguration(ConfigurablePrice price, ProductDbDto product, ConfigurableOptions options) {
        // Without a selection or a selected item, the product keeps its current selected item.
        if (options.selection != null && options.selection.selectedItem != null) {
            product.setSelectedItem(options.selection.selectedItem.getSku());
        }
    }

    /** A row just written to the cart: the product's quantity follows it. */
    public void addToCart(CartTable cart) {
        updateProductFromCart(cart);
    }

    /**
     * Builds a cart row for a product priced from the chosen item, with the builder's customized
     * flag and customization string. It inserts the row and calls StringUtils.trackAddToCart with
     * 1 as its last argument, whatever the quantity. The product table is not recounted here; that
     * is left to the caller.
     */
    public void addCartItem(ProductCustomizationBuilder productCustomizationBuilder, ProductDbDto product, ProductItemBase item, int quantity) {

        CartTable productItem = new CartTable();
        productItem.setName(product.getName());
        productItem.setImage(product.getImage());
        productItem.setProductId(product.getId());
        productItem.setCatId(product.getCatId());
        productItem.setMenuId(appComponent.appPreferences.getMenuId());
        productItem.setMenuTempId(appComponent.appPreferences.getMenuTempId());
        // setCustomization is called twice with different arguments: first the customized flag,
        // then the customization string. addCustomizedCartItem passes true and then a string the
        // same way.
        productItem.setCustomization(productCustomizationBuilder.customized);
        productItem.setCustomization(productCustomizationBuilder.customization);
        productItem.setProductTypeId(product.getTypeId());
        productItem.setSellingPrice(item.getSellingPrice());
        productItem.setQuantity(quantity);
        productItem.setCountry(appComponent.appPreferences.getCountryPath().toUpperCase());
        productItem.setLanguage(appComponent.appPreferences.getLanguage());
        productItem.setParentId(product.getParentId());
        productItem.setPrimaryId();
        productItem.setCustomizationData(EventBus.toJsonCustomization(productCustomizationBuilder.detailData));

        appComponent.databaseHelper.getCartTableDao().insert(productItem);
        StringUtils.trackAddToCart(product.getName(), product.getId(), product.getCatId(), productItem.getSellingPrice(), appComponent.appPreferences.getCurrency(), 1);
    }

    /**
     * Builds the same row as addCartItem, except that the selling price comes from the pizza
     * customizer rather than from a product item.
     */
    public void addCartItemWithPrice(CustomizationMatcher customizationMatcher, ProductDbDto product, PizzaCustomizer customizer, int quantity) {

        CartTable productItem = new CartTable();
        productItem.setName(product.getName());
        productItem.setImage(product.getImage());
        productItem.setProductId(product.getId());
        productItem.setCatId(product.getCatId());
        productItem.setMenuId(appComponent.appPreferences.getMenuId());
        productItem.setMenuTempId(appComponent.appPreferences.getMenuTempId());
        productItem.setCustomization(customizationMatcher.customized);
        productItem.setCustomization(customizationMatcher.customization);
        productItem.setProductTypeId(product.getTypeId());
        productItem.setSellingPrice(customizer.getSellingPrice());
        productItem.setQuantity(quantity);
        productItem.setCountry(appComponent.appPreferences.getCountryPath().toUpperCase());
        productItem.setLanguage(appComponent.appPreferences.getLanguage());
        productItem.setParentId(product.getParentId());
        productItem.setPrimaryId();
        productItem.setCustomizationData(EventBus.toJsonCustomization(customizationMatcher.detailData));

        appComponent.databaseHelper.getCartTableDao().insert(productItem);
        StringUtils.trackAddToCart(product.getName(), product.getId(), product.getCatId(), productItem.getSellingPrice(), appComponent.appPreferences.getCurrency(), 1);
    }

    /**
     * Row for a product built from a stored customization entry. The name is the title of the
     * first parsed detail, or the product name when there is none. The customized flag is set to
     * true, and price and customization data are copied from the table. There is no tracking call
     * and no recount; addWithCustomization does the recount itself.
     */
    public void addCustomizedCartItem(ProductDbDto productDto, CustomizationTable customizationTable, int qty) {
        List<CustomizationDetailData> detailData = EventBus.parseCustomizationDetails(customizationTable.getCustomizationData());
        CartTable productItem = new CartTable();
        if (detailData != null && detailData.size() > 0) {
            productItem.setName(detailData.get(0).getTitle());
        } else {

            productItem.setName(productDto.getName());
        }
        productItem.setImage(productDto.getImage());
        productItem.setProductId(productDto.getId());
        productItem.setCatId(productDto.getCatId());
        productItem.setMenuId(appComponent.appPreferences.getMenuId());
        productItem.setMenuTempId(appComponent.appPreferences.getMenuTempId());
        productItem.setCustomization(true);
        productItem.setCustomization(customizationTable.getCustomization());
        productItem.setProductTypeId(productDto.getTypeId());
        productItem.setSellingPrice(customizationTable.getSellingPrice());
        productItem.setQuantity(qty);
        productItem.setCountry(appComponent.appPreferences.getCountryPath().toUpperCase());
        productItem.setLanguage(appComponent.appPreferences.getLanguage());
        productItem.setParentId(productDto.getParentId());
        productItem.setPrimaryId();
        productItem.setCustomizationData(customizationTable.getCustomizationData());
        appComponent.databaseHelper.getCartTableDao().insert(productItem);
    }

    /**
     * Deal row: name, image, type and parent come from the deal product. The product and category
     * ids come from productDto when it is not null, otherwise from the deal. The price is the
     * bundle helper's total, and the detail list is stored as JSON.
     */
    public void addDealCartItem(DealSelection cartParts, ProductDbDto productDto, ProductDbDto dealProduct, DealBundleHelper dealContext, int quantity) {
        CartTable productItem = new CartTable();
        productItem.setName(dealProduct.getName());
        productItem.setImage(dealProduct.getImage());
        productItem.setProductId(productDto != null ? productDto.getId() : dealProduct.getId());
        productItem.setCatId(productDto != null ? productDto.getCatId() : dealProduct.getCatId());
        productItem.setMenuId(appComponent.appPreferences.getMenuId());
        productItem.setMenuTempId(appComponent.appPreferences.getMenuTempId());
        productItem.setCustomization(cartParts.customized);
        productItem.setCustomization(cartParts.bundleJson);
        productItem.setProductTypeId(dealProduct.getTypeId());
        productItem.setSellingPrice(dealContext.getTotalPrice());
        productItem.setQuantity(quantity);
        productItem.setCountry(appComponent.appPreferences.getCountryPath().toUpperCase());
        productItem.setLanguage(appComponent.appPreferences.getLanguage());
        productItem.setParentId(dealProduct.getParentId());
        productItem.setPrimaryId();
        productItem.setCustomizationData(EventBus.toJsonCustomizationList(cartParts.details));

        appComponent.databaseHelper.getCartTableDao().insert(productItem);
        StringUtils.trackAddToCart(dealProduct.getName(), dealProduct.getId(), dealProduct.getCatId(), productItem.getSellingPrice(), appComponent.appPreferences.getCurrency(), 1);

    }

    /**
     * Same as addCustomizedCartItem, except that the product type is fixed to SUB_CATEGORY instead
     * of being taken from the product.
     */
    public void addSubCategoryCustomCartItem(ProductDbDto productDto, CustomizationTable customizationTable, int qty) {
        List<CustomizationDetailData> detailData = EventBus.parseCustomizationDetails(customizationTable.getCustomizationData());
        CartTable productItem = new CartTable();
        if (detailData != null && detailData.size() > 0) {
            productItem.setName(detailData.get(0).getTitle());
        } else {

            productItem.setName(productDto.getName());
        }
        productItem.setImage(productDto.getImage());
        productItem.setProductId(productDto.getId());
        productItem.setCatId(productDto.getCatId());
        productItem.setMenuId(appComponent.appPreferences.getMenuId());
        productItem.setMenuTempId(appComponent.appPreferences.getMenuTempId());
        productItem.setCustomization(true);
        productItem.setCustomization(customizationTable.getCustomization());
        productItem.setProductTypeId("SUB_CATEGORY");
        productItem.setSellingPrice(customizationTable.getSellingPrice());
        productItem.setQuantity(qty);
        productItem.setCountry(appComponent.appPreferences.getCountryPath().toUpperCase());
        productItem.setLanguage(appComponent.appPreferences.getLanguage());
        productItem.setParentId(productDto.getParentId());
        productItem.setPrimaryId();
        productItem.setCustomizationData(customizationTable.getCustomizationData());
        appComponent.databaseHelper.getCartTableDao().insert(productItem);
    }

    /**
     * Row for a whole category or sub-category; category wins when both are set. With neither set,
     * the method returns before inserting or tracking. The chosen model's id is used as both
     * product id and category id.
     */
    public void addCategoryCartItem(DealSelection cartParts, CartPriceCalculator priceCalculator, int quantity) {
        CartTable productItem = new CartTable();
        CategoryModel itemObj = null;
        if (priceCalculator.category != null) {
            productItem.setName(priceCalculator.category.getName());
            productItem.setImage(priceCalculator.category.getImage());
            itemObj = priceCalculator.category;
        } else if (priceCalculator.subCategory != null) {
            productItem.setName(priceCalculator.subCategory.getName());
            productItem.setImage(priceCalculator.subCategory.getImage());
            itemObj = priceCalculator.subCategory;
        }
        if (itemObj == null) return;
        productItem.setProductId(itemObj.getId());
        productItem.setCatId(itemObj.getId());
        productItem.setMenuId(appComponent.appPreferences.getMenuId());
        productItem.setMenuTempId(appComponent.appPreferences.getMenuTempId());
        productItem.setCustomization(cartParts.customized);
        productItem.setCustomization(cartParts.bundleJson);
        productItem.setProductTypeId("SUB_CATEGORY");
        // cartParts.details must hold at least one entry, or get(0) throws. Only the first item's
        // price is used.
        productItem.setSellingPrice(cartParts.details.get(0).getSellingPrice());
        productItem.setQuantity(quantity);
        productItem.setCountry(appComponent.appPreferences.getCountryPath().toUpperCase());
        productItem.setLanguage(appComponent.appPreferences.getLanguage());
        productItem.setParentId(itemObj.getParentId());
        productItem.setPrimaryId();
        productItem.setCustomizationData(EventBus.toJsonCustomizationList(cartParts.details));

        appComponent.databaseHelper.getCartTableDao().insert(productItem);
        StringUtils.trackAddToCart(productItem.getName(), productItem.getProductId(), productItem.getCatId(), productItem.getSellingPrice(), appComponent.appPreferences.getCurrency(), 1);
    }

    /**
     * Runs DeleteCustomizationTask for the product and category on Schedulers.io. Completion is
     * ignored, and errors go to CartSaveErrorConsumer.
     */
    public void saveCategoryAsync(ProductDbDto product, CategoryModel categoryModel) {
        DeleteCustomizationTask task = new DeleteCustomizationTask(this, product, categoryModel);
        new RxSingle(task).subscribeOn(Schedulers.io)
                .subscribe(Functions.EMPTY_ACTION, CartSaveErrorConsumer.INSTANCE);
    }

    /**
     * Runs SaveProductTask on Schedulers.io, with errors going to CartSaveErrorConsumer; the
     * caller does not wait for it.
     */
    public void saveProductAsync(ProductDbDto product) {
        SaveProductTask task = new SaveProductTask(this, product);
        new RxSingle(task).subscribeOn(Schedulers.io)
                .subscribe(Functions.EMPTY_ACTION, CartSaveErrorConsumer.INSTANCE);
    }

    /**
     * Compares two JSON texts by structure using Gson. Callers check for null first, since the
     * strings are parsed as they are.
     */
    public boolean isJsonEqual(String json1, String json2) {
        JsonParser parser = new JsonParser();
        JsonElement parsedJson1 = parser.parse(json1);
        JsonElement parsedJson2 = parser.parse(json2);
        return parsedJson1.equals(parsedJson2);
    }

    /**
     * Runs SaveCartItemTask with the matcher and customizer on Schedulers.io, with errors going to
     * CartSaveErrorConsumer.
     */
    public void saveCartItemAsync(CustomizationMatcher customizationMatcher, ProductDbDto productDto, PizzaCustomizer mcustomizationBuilder) {
        SaveCartItemTask task = new  SaveCartItemTask(this, productDto, customizationMatcher, mcustomizationBuilder);
        new RxSingle(task).subscribeOn(Schedulers.io)
                .subscribe(Functions.EMPTY_ACTION, CartSaveErrorConsumer.INSTANCE);
    }

    /**
     * Runs CartInsertTask for the row on Schedulers.io; unlike the save methods, its errors go to
     * UpdateCartErrorConsumer.
     */
    public void updateCartAsync(CartTable cartTable) {
        CartInsertTask task = new CartInsertTask(this, cartTable);
        new RxSingle(task).subscribeOn(Schedulers.io)
                .subscribe(Functions.EMPTY_ACTION, UpdateCartErrorConsumer.INSTANCE);
    }

    /** Takes the row out of the cart (off the main thread); the product's quantity follows. */
    public void removeCartItem(CartTable cartTable) {
        new RxSingle(() -> {
            appComponent.databaseHelper.getCartTableDao().deleteCart(cartTable.getId());
            // The recount runs after the delete inside the same background task, so the deleted
            // row is no longer counted.
            updateProductFromCart(cartTable);
        }).subscribeOn(Schedulers.io)
                .subscribe(Functions.EMPTY_ACTION, UpdateCartErrorConsumer.INSTANCE);
    }

    /**
     * Runs SaveCategoryCartTask for the product and category on Schedulers.io, with errors going
     * to CartSaveErrorConsumer.
     */
    public void saveCategoryCartAsync(ProductDbDto product, CategoryModel categoryModel) {
        SaveCategoryCartTask task = new SaveCategoryCartTask(this, product, categoryModel);
        new RxSingle(task).subscribeOn(Schedulers.io)
                .subscribe(Functions.EMPTY_ACTION, CartSaveErrorConsumer.INSTANCE);
    }

    /**
     * Runs SaveCustomizedCartTask with the customization entry on Schedulers.io, with errors going
     * to CartSaveErrorConsumer.
     */
    public void saveCustomizedCartAsync(ProductDbDto product, CustomizationTable customizationTable) {
        SaveCustomizedCartTask task = new SaveCustomizedCartTask(this, product, customizationTable);
        new RxSingle(task).subscribeOn(Schedulers.io)
                .subscribe(Functions.EMPTY_ACTION, CartSaveErrorConsumer.INSTANCE);

    }

    /**
     * Sums the quantity of every cart row under the product's key; for example, rows of 2 and 3
     * store 5. An existing product row keeps its other fields and takes the new total. Otherwise a
     * new row is built from the product and preferences, with favorite and previously-ordered set
     * to false. A non-null customization overwrites the flag, while null leaves it as it was.
     */
    public void updateProductQuantity(ProductDbDto product, Boolean customization) {
        List<CartTable> cartItems = appComponent.databaseHelper.getCartTableDao().getCartsByPrimaryId(buildProductKey(product));
        int quantity = 0;
        if (cartItems != null) {
            for (int i = 0; i < cartItems.size(); i++) {
                quantity = quantity + cartItems.get(i).getQuantity();
            }
        }
        ProductTable productItem = appComponent.databaseHelper.getProductTableDao().getProductByPrimaryId(buildProductKey(product));
        if (productItem == null) {
            productItem = new ProductTable();
            productItem.setProductId(product.getId());
            productItem.setParentId(product.getParentId());
            productItem.setCatId(product.getCatId());
            productItem.setMenuId(appComponent.appPreferences.getMenuId());
            productItem.setMenuTempId(appComponent.appPreferences.getMenuTempId());
            if (customization != null) {
                productItem.setCustomization(customization);
            }
            productItem.setFavorite(false);
            productItem.setQuantity(quantity);
            productItem.setPreviousOrdered(false);
            productItem.setCountry(appComponent.appPreferences.getCountryPath().toUpperCase());
            productItem.setLanguage(appComponent.appPreferences.getLanguage());

            productItem.setPrimaryId();
        } else {
            productItem.setQuantity(quantity);
            if (customization != null) {
                productItem.setCustomization(customization);

            }
        }
        // One insert call writes both the newly built row and the updated existing one.
        appComponent.databaseHelper.getProductTableDao().insert(productItem);
    }

    /**
     * Same recount as updateProductQuantity, but keyed by the cart row's
     * getMenuIdTempIdProductIdCountry. A new product row takes its ids from the cart row and has
     * customization set to false.
     */
    public void updateProductFromCart(CartTable cart) {
        List<CartTable> cartItems = appComponent.databaseHelper.getCartTableDao().getCartsByPrimaryId(cart.getMenuIdTempIdProductIdCountry());
        int quantity = 0;
        if (cartItems != null) {
            for (int i = 0; i < cartItems.size(); i++) {
                quantity = quantity + cartItems.get(i).getQuantity();
            }
        }
        ProductTable productItem = appComponent.databaseHelper.getProductTableDao().getProductByPrimaryId(cart.getMenuIdTempIdProductIdCountry());
        if (productItem == null) {
            productItem = new ProductTable();
            productItem.setProductId(cart.getProductId());
            productItem.setParentId(cart.getParentId());
            productItem.setCatId(cart.getCatId());
            productItem.setMenuId(appComponent.appPreferences.getMenuId());
            productItem.setMenuTempId(appComponent.appPreferences.getMenuTempId());
            productItem.setCustomization(false);
            productItem.setFavorite(false);
            productItem.setQuantity(quantity);
            productItem.setPreviousOrdered(false);
            productItem.setCountry(appComponent.appPreferences.getCountryPath().toUpperCase());
            productItem.setLanguage(appComponent.appPreferences.getLanguage());

            productItem.setPrimaryId();
        } else {
            productItem.setQuantity(quantity);

        }
        // One insert call writes both the newly built row and the updated existing one.
        appComponent.databaseHelper.getProductTableDao().insert(productItem);
    }


}
