/*
 * Derives the cart prices of a configurable product from the customizer: calculate runs the
 * inherited calculation, then sets basePrice from the selected price and subtotal and total from
 * the selling price.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;

/**
 * The cart line and prices of a configurable product added from the menu: the chosen variant's
 * price (basePrice), with its add-ons (subtotal, total).
 */
public class ConfigurablePrice extends SimplePrice {
    public float basePrice;
    public float subtotal;
    public float total;

    /** The chosen variant's price. */
    public float computePrice(boolean withAddOns, ProductDbDto product, PizzaCustomizer options, Object unused) {
        // withAddOns picks the customizer's selling price or its selected price; product and the
        // last argument are not read.
        return withAddOns ? options.getSellingPrice() : options.getSelectedPrice();
    }

    /** The price with the add-ons; the final total also fixes the cart line's choices. */
    public float computeTotal(boolean isFinal, ProductDbDto product, PizzaCustomizer options, Object unused) {
        // Only a final total runs calculate and so rewrites basePrice, subtotal and total; a
        // non-final call just reads the selling price.
        if (isFinal) {
            calculate(product, options);
        }
        return options.getSellingPrice();
    }

    @Override
    public void calculate(ProductDbDto product, PizzaCustomizer options) {
        super.calculate(product, options);
        basePrice = options.getSelectedPrice();
        subtotal = options.getSellingPrice();
        // total equals subtotal; nothing is added on top of the selling price here.
        total = subtotal;
    }
}
