/*
 * Reuses PizzaCustomizer's loading unchanged and overrides only the price lookup for the case
 * where no item is selected.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;

/**
 * The choices of a product added straight from the menu: the product's own defaults.
 */
public class SimpleOptions extends PizzaCustomizer {

    public void load(ProductDbDto product) {
        loadProduct(product);
    }

    /**
     * A product with no sizes (a simple one) costs what its menu row shows: its special price, or
     * its original price without one.
     */
    @Override
    public float getSellingPrice() {
        if (selection != null && selection.selectedItem != null) {
            return super.getSellingPrice();
        }
        // For example, special 0 and original 12.5 give 12.5, while special 9.9 gives 9.9. A
        // negative special price also falls back to the original.
        return productDto.getSpecialPrice() > 0 ? productDto.getSpecialPrice() : productDto.getOriginalPrice();
    }
}
