/*
 * Tracks a deal being filled step by step over the deal product held in product. prepareBundle
 * gives each link of a step a DealListHelperUtil. isSatisfied, canAdvance, getExtraPrice and
 * countOf then read each helper's selection quantity. Links without a helper fail isSatisfied and
 * add nothing to prices or counts. Prices add each picked link's unit price times its quantity to
 * the deal's special original price, and counts sum quantities over every step.
 */
package app.core.common.support.internal.misc;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ProductLinks;

import java.util.Comparator;
import java.util.List;

import app.core.main.shared.common.util.DealListHelperUtil;

/**
 * A deal's steps as the customer fills them: each link's picks, whether a step holds what it must,
 * and what the picks add to the deal's price.
 */
public class DealBundleHelper {
    public static final String TAG = "DealBundleHelper";

    /**
     * Set this before prepareBundle, which passes it to each new helper. While it is null, prices
     * start at 0 and canAdvance is false.
     */
    public ProductDbDto product;

    /**
     * Gives every link of the step its pick state, as the deal offers it; links that have one
     * keep it.
     */
    public void prepareBundle(BundleProductOptions step) {
        List<ProductLinks> links = step.getProductLinksList();
        // A null link list is skipped, and null links inside it are passed over.
        for (int i = 0; links != null && i < links.size(); i++) {
            ProductLinks link = links.get(i);
            // Links that already have a helper are left alone, so picks made earlier survive a
            // second call on the same step.
            if (link != null && link.getDealListHelperUtil() == null) {
                DealListHelperUtil helper = new DealListHelperUtil();
                link.setDealListHelperUtil(helper);
                helper.init(product, step, link);
            }
        }
    }

    /**
     * Whether the step holds as many picks as it must and no more; with defaults, also that they
     * are the picks the deal offers, unchanged.
     */
    public boolean isSatisfied(boolean defaults, BundleProductOptions step) {
        if (step == null || step.getProductLinksList() == null) {
            return false;
        }
        // Picks from every link are summed before the bounds check, so several links can share the
        // step's minimum and maximum.
        int total = 0;
        for (ProductLinks link : step.getProductLinksList()) {
            DealListHelperUtil helper = link.getDealListHelperUtil();
            if (helper == null) {
                return false;
            }
            int quantity = helper.selection.quantity;
            total += quantity;
            if (defaults) {
                // A link offered as selected counts as at least 1 even when its selectionQty is 0.
                // For example, selected 1 with qty 0 gives 1, and selected 0 gives 0.
                int given = link.getSelected() == 1 ? Math.max(1, link.getSelectionQty()) : 0;
                // A default pick with the right quantity still fails once its helper no longer
                // reports the default selection.
                if (quantity != given || (quantity > 0 && !helper.isDefaultSelection())) {
                    return false;
                }
            }
        }
        // The bounds are inclusive: with minimum 2 and maximum 3, totals of 2 or 3 pass, and 1 or
        // 4 fail.
        return total >= step.getMinimumQty() && total <= step.getMaximumQty();
    }

    /**
     * What the picks of the visible steps add to the deal's own price: each picked link's price
     * times its quantity.
     */
    public float getExtraPrice() {
        float price = 0;
        List<BundleProductOptions> steps = product != null ? product.getBundleProductOptions() : null;
        for (int i = 0; steps != null && i < steps.size(); i++) {
            List<ProductLinks> links = steps.get(i).getProductLinksList();
            for (int j = 0; links != null && j < links.size(); j++) {
                DealListHelperUtil helper = links.get(j).getDealListHelperUtil();
                if (helper != null && helper.selection.quantity > 0) {
                    // The saved detail's selling price replaces the link's list price when there
                    // is one. For example, a detail price of 5.0 with quantity 2 adds 10.0.
                    float unit = helper.savedSelection.detail != null ? helper.savedSelection.detail.getSellingPrice() : links.get(j).getPrice();
                    price += unit * helper.selection.quantity;
                }
            }
        }
        return price;
    }

    public float getTotalPrice() {
        // Without a product the total is just the extra price, which is then also 0.
        return (product != null ? product.getSpecialOriginalPrice() : 0) + getExtraPrice();
    }

    /**
     * The deal may move on from the step at position once that step holds what it must.
     */
    public boolean canAdvance(int position) {
        List<BundleProductOptions> steps = product != null ? product.getBundleProductOptions() : null;
        // Positions outside the list return false instead of throwing, and the check ignores
        // defaults.
        return steps != null && position >= 0 && position < steps.size() && isSatisfied(false, steps.get(position));
    }

    /**
     * How many of a product the deal holds over all its steps.
     */
    public int countOf(int linkId) {
        int count = 0;
        List<BundleProductOptions> steps = product != null ? product.getBundleProductOptions() : null;
        for (int i = 0; steps != null && i < steps.size(); i++) {
            List<ProductLinks> links = steps.get(i).getProductLinksList();
            for (int j = 0; links != null && j < links.size(); j++) {
                // A link id that appears in several steps is summed across them; links with no
                // helper yet count 0.
                if (links.get(j).getId() == linkId && links.get(j).getDealListHelperUtil() != null) {
                    count += links.get(j).getDealListHelperUtil().selection.quantity;
                }
            }
        }
        return count;
    }

    /**
     * Links in the order the deal gives them.
     */
    public static class OrderComparator implements Comparator<ProductLinks> {
        @Override
        public int compare(ProductLinks a, ProductLinks b) {
            // Sorts ascending by position; ties keep their order under a stable sort such as
            // List.sort.
            return Integer.compare(a.getPosition(), b.getPosition());
        }
    }
}
