/*
 * A background task that adds one cart row for the product as built from its stored customization
 * table, then updates the product's stored quantity.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.pizzahutEntity.CustomizationTable;

/**
 * Puts one of the product, as its stored customization makes it, in the cart, then brings the
 * product's stored quantity in line (off the main thread).
 */
public final class SaveCustomizedCartTask implements ThrowingRunnable {
    public final CartRepository repository;
    public final ProductDbDto product;
    public final CustomizationTable customization;

    public SaveCustomizedCartTask(CartRepository repository, ProductDbDto product, CustomizationTable customization) {
        this.repository = repository;
        this.product = product;
        this.customization = customization;
    }

    @Override
    public void run() {
        // The quantity is fixed at 1 per run.
        repository.addCustomizedCartItem(product, customization, 1);
        // Always passes true here, where the plain product path passes null. It runs after the
        // insert, so the new row already exists.
        repository.updateProductQuantity(product, true);
    }
}
