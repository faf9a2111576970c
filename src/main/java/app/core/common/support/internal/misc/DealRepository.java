package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;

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
}
