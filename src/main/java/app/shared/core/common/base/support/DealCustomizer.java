/*
 * load resets the customizer and refills its option lists from one of two sources. When defaults
 * are not asked for and the deal list has configured options for the link, both lists are filled
 * with clones: of the link's options and of the helper's choices. Otherwise the superclass's
 * loadConfigurableOptions fills them. In every case initSelection and then loadBundleOptions run
 * over the filled lists, in that order.
 */
package app.shared.core.common.base.support;

import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.ProductLinks;

import app.core.common.support.internal.misc.AppPreferences;
import app.core.common.support.internal.misc.PizzaCustomizer;
import app.core.main.shared.common.util.DealListHelperUtil;

/**
 * The customizer of a configurable link of a deal: its size and crust as picked on the deal's
 * list (or as the link gives them, for defaults), the item they make, and that item's add-ons.
 */
public class DealCustomizer extends PizzaCustomizer {

    public void load(boolean isLoadDefault, ProductLinks productLinks) {
        // Both lists and the product are cleared first, so a reused customizer never keeps options
        // or a product from an earlier link.
        originalOptions.clear();
        options.clear();
        productDto = null;
        links = productLinks;
        bundle = AppPreferences.getInstance().getPizzaBundle();
        DealListHelperUtil helper = productLinks.getDealListHelperUtil();
        // An empty configurableOptions falls back to loadConfigurableOptions, just as
        // isLoadDefault or a missing helper does.
        if (!isLoadDefault && helper != null && !helper.configurableOptions.isEmpty()) {
            try {
                for (ConfigurableProductOption option : productLinks.getConfigurableProductOptions()) {
                    // The lists hold clone results rather than the link's or the helper's own
                    // option objects.
                    originalOptions.add((ConfigurableProductOption) option.clone());
                }
                for (ConfigurableProductOption option : helper.configurableOptions) {
                    options.add((ConfigurableProductOption) option.clone());
                }
            } catch (CloneNotSupportedException ignored) {
                // the options clone themselves
            }
        } else {
            loadConfigurableOptions();
        }
        initSelection();
        loadBundleOptions();
    }
}
