/*
 * Loads the customizer for a configurable product from the deal list. It starts from the sizes and
 * crusts picked on the list, keeping the product's own options beside them. On reset, or when the
 * list holds no picks, it loads the product as it is.
 */
package app.core.module.shared.common.util;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.ConfigurableProductOption;

import app.common.core.shared.support.util.SubCategoryListHelper;
import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.PizzaCustomizer;

/**
 * The customizer of a configurable product of a sub-category deal: its size and crust as picked
 * on the deal's list (or as the product gives them, on reset), the item they make, and that
 * item's add-ons.
 */
public class ConfigurableCustomizer extends PizzaCustomizer {

    public void build(boolean isReset, ProductDbDto product) {
        SubCategoryListHelper helper = product.getSubCategoryListHelperUtil();
        // With nothing picked on the list, the customizer falls back to the product's defaults,
        // the same as a reset.
        if (isReset || helper == null || helper.configurableOptions.isEmpty()) {
            loadProduct(product);
            return;
        }
        originalOptions.clear();
        options.clear();
        productDto = product;
        selection = null;
        bundle = AppPreferences.getInstance().getPizzaBundle();
        // originalOptions holds clones of the product's options and options holds clones of the
        // list's picks. Changes made in the customizer therefore touch neither the product nor the
        // list's copies.
        try {
            for (ConfigurableProductOption option : product.getConfigurableProductOptions()) {
                originalOptions.add((ConfigurableProductOption) option.clone());
            }
            for (ConfigurableProductOption option : helper.configurableOptions) {
                options.add((ConfigurableProductOption) option.clone());
            }
        } catch (CloneNotSupportedException ignored) {
            // the options clone themselves
        }
        // Both of these run only after the fields are reset and both option lists are filled.
        initSelection();
        loadBundleOptions();
    }
}
