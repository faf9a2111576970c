/*
 * Runs as an Rx action that adds a customized product to the cart table. run builds a candidate
 * line from the product and its CartCustomization and loads the lines stored under the same key.
 * It then either adds one to the line whose customization JSON matches or inserts the candidate.
 * Afterwards it has the repository update the product's quantity.
 */
package app.core.data.common.shared.util;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.dao.CartTableDao;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;

import java.util.Collections;
import java.util.List;

import io.reactivex.functions.Action;

import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.CartRepository;
import app.core.common.support.internal.misc.EventBus;
import app.core.common.support.internal.misc.PizzaCustomizer;

/**
 * Puts one of the product, as the customer chose it, in the cart (off the main thread): a cart line
 * with the same choices takes one more, otherwise a new line is written at the chosen price. The
 * product's stored quantity then follows its cart lines.
 */
public final class AddToCartTask implements Action {
    public final CartRepository repository;
    public final ProductDbDto product;
    public final CartCustomization customization;
    public final PizzaCustomizer selection;

    public AddToCartTask(CartRepository repository, ProductDbDto product, CartCustomization customization, PizzaCustomizer selection) {
        this.repository = repository;
        this.product = product;
        this.customization = customization;
        this.selection = selection;
    }

    @Override
    public void run() {
        CartTableDao dao = repository.appComponent.database.getCartTableDao();
        CartTable line = newLine(product, customization);
        // Lines that share the key can still differ in customization, so the key alone does not
        // decide a match; a null result is treated as no lines.
        List<CartTable> lines = dao.getCartsByPrimaryId(line.getMenuIdTempIdProductIdCountry());
        CartTable same = null;
        for (CartTable existing : lines != null ? lines : Collections.<CartTable>emptyList()) {
            // Lines without customization JSON never match, and the first match wins.
            if (existing.getCustomization() != null && repository.isJsonEqual(existing.getCustomization(), customization.customization)) {
                same = existing;
                break;
            }
        }
        if (same != null) {
            // For example, a matching line holding 2 is written back holding 3. The candidate is
            // dropped, so the stored line keeps its own selling price.
            same.setQuantity(same.getQuantity() + 1);
            dao.insert(same);
        } else {
            dao.insert(line);
        }
        // Runs after either write and passes whether the choices differ from the product's
        // defaults.
        repository.updateProductQuantity(product, customization.customized);
    }

    /**
     * A cart line of one of the product with the customer's choices, keyed like the product's
     * other lines.
     */
    public static CartTable newLine(ProductDbDto product, CartCustomization customization) {
        AppPreferences preferences = AppPreferences.getInstance();
        CartTable line = new CartTable();
        line.setName(product.getName());
        line.setImage(product.getImage());
        line.setProductId(product.getId());
        line.setCatId(product.getCatId());
        line.setParentId(product.getParentId());
        line.setMenuId(preferences.getMenuId());
        line.setMenuTempId(preferences.getMenuTempId());
        line.setProductTypeId(product.getTypeId());
        line.setQuantity(1);
        // Uppercased with the default locale, whatever case the preference holds.
        line.setCountry(preferences.getCountryPath().toUpperCase());
        line.setLanguage(preferences.getLanguage());
        fill(line, customization);
        // Set last, so every field it could be built from already holds its final value.
        line.setPrimaryId();
        return line;
    }

    /**
     * build must have run on the customization first; otherwise detailData is null and this
     * throws.
     */
    public static void fill(CartTable line, CartCustomization customization) {
        line.setCustomization(customization.customized);
        line.setCustomization(customization.customization);
        // The detail data is stored as a one-item list in the JSON form that
        // EventBus.toJsonCustomizationList gives.
        line.setCustomizationData(EventBus.toJsonCustomizationList(Collections.singletonList(customization.detailData)));
        // The line's price is the selling price that build computed for the detail.
        line.setSellingPrice(customization.detailData.getSellingPrice());
    }
}
