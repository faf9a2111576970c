/*
 * Keeps one product's pick state on a deal's sub-category screen. init must run first: it sets the
 * product and step and clones the product's option groups, so choices can be marked on the clones
 * with selectOption while the product's own groups stay as the menu gave them. refreshSelection
 * and saveCustomization both end in keep, which rebuilds selection's cart JSON and price details.
 * The price getters and isSelectionComplete then read that state and the cloned groups.
 */
package app.common.core.shared.support.util;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.db.pizzahut.CustomizationDetailData;
import com.sydevan.me.data.model.ConfigurableProductOption;
import com.sydevan.me.data.model.Item;
import com.sydevan.me.data.model.Option;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.common.support.internal.misc.CartEntry;
import app.core.common.support.internal.misc.DealSelection;
import app.core.common.support.internal.misc.PizzaCustomizer;
import app.core.data.common.shared.util.CartCustomization;
import app.core.module.shared.common.util.ConfigurableCustomizer;

/**
 * The selection state of a product of a sub-category screen, kept on the product: in which step
 * it is offered, whether it is the step's pick, its size and crust, the customer's own choices
 * from its product screen, and what the deal's cart line keeps of it (selection: its sub-item
 * JSON {productId: {"variants", "items", "isDefault"}} and its summary line).
 */
public class SubCategoryListHelper {

    /**
     * The step the user is on.
     */
    public Step currentStep;
    public ProductDbDto selectedProduct;
    /**
     * The CartEntry given to init; its quantity and title name the step.
     */
    public CartEntry tab;
    public final Selection selection = new Selection();
    /**
     * The same pick state, under the name the cart's price count reads its quantity.
     */
    public final Selection quantityInfo = selection;
    /**
     * Holds the cart JSON saved from the product screen; refreshSelection reads it back only while
     * selection.customized is true.
     */
    public final DealSelection customizationHelper = new DealSelection();
    /**
     * Clones of the product's option groups, cleared and refilled by each init; isDefaultSelection
     * compares their marked choices with the product's own groups.
     */
    public final List<ConfigurableProductOption> configurableOptions = new ArrayList<>();
    public boolean selected;

    /**
     * Starts the product in its step as the menu gives it, not picked.
     */
    public void init(ProductDbDto product, CartEntry tab) {
        selectedProduct = product;
        this.tab = tab;
        currentStep = new Step();
        // Step numbers run one above the entry's quantity, so quantity 2 gives step 3.
        currentStep.number = tab.quantity + 1;
        currentStep.name = tab.title;
        configurableOptions.clear();
        // If a clone fails, the groups cloned before it stay and the rest are missing.
        try {
            if (product.getConfigurableProductOptions() != null) {
                for (ConfigurableProductOption option : product.getConfigurableProductOptions()) {
                    configurableOptions.add((ConfigurableProductOption) option.clone());
                }
            }
        } catch (CloneNotSupportedException ignored) {
            // the options clone themselves
        }
        // Builds the selection at once, so prices and JSON are filled when init returns.
        refreshSelection();
    }

    /**
     * Keeps the product as chosen now: its size and crust, and the customer's own add-on choices
     * when there are any.
     */
    public void refreshSelection() {
        ConfigurableCustomizer customizer = null;
        // Without items or option groups there is no customizer, and keep falls back to the
        // product's plain price.
        if (selectedProduct.getItemsList() != null && !configurableOptions.isEmpty()) {
            customizer = new ConfigurableCustomizer();
            customizer.build(false, selectedProduct);
            // Stored JSON has the form {productId: {..., "items": ...}}; only its items part is
            // rewrapped as {"items": ...} for decodeCustomization, so the customizer carries the
            // saved add-on choices.
            if (selection.customized && customizationHelper.customizationJson != null) {
                try {
                    JSONObject own = new JSONObject(customizationHelper.customizationJson)
                            .getJSONObject(String.valueOf(selectedProduct.getId()));
                    customizer.decodeCustomization(new JSONObject().put("items", own.optJSONObject("items")).toString());
                } catch (JSONException ignored) {
                    // choices that cannot be read leave the product's own
                }
            }
        }
        keep(customizer);
    }

    /**
     * The customer's choices from the product's screen become the product's pick state.
     */
    public void saveCustomization(PizzaCustomizer customizer) {
        // keep must run first, because it writes selection.customizationJson, which is then copied
        // for refreshSelection to read back.
        keep(customizer);
        customizationHelper.customizationJson = selection.customizationJson;
        selection.customized = true;
    }

    /**
     * Fills selection's cart JSON and details from the customizer, or from the product alone when
     * the customizer is null.
     */
    public final void keep(PizzaCustomizer customizer) {
        CartCustomization choices = new CartCustomization();
        if (customizer != null) {
            choices.buildChoices(customizer);
        }
        // Base and price both start at the product's special original price. With a chosen item,
        // base becomes that item's final special price and price becomes the customizer's bundle
        // extra price.
        float base = selectedProduct.getSpecialOriginalPrice();
        float price = base;
        if (customizer != null && customizer.selection != null && customizer.selection.selectedItem != null) {
            base = customizer.selection.selectedItem.getFinalSpecialPrice();
            price = customizer.getBundleExtraPrice();
        }
        try {
            JSONObject entry = new JSONObject();
            choices.putChoices(entry);
            // The result is {productId: entry}, for example {"42": {...}} for product 42, which is
            // the shape refreshSelection unwraps.
            selection.customizationJson = new JSONObject().put(String.valueOf(selectedProduct.getId()), entry).toString();
        } catch (JSONException ignored) {
            // the values put are plain numbers
        }
        selection.detail = choices.detail(selectedProduct.getName(), base, price);
        selection.summaryDetail = choices.detail(selectedProduct.getName(), base, price);
        // product points at the same object as detail, so getPrice reads the price built here.
        selection.product = selection.detail;
    }

    /**
     * Returns the first option marked isSelected 1, or null for a null list or when no option is
     * marked.
     */
    public static Option getSelectedOption(List<Option> options) {
        if (options != null) {
            for (Option option : options) {
                if (option.getIsSelected() == 1) {
                    return option;
                }
            }
        }
        return null;
    }

    /**
     * Marks only the option at position and clears the rest, so position 1 of three gives 0, 1, 0;
     * a position outside the list clears them all.
     */
    public static void selectOption(List<Option> options, int position) {
        for (int i = 0; i < options.size(); i++) {
            options.get(i).setIsSelected(i == position ? 1 : 0);
        }
    }

    /**
     * The product is chosen as the menu gives it: its own size and crust and no changes.
     */
    public boolean isDefaultSelection() {
        return isDefaultSelection(selection.customized, selectedProduct.getConfigurableProductOptions(), configurableOptions);
    }

    /**
     * Nothing customized, and each group's choice the one given (for a product of a sub-category
     * or a link of a deal).
     */
    public static boolean isDefaultSelection(boolean customized, List<ConfigurableProductOption> given, List<ConfigurableProductOption> chosen) {
        // Any saved customization counts as a change, whatever the groups show.
        if (customized) {
            return false;
        }
        // Groups are compared by list position up to the shorter list. A group with no marked
        // option on either side is not a difference, and a null given list counts as default.
        for (int i = 0; given != null && i < given.size() && i < chosen.size(); i++) {
            Option picked = getSelectedOption(chosen.get(i).getOptions());
            Option own = getSelectedOption(given.get(i).getOptions());
            if (picked != null && own != null && picked.getId() != own.getId()) {
                return false;
            }
        }
        return true;
    }

    public boolean isSelectionComplete() {
        // No option groups means there is nothing to pick; otherwise the marked choices must form
        // an existing item.
        return configurableOptions.isEmpty() || findItem(configurableOptions) != null;
    }

    public Item findItem(List<ConfigurableProductOption> options) {
        return itemFor(selectedProduct.getItemsList(), options, null, 0);
    }

    /**
     * The item the product would be with the choice at position of the group, the others as
     * they are.
     */
    public Item findItem(ConfigurableProductOption group, int position) {
        return itemFor(selectedProduct.getItemsList(), configurableOptions, group, position);
    }

    /**
     * The item of items that the groups' choices make, with the choice at position for group
     * when a group is given (none when it has no such choice).
     */
    public static Item itemFor(List<Item> items, List<ConfigurableProductOption> options, ConfigurableProductOption group, int position) {
        // A group with fewer than position + 1 options yields null.
        if (group != null && (group.getOptions() == null || group.getOptions().size() <= position)) {
            return null;
        }
        // Slot selIndex - 1 holds each group's choice id. Groups outside selIndex 1 to 3, or with
        // nothing picked, leave 0 in their slot, and an item must match all three slots exactly:
        // picks 10 at selIndex 1 and 20 at selIndex 2 need sel values 10, 20, 0.
        int[] sel = new int[3];
        for (ConfigurableProductOption option : options) {
            // The given group is matched by id, and its option at position replaces the marked
            // one.
            Option picked = group != null && option.getId() == group.getId() ? group.getOptions().get(position) : getSelectedOption(option.getOptions());
            if (picked != null && option.getSelIndex() >= 1 && option.getSelIndex() <= 3) {
                sel[option.getSelIndex() - 1] = picked.getId();
            }
        }
        if (items != null) {
            for (Item item : items) {
                if (item.getSel1Value() == sel[0] && item.getSel2Value() == sel[1] && item.getSel3Value() == sel[2]) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * One of the product as chosen.
     */
    public float getSelectedPrice() {
        return selection.detail != null ? selection.detail.getSellingPrice() : selectedProduct.getSpecialOriginalPrice();
    }

    /**
     * The price a later pick is charged at: the menu gives no lower price for it.
     */
    public float getPriceAfterDiscount() {
        return getSelectedPrice();
    }

    /**
     * What a later pick of the deal costs before its add-ons (CartPriceCalculator adds them).
     */
    public float getPrice() {
        return selection.product != null ? selection.product.getDefaultPrice() : selectedProduct.getSpecialOriginalPrice();
    }

    /**
     * A pick of the deal: its quantity and cart JSON as for a deal's link, and its prices as
     * chosen (product: its own price and what its add-ons cost).
     */
    public static class Selection extends DealSelection {
        public CustomizationDetailData product;
    }

    /**
     * A step of the screen: its number and its name.
     */
    public static class Step {
        public int number;
        public String name;
    }
}
