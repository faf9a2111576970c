/*
 * A background task on a cart repository that adds one customizer-priced cart row and then updates
 * the product's stored quantity.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;

/**
 * Puts one of the customized product in the cart at the customizer's price, then brings the
 * product's stored quantity in line (off the main thread).
 */
public final class SaveCartItemTask implements ThrowingRunnable {
    public final CartRepository repository;
    public final ProductDbDto product;
    public final CustomizationMatcher matcher;
    public final PizzaCustomizer customizer;

    public SaveCartItemTask(CartRepository repository, ProductDbDto product, CustomizationMatcher matcher, PizzaCustomizer customizer) {
        this.repository = repository;
        this.product = product;
        this.matcher = matcher;
        this.customizer = customizer;
    }

    @Override
    public void run() {
        // The quantity is fixed at 1, so each run adds exactly one item.
        repository.addCartItemWithPrice(matcher, product, customizer, 1);
        // This runs after the insert, so the new row already exists when the quantity is updated.
        // The matcher's customized flag is passed on as the second argument.
        repository.updateProductQuantity(product, matcher.customized);
    }
}
