/*
 * Serves the configurable-product path on top of SimpleOptions: load fills the inherited options
 * and then points items at the new list, and the other two methods hand lookup by selections and
 * selection by SKU to the inherited code.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Item;

import java.util.List;

/**
 * The choices of a configurable product added from the menu: its option groups (items), with the
 * variant the picked size and crust make.
 */
public class ConfigurableOptions extends SimpleOptions {
    /**
     * The initializer only captures options as it is at construction; items reflects a product
     * only after load has run.
     */
    public List<ProductOption> items = options;

    @Override
    public void load(ProductDbDto product) {
        super.load(product);
        // Reassigned because super.load may leave options pointing at a new list, which items
        // would otherwise miss.
        items = options;
    }

    public Item findSelectedItem(List<ConfigurableProductOption> productOptions) {
        return findItemForSelections(productOptions);
    }

    public void selectSku(int sku) {
        selectBySku(sku);
    }
}
