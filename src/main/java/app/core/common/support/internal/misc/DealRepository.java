package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.menu.CategoryModel;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Completable;
import io.reactivex.internal.functions.Functions;

/**
 * The cart work of the deal screens: a deal line as its steps were filled, a line put back as it
 * was, and a product as its last choices make it.
 */
public class DealRepository extends CartRepository {

    public static final String TAG = "DealRepository";

    public DealRepository(AppComponent appComponent) {
        super(appComponent);
    }

    public String getPrimaryId(ProductDbDto product) {
        return buildProductKey(product);
    }

    public boolean isSameCustomization(String first, String second) {
        try {
            return isJsonEqual(first, second);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * One more line like the one given, as a new line (off the main thread).
     */
    public void addCartItem(CartTable cartTable) {
        cartTable.setId(0);
        cartTable.setQuantity(1);
        updateCartAsync(cartTable);
    }

    /**
     * One of the product as its last choices make it (off the main thread).
     */
    public void addCustomizedToCart(ProductDbDto product, CustomizationTable customization) {
        saveCustomizedCartAsync(product, customization);
    }

    /**
     * A new deal line of quantity lines at the deal's price with its steps' picks; the deal's
     * stored quantity follows its lines.
     */
    public void addToCart(DealSelection selection, ProductDbDto dealProduct, ProductDbDto product, DealBundleHelper bundleHelper, int quantity) {
        ProductDbDto deal = dealProduct != null ? dealProduct : product;
        AppPreferences preferences = AppPreferences.getInstance();
        CartTable line = new CartTable();
        line.setName(deal.getName());
        line.setImage(deal.getImage());
        line.setProductId(deal.getId());
        line.setCatId(deal.getCatId());
        line.setParentId(deal.getParentId());
        line.setMenuId(preferences.getMenuId());
        line.setMenuTempId(preferences.getMenuTempId());
        line.setProductTypeId(deal.getTypeId());
        line.setCountry(preferences.getCountryPath().toUpperCase());
        line.setLanguage(preferences.getLanguage());
        fillDeal(line, selection, bundleHelper);
        line.setQuantity(quantity);
        line.setPrimaryId();
        appComponent.database.getCartTableDao().insert(line);
        updateProductQuantity(deal, true);
    }

    public static void fillDeal(CartTable line, DealSelection selection, DealBundleHelper bundleHelper) {
        line.setCustomization(true);
        line.setCustomization(selection.bundleJson);
        line.setCustomizationData(EventBus.toJsonCustomizationList(selection.details));
        line.setSellingPrice(bundleHelper.getTotalPrice());
    }

    /**
     * The choices stored for the category, read off the main thread and posted as an event (an
     * event with no data when there are none).
     */
    public void loadCategoryData(MutableLiveData<Event<CustomizationTable>> liveData, CategoryModel category) {
        Completable.fromAction(() -> {
            CustomizationTable table = null;
            if (category != null) {
                table = appComponent.database.getCustomizationTableDao().getCustomizationByPrimaryId(categoryCustomizationKey(category));
            }
            liveData.postValue(new Event<>(table));
        }).subscribeOn(Schedulers.io).subscribe(Functions.EMPTY_ACTION, Functions.ON_ERROR_MISSING);
    }

    /**
     * A sub-category deal as one cart line: a line of the chosen size's category (its id and
     * category, under the deal's own category as parent) at the picks' price, with the deal's
     * cart JSON and summary lines. Editing replaces the line's choices and keeps its quantity;
     * the category's stored quantity follows its lines.
     */
    public CartTable addSubCategoryToCart(DealSelection deal, CategoryModel category, CategoryModel parent, float price, CartTable editing) {
        AppPreferences preferences = AppPreferences.getInstance();
        CartTable line = editing != null ? editing : new CartTable();
        if (editing == null) {
            line.setName(category.getName());
            line.setImage(parent != null && parent.getImage() != null ? parent.getImage() : category.getImage());
            line.setProductId(category.getId());
            line.setCatId(category.getId());
            line.setParentId(parent != null ? parent.getId() : category.getParentId());
            line.setMenuId(preferences.getMenuId());
            line.setMenuTempId(preferences.getMenuTempId());
            line.setProductTypeId("SUB_CATEGORY");
            line.setCountry(preferences.getCountryPath().toUpperCase());
            line.setLanguage(preferences.getLanguage());
            line.setQuantity(1);
            line.setPrimaryId();
        }
        line.setCustomization(true);
        line.setCustomization(deal.bundleJson);
        line.setCustomizationData(EventBus.toJsonCustomizationList(deal.details));
        line.setSellingPrice(price);
        appComponent.database.getCartTableDao().insert(line);
        updateProductFromCart(line);
        return line;
    }
}
