package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;

/**
 * The choices of a product added straight from the menu: the product's own defaults.
 */
public class SimpleOptions extends PizzaCustomizer {

    public void load(ProductDbDto product) {
        loadProduct(product);
    }
}
