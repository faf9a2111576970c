/*
 * Holds one product or one link and builds the step lists the price is computed from.
 * setupRequiredData must run first: it rebuilds both lists from the link's steps when a link is
 * set, otherwise from the product's, and later price calls walk optionCopies. The price starts at
 * the link price or the product's special original price and adds each non-default selected link's
 * price times its selection count. getTotalPrice and getSellingPrice both return that same sum.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ProductLinks;

import java.util.ArrayList;
import java.util.List;

/**
 * The add-on steps of a simple product, or of a simple link of a deal, as the customer picks them:
 * the steps as given (bundleOptions) and the working copies the picks go in (optionCopies), in
 * which a link's selected value is its quantity.
 */
public class ProductItemBase {
    public ProductDbDto product;
    public ProductLinks productLinks;
    public final List<BundleProductOptions> bundleOptions = new ArrayList<>();
    public final List<ProductOption> optionCopies = new ArrayList<>();

    /**
     * The steps as the product or link gives them, with its default picks.
     */
    public void setupRequiredData() {
        bundleOptions.clear();
        optionCopies.clear();
        // productLinks wins when both are set, so the product's own steps are then ignored.
        List<BundleProductOptions> steps = productLinks != null ? productLinks.getBundleProductOptions()
                : product != null ? product.getBundleProductOptions() : null;
        if (steps == null) {
            return;
        }
        for (BundleProductOptions step : steps) {
            bundleOptions.add(step);
            try {
                optionCopies.add((BundleProductOptions) step.clone());
            } catch (CloneNotSupportedException ignored) {
                // the steps clone themselves
            }
        }
    }

    /**
     * The base price and every picked link that is not a default, times its quantity.
     */
    public float calculatePrice() {
        // Example: base 10, one step with a non-default link priced 2 selected 3 and a default
        // link selected 1 gives 10 + 2 × 3 = 16.
        float price = productLinks != null ? productLinks.getPrice() : product != null ? product.getSpecialOriginalPrice() : 0;
        for (int i = 0; i < optionCopies.size(); i++) {
            // instanceof is also false for a null entry, so null copies are skipped.
            if (optionCopies.get(i) instanceof BundleProductOptions) {
                List<ProductLinks> links = ((BundleProductOptions) optionCopies.get(i)).getProductLinksList();
                for (int j = 0; links != null && j < links.size(); j++) {
                    if (links.get(j).getSelected() > 0 && links.get(j).getDefaultValue() != 1) {
                        price += links.get(j).getPrice() * links.get(j).getSelected();
                    }
                }
            }
        }
        return price;
    }

    public float getTotalPrice() {
        return calculatePrice();
    }

    public float getSellingPrice() {
        return calculatePrice();
    }

    /**
     * How many picks the step holds.
     */
    public int getSelectedTotal(BundleProductOptions step) {
        int total = 0;
        List<ProductLinks> links = step != null ? step.getProductLinksList() : null;
        for (int i = 0; links != null && i < links.size(); i++) {
            // Negative selections count as zero, so selections 2, -1 and 1 total 3.
            total += Math.max(0, links.get(i).getSelected());
        }
        return total;
    }

    public int getMinQuantityToSelect(BundleProductOptions step) {
        // A null step needs 0.
        return step != null ? step.getMinimumQty() : 0;
    }
}
