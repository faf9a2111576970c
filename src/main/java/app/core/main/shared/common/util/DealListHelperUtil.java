/*
 * Holds the deal-list state of one product link inside one deal step. init copies the link's own
 * options, sets the starting quantity and stores the cart form through recalculate. The list's
 * rows then read and change the copies: the item that a size and crust make, whether a
 * constraint's limit is reached, and the quantities a step holds. selection is the live pick that
 * the rows change. savedSelection is what the deal's cart line keeps, and recalculate rewrites it
 * from the copies.
 */
package app.core.main.shared.common.util;

import com.sydevan.me.data.db.entity.Constraint;
import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.BundleProductOptions;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.Option;
import com.sydevan.me.data.model.ProductLinks;

import java.util.ArrayList;
import java.util.List;

import app.common.core.shared.support.util.SubCategoryListHelper;
import app.core.common.support.internal.misc.DealBundleHelper;
import app.core.common.support.internal.misc.DealSelection;
import app.shared.core.common.base.support.DealCustomizer;

/**
 * One link of a deal step as the customer picks it: how many of it are in the deal, its size and
 * crust (its configurable options), its own add-on steps for a simple link, and what the deal's
 * cart line keeps of it (savedSelection: its entry in the deal's cart JSON and its summary line).
 */
public class DealListHelperUtil {
    public static final String TAG = "DealListHelperUtil";

    public ProductDbDto product;
    public ProductLinks productLinks;
    public BundleProductOptions bundleOption;
    /**
     * The same step as bundleOption, under the name the tracking reads it.
     */
    public BundleProductOptions currentOption;
    /**
     * The live pick on the list, read by the steppers. Its quantity is what getSelectedQuantity
     * sums over a step and what the "none" card sets to zero.
     */
    public final DealSelection selection = new DealSelection();
    /**
     * Not final: it can be replaced as a whole, and recalculate fills it through saveCustomization
     * or saveSimple.
     */
    public DealSelection savedSelection = new DealSelection();
    /**
     * The customer's own choices from the link's product screen, when there are any.
     */
    public final DealSelection dealSelection = new DealSelection();
    public final List<ConfigurableProductOption> configurableOptions = new ArrayList<>();
    public final List<BundleProductOptions> bundleOptions = new ArrayList<>();
    public boolean dealSelected;
    /**
     * Whether the next tap on the link's add button, once it is in the deal, asks again rather
     * than adding one more.
     */
    public boolean showPrompt = true;

    /**
     * Starts the link as the deal offers it: its default choices, and in the deal as many times
     * as the deal preselects it.
     */
    public void init(ProductDbDto deal, BundleProductOptions step, ProductLinks links) {
        product = deal;
        bundleOption = step;
        currentOption = step;
        productLinks = links;
        configurableOptions.clear();
        bundleOptions.clear();
        // The options are cloned one by one, so picking a size or crust on the list changes these
        // copies and leaves the link's own options unchanged. isDefaultSelection compares the
        // copies against the originals.
        try {
            if (links.getConfigurableProductOptions() != null) {
                for (ConfigurableProductOption option : links.getConfigurableProductOptions()) {
                    configurableOptions.add((ConfigurableProductOption) option.clone());
                }
            }
            if (links.getBundleProductOptions() != null) {
                for (BundleProductOptions option : links.getBundleProductOptions()) {
                    bundleOptions.add((BundleProductOptions) option.clone());
                }
            }
        } catch (CloneNotSupportedException ignored) {
            // the options clone themselves
        }
        // A preselected link is in the deal at least once. For example, selected 1 with
        // selectionQty 0 gives 1, and with selectionQty 2 gives 2. Any other selected value gives
        // 0, whatever selectionQty is.
        selection.quantity = links.getSelected() == 1 ? Math.max(1, links.getSelectionQty()) : 0;
        // The cart form is built right away, so a preselected link has a saved entry before the
        // customer touches it.
        recalculate();
    }

    /**
     * Keeps the link as chosen now (the size and crust picked on the list, the product's own
     * add-ons), dropping any earlier customization of it.
     */
    public void recalculate() {
        // Any earlier customization from the link's own screen is dropped first, so the saved form
        // comes only from the list's current picks.
        selection.customized = false;
        dealSelection.customizationJson = null;
        // A link with items and size or crust choices is saved through a customizer loaded from
        // the link. Any other link is saved as a simple product with its own add-on steps.
        if (productLinks.getItemsList() != null && !configurableOptions.isEmpty()) {
            DealCustomizer customizer = new DealCustomizer();
            customizer.load(false, productLinks);
            savedSelection.saveCustomization(this, customizer);
        } else {
            savedSelection.saveSimple(this, bundleOptions);
        }
    }

    public Constraint getConstraint() {
        // Finds the deal's constraint whose id is this link's id. It returns null when there is no
        // product, no constraint list, or no match. Null entries in the list are skipped.
        if (product != null && product.getConstraintList() != null) {
            for (Constraint constraint : product.getConstraintList()) {
                if (constraint != null && constraint.id == productLinks.getId()) {
                    return constraint;
                }
            }
        }
        return null;
    }

    /**
     * True when the deal holds as many of the link, over all its steps, as its constraint allows.
     */
    public boolean isConstraintReached(Constraint constraint, DealBundleHelper bundleHelper) {
        int max;
        try {
            // The maximum is kept as text. An unparsable value such as an empty one means no limit
            // applies, so the method returns false.
            max = Integer.parseInt(constraint.maximum);
        } catch (NumberFormatException e) {
            return false;
        }
        // The count covers the whole deal, not this step alone. For example, a maximum of "2" with
        // the link picked once in each of two steps gives 2 >= 2, which is true. Without a bundle
        // helper the result is false.
        return bundleHelper != null && bundleHelper.countOf(productLinks.getId()) >= max;
    }

    /**
     * A step that takes more than one pick shows a stepper; a one-pick step an add button.
     */
    public boolean isQuantityEditable() {
        // A step with a maximum of 1, or no step at all, gives false.
        return bundleOption != null && bundleOption.getMaximumQty() > 1;
    }

    /**
     * The link is chosen as the deal offers it: its default size and crust and no changes.
     */
    public boolean isDefaultSelection() {
        return SubCategoryListHelper.isDefaultSelection(selection.customized, productLinks.getConfigurableProductOptions(), configurableOptions);
    }

    /**
     * The size and crust picked make an item the link offers.
     */
    public boolean isSelectionComplete() {
        // A link with no size or crust choices is always complete.
        return configurableOptions.isEmpty() || findSelectedItem(configurableOptions) != null;
    }

    public Item findSelectedItem(List<ConfigurableProductOption> options) {
        // A null group with position 0 asks for the item of the copies exactly as they are picked
        // now, with no choice swapped.
        return SubCategoryListHelper.itemFor(productLinks.getItemsList(), options, null, 0);
    }

    /**
     * The item the link would be with the choice at position of the group, the other groups as
     * they are.
     */
    public Item getSelectedItem(ConfigurableProductOption group, int position) {
        return SubCategoryListHelper.itemFor(productLinks.getItemsList(), configurableOptions, group, position);
    }

    public Option getSelectedOption(List<Option> options) {
        return SubCategoryListHelper.getSelectedOption(options);
    }

    public void setSelectedOption(List<Option> options, int position) {
        SubCategoryListHelper.selectOption(options, position);
    }

    /**
     * How many picks the links hold together.
     */
    public int getSelectedQuantity(List<ProductLinks> links) {
        // Null links and links without a deal helper add nothing. For example, links with
        // quantities 1 and 2 plus one without a helper give 3. A null list gives 0.
        int total = 0;
        if (links != null) {
            for (ProductLinks link : links) {
                if (link != null && link.getDealListHelperUtil() != null) {
                    total += link.getDealListHelperUtil().selection.quantity;
                }
            }
        }
        return total;
    }
}
