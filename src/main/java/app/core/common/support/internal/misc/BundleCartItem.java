/*
 * Prices a bundled cart item and fills its option lists from a product link. setupDealOptions
 * resets bundleOptions and optionCopies and stores the link. It then either calls
 * setupRequiredData or copies the options held by the link's DealListHelperUtil, adding a clone of
 * each to optionCopies. calculatePrice adds the selections found in those copies to the link's own
 * price.
 */
package app.core.common.support.internal.misc;

import android.util.Log;

import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ProductLinks;

import java.util.List;

import app.core.main.shared.common.util.DealListHelperUtil;

public class BundleCartItem extends ProductItemBase {

    @Override
    public float calculatePrice() {
        // The price is read from the link stored by setupDealOptions, and only the option copies
        // are summed, not bundleOptions.
        float basePrice = productLinks.getPrice();
        if (optionCopies != null) {
            for (int i = 0; i < optionCopies.size(); i++) {
                if (optionCopies.get(i) instanceof BundleProductOptions) {
                    BundleProductOptions productOptions = (BundleProductOptions) optionCopies.get(i);
                    if (productOptions != null && productOptions.getProductLinksList() != null) {
                        List<ProductLinks> dealList = productOptions.getProductLinksList();
                        for (int j = 0; j < dealList.size(); j++) {
                            ProductLinks deal = dealList.get(j);
                            int quantity = deal.getSelected();
                            // A selection counts only when its quantity is positive and its
                            // default value is not 1. For example, a base price of 10 plus one
                            // link priced 2 and selected 3 times gives 16.
                            if (quantity > 0 && deal.getDefaultValue() != 1) {
                                basePrice += (deal.getPrice() * quantity);
                            }
                        }
                    }
                }
            }
        }
        return basePrice;
    }

    public void setupDealOptions(boolean hasDefaultValues, ProductLinks l) {
        bundleOptions.clear();
        optionCopies.clear();
        productLinks = null;
        this.productLinks = l;
        if (hasDefaultValues) {
            setupRequiredData();
        } else {
            DealListHelperUtil helper = l.getDealListHelperUtil();
            if (helper.bundleOptions != null) {
                for (int i = 0; i < helper.bundleOptions.size(); i++) {
                    BundleProductOptions bundleProductOptions = helper.bundleOptions.get(i);
                    bundleOptions.add(bundleProductOptions);
                    // a separate copy of every option is kept next to the original
                    try {
                        // If clone throws, the option stays in bundleOptions with no entry in
                        // optionCopies, so the two lists can then differ in length and index.
                        optionCopies.add((BundleProductOptions) bundleProductOptions.clone());
                    } catch (CloneNotSupportedException exception) {
                    }
                }
            }
        }
        Log.d("TAG", "createRequireData: ");
    }
}
