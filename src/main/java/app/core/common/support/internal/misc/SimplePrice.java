/*
 * Adds no logic: calculate forwards the product and options to the inherited build unchanged.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;

/**
 * The cart line of a product added straight from the menu: its choices as cart JSON, with the
 * summary shown in the cart.
 */
public class SimplePrice extends CustomizationMatcher {

    public void calculate(ProductDbDto product, PizzaCustomizer options) {
        build(product, options);
    }
}
