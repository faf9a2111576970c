/*
 * Brings a product's cart quantity to a requested amount. It reads the product's current total and
 * its cart rows by product key. With no rows, it adds a new priced item with the full quantity.
 * Otherwise it passes the difference to the first row whose customization matches, or adds a new
 * item with that difference when none matches. Every path ends by updating the product's stored
 * quantity.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CartTable;
import com.sydevan.me.data.model.QuantityChange;

import java.util.List;

public final class CartQuantityUpdateTask implements ThrowingRunnable {
    public final CacheKeys cacheKeys;
    public final ProductDbDto product;
    public final CustomizationMatcher matcher;
    public final QuantityChange quantityChange;
    public final PizzaCustomizer pizzaCustomizer;

    public CartQuantityUpdateTask(CacheKeys cacheKeys, ProductDbDto productDbDto, CustomizationMatcher customizationMatcher, QuantityChange quantityChange, PizzaCustomizer pizzaCustomizer) {
        this.cacheKeys = cacheKeys;
        this.product = productDbDto;
        this.matcher = customizationMatcher;
        this.quantityChange = quantityChange;
        this.pizzaCustomizer = pizzaCustomizer;
    }

    @Override
    public final void run() {
        int totalQuantityProduct = this.cacheKeys.database.cartTableDao().getTotalQuantityProduct(this.cacheKeys.buildProductKey(this.product));
        List cartsByPrimaryId = this.cacheKeys.database.cartTableDao().getCartsByPrimaryId(this.cacheKeys.buildProductKey(this.product));
        // A null or empty row list means the product has no cart rows yet, so the full requested
        // quantity is used rather than a difference.
        if (cartsByPrimaryId == null || cartsByPrimaryId.size() <= 0) {
            this.cacheKeys.addCartItemWithPrice(this.matcher, this.product, this.pizzaCustomizer, this.quantityChange.getQuantity());
            this.cacheKeys.updateProductQuantity(this.product, this.matcher.customized);
            return;
        }
        boolean matched = false;
        int i = 0;
        while (i < cartsByPrimaryId.size()) {
            CartTable cartTable = (CartTable) cartsByPrimaryId.get(i);
            boolean matches = CustomizationMatcher.matches(cartTable.getCustomization(), this.matcher.customization);
            if (matches) {
                // The delta is the requested quantity minus the current total: 5 requested with 2
                // already counted gives 3, and a lower request gives a negative delta.
                ViewUtils.addQuantity(cartTable, this.quantityChange.getQuantity() - totalQuantityProduct);
                this.cacheKeys.database.cartTableDao().insert(cartTable);
                this.cacheKeys.updateProductQuantity(this.product, this.matcher.customized);
                matched = matches;
                break;
            }
            i++;
            matched = matches;
        }
        // Reached only when the loop checked every row without finding a matching customization.
        if (!matched) {
            this.cacheKeys.addCartItemWithPrice(this.matcher, this.product, this.pizzaCustomizer, this.quantityChange.getQuantity() - totalQuantityProduct);
            this.cacheKeys.updateProductQuantity(this.product, this.matcher.customized);
        }
    }
}
